/*
 * Exercises the service screens of a certified neighbour: repair reports, suggestions and lease
 * listings. Each test signs in with certifiedNeighbour, or pendingNeighbour for an unapproved
 * house, then opens a screen with open, which taps a button on the home or service tab and takes
 * the activity started. It fills rows through their dialogs and submits with tv_update. The local
 * click(Activity, int) resets toasts before each tap, so toast() reads only what that tap
 * produced; the validation tests rely on this to check each message in turn. Success is judged by
 * the screen finishing, the confirm toast and JSON fields found in TestApp.server's dumped tables.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.FastRepairActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.dialog.EditDialog;
import com.altabex.hfcommunityC.dialog.OnlyAddressListDialog;
import com.altabex.hfcommunityC.dialog.OnlySCListDialog;
import com.altabex.hfcommunityC.dialog.OnlySuggestionListDialog;
import com.altabex.hfcommunityC.dialog.RepairPersonDialog;
import com.altabex.hfcommunityC.dialog.RepairServiceDialog;
import com.altabex.hfcommunityC.dialog.VisitTimeDialog;
import com.altabex.hfcommunityC.fragment.MainFragment;
import com.altabex.hfcommunityC.fragment.RepairMsgFragment;
import com.altabex.hfcommunityC.fragment.SuggestionMsgFragment;
import com.altabex.hfcommunityC.fragment.ServiceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Services of a certified user: report a repair and see the history, send a suggestion and revoke
 * it, publish a lease and see the records.
 */
public class ServicesTest extends AppTest {

    @Test
    public void reportRepairWithPhoto() throws Exception {
        Activity repair = open(certifiedNeighbour(), ServiceFragment.class, R.id.btn_repair);
        // tv_one in the classification dialog selects a personal repair; tv_two selects a public
        // one, as the later comments show.
        choose(repair, R.id.item_classification, RepairServiceDialog.class, R.id.tv_one);
        pickFirstFault(repair);
        // The address comes from the user's house list; row 0 is the first house.
        click(repair, R.id.item_address);
        row(dialog(OnlyAddressListDialog.class).findViewById(R.id.recycle), 0).performClick();
        // The date dialog is confirmed at its default, today, which the repairTime assertion below
        // expects.
        click(repair, R.id.item_date);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        choose(repair, R.id.item_time, VisitTimeDialog.class, R.id.tv_one);
        ((EditText) repair.findViewById(R.id.et_repair)).setText("水管漏水了");
        // addPhoto attaches one image to the screen's image list; it must be uploaded for the
        // repair/ path below.
        addPhoto(repair, repair.findViewById(R.id.recycle));
        click(repair, R.id.tv_update);

        // The screen finishes only after a successful submit.
        assertTrue(until(repair::isFinishing));
        assertEquals(string(R.string.confirm_success), toast());
        String repairs = TestApp.server.dump("repairs");
        // The personal kind and its first fault are sent as category 91 and fault 911.
        assertTrue(repairs, repairs.contains("\"repairCategoryId\":\"91\",\"repairFaultId\":\"911\""));
        // houseMemberCode 30001 is the house chosen in the address row.
        assertTrue(repairs, repairs.contains("\"houseMemberCode\":\"30001\""));
        assertTrue(repairs, repairs.contains("\"repairTime\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\""));
        assertTrue(repairs, repairs.contains("\"content\":\"水管漏水了\""));
        assertTrue(repairs, repairs.contains("/files/upload/repair/"));
    }

    @Test
    public void repairHistory() throws Exception {
        MainActivity main = certifiedNeighbour();
        Activity repair = open(main, ServiceFragment.class, R.id.btn_repair);
        // Before any repair, the history tab shows the no_data toast.
        click(repair, R.id.tv_repair_msg);
        expectToast(R.string.no_data);
        // a public repair: a free address and a type from the list
        click(repair, R.id.tv_fast_repair);
        choose(repair, R.id.item_classification, RepairServiceDialog.class, R.id.tv_two);
        click(repair, R.id.item_type);
        // Row 0 of the public type list picks the fault type.
        row(dialog(OnlySCListDialog.class).findViewById(R.id.recycle), 0).performClick();
        // 再选一次公共报事: 已选的故障类型保留
        choose(repair, R.id.item_classification, RepairServiceDialog.class, R.id.tv_two);
        click(repair, R.id.item_address);
        // A public address is free text, typed into an EditDialog instead of picked from the house
        // list.
        EditDialog address = dialog(EditDialog.class);
        ((EditText) address.findViewById(R.id.et_family_name)).setText("2栋电梯");
        click(address.findViewById(R.id.tv_confirm));
        ((EditText) repair.findViewById(R.id.et_repair)).setText("电梯不动");
        click(repair, R.id.tv_update);
        assertTrue(until(repair::isFinishing));

        // A new repair screen, so the history is loaded fresh.
        repair = open(main, ServiceFragment.class, R.id.btn_repair);
        click(repair, R.id.tv_repair_msg);
        View history = fragment(repair, RepairMsgFragment.class).getView();
        RecyclerView list = history.findViewById(R.id.recycle);
        assertEquals("公共设施", text(row(list, 0), R.id.tv_title));
        // The body joins address and content with a newline.
        assertEquals("2栋电梯\n电梯不动", text(row(list, 0), R.id.tv_body));
        // one more reported meanwhile (elsewhere): a pull shows it first
        App.getApiService().repairUpdate("94", null, "1001", "和风小区", "20001", "李四", "30001", "花坛", "草坪枯了",
                null, null, null, null).blockingFirst();
        drag(history.findViewById(R.id.refreshLayout), 300);
        // After the pull there are 2 rows, and the newer report is first.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("花坛\n草坪枯了", text(row(list, 0), R.id.tv_body));
        // The earlier public report sits second and is still pending.
        assertEquals(string(R.string.pending), text(row(list, 1), R.id.tv_status));

        // 报修信息还没返回时页面重建 (如旋转屏幕): 两个页面各只有一个, 旧页面不再接收记录
        ActivityController<FastRepairActivity> again = Robolectric.buildActivity(FastRepairActivity.class).setup();
        // settle() runs before the rebuild so the new screen's own startup work is done.
        settle();
        // whileTheServerWaits holds the reply while the history tab is opened and the screen
        // recreated, so the records arrive only after the rebuild.
        whileTheServerWaits(() -> {
            click(again.get(), R.id.tv_repair_msg);
            again.recreate();
        });
        // Exactly 2 fragments: the restored form and history pages, with no second copy added on
        // recreate.
        assertEquals(2, again.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void repairChecksInOrder() {
        Activity repair = open(certifiedNeighbour(), ServiceFragment.class, R.id.btn_repair);
        // Every row, and the submit button, demand a classification first.
        for (int row : new int[]{R.id.tv_update, R.id.item_type, R.id.item_address, R.id.item_date, R.id.item_time}) {
            click(repair, row);
            assertEquals(string(R.string.ple_first_choose_classification), toast());
        }
        // Public kind: the address is asked for before the fault type.
        choose(repair, R.id.item_classification, RepairServiceDialog.class, R.id.tv_two);
        click(repair, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_address), toast());
        click(repair, R.id.item_address);
        EditDialog address = dialog(EditDialog.class);
        ((EditText) address.findViewById(R.id.et_family_name)).setText("2栋电梯");
        click(address.findViewById(R.id.tv_confirm));
        click(repair, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_malfunction_type), toast());
        // personal: fault, date and visit time are asked for in turn
        choose(repair, R.id.item_classification, RepairServiceDialog.class, R.id.tv_one);
        click(repair, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_malfunction_type), toast());
        pickFirstFault(repair);
        click(repair, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_date), toast());
        click(repair, R.id.item_date);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        click(repair, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_home_time), toast());
        choose(repair, R.id.item_time, VisitTimeDialog.class, R.id.tv_two);
        click(repair, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_description_content), toast());
        // None of these attempts reached the server.
        assertEquals("[]", TestApp.server.dump("repairs"));
    }

    @Test
    public void sendSuggestionWithPhoto() throws Exception {
        Activity suggest = open(certifiedNeighbour(), ServiceFragment.class, R.id.btn_suggest);
        click(suggest, R.id.item_service);
        // Row 1 of the suggestion list is 环境卫生, as the next line asserts.
        row(dialog(OnlySuggestionListDialog.class).findViewById(R.id.recycle), 1).performClick();
        assertEquals("环境卫生", rightTitle(suggest, R.id.item_service));
        // typeInRow types the phone into the row's field.
        typeInRow(suggest, R.id.item_phone, PHONE);
        ((EditText) suggest.findViewById(R.id.et_rent)).setText("楼道太脏");
        addPhoto(suggest, suggest.findViewById(R.id.recycle));
        click(suggest, R.id.tv_update);

        assertTrue(until(suggest::isFinishing));
        assertEquals(string(R.string.confirm_success), toast());
        String sent = TestApp.server.dump("suggestions");
        // Category 102 comes from row 1, and the community, member code, name, phone and
        // description are sent in one run in this order.
        assertTrue(sent, sent.contains("\"categoryId\":\"102\",\"communityCode\":\"1001\",\"memberCode\":\"20001\",\"memberName\":\"李四\",\"mobile\":\"" + PHONE + "\",\"description\":\"楼道太脏\""));
        // The photo is uploaded under the proposale path.
        assertTrue(sent, sent.contains("/files/upload/proposale/"));
    }

    @Test
    public void revokePendingSuggestion() {
        MainActivity main = certifiedNeighbour();
        // Seeds a suggestion with status 0 and two images; it shows as pending.
        App.getApiService().updateSuggestion("101", "1001", "20001", "李四", PHONE, "门禁坏了", 0, twoImages()).blockingFirst();
        Activity suggest = open(main, ServiceFragment.class, R.id.btn_suggest);
        click(suggest, R.id.tv_history);
        View history = fragment(suggest, SuggestionMsgFragment.class).getView();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(string(R.string.pending), text(row(list, 0), R.id.tv_status));
        // Tapping the row opens its detail screen.
        row(list, 0).performClick();
        Activity detail = next();
        View screen = detail.getWindow().getDecorView();
        assertEquals("物业服务", text(screen, R.id.tv_title));
        assertEquals("门禁坏了", text(screen, R.id.tv_body));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycle)).getAdapter().getItemCount());
        // The revoke action is the toolbar's right text.
        TextView undo = detail.findViewById(R.id.tv_toolbar_right);
        assertEquals(string(R.string.undo), undo.getText().toString());
        undo.performClick();
        expectToast(R.string.modify_success);
        // After revoking, the action hides, so a suggestion can be revoked only once.
        assertEquals(View.GONE, undo.getVisibility());
        detail.finish();
        // With the detail closed, a pull on the history refreshes the status to has_been_revoked.
        drag(history.findViewById(R.id.refreshLayout), 300);
        assertTrue(until(() -> string(R.string.has_been_revoked).equals(text(row(list, 0), R.id.tv_status))));
    }

    @Test
    public void publishLeaseWithPhoto() throws Exception {
        Activity lease = open(certifiedNeighbour(), ServiceFragment.class, R.id.btn_lease);
        click(lease, R.id.item_house);
        // The house comes from the house list; row 0 is house 30001, unit 1402.
        row(dialog(OnlyAddressListDialog.class).findViewById(R.id.recycle), 0).performClick();
        typeInRow(lease, R.id.item_phone, PHONE);
        ((EditText) lease.findViewById(R.id.et_rent)).setText("两室一厅，拎包入住");
        addPhoto(lease, lease.findViewById(R.id.recycle));
        click(lease, R.id.tv_update);

        assertTrue(until(lease::isFinishing));
        assertEquals(string(R.string.confirm_success), toast());
        String leases = TestApp.server.dump("leases");
        assertTrue(leases, leases.contains("\"houseMemberCode\":\"30001\",\"buildingHouseCode\":\"1402\""));
        assertTrue(leases, leases.contains("\"description\":\"两室一厅，拎包入住\",\"mobile\":\"" + PHONE + "\""));
        assertTrue(leases, leases.contains("/files/upload/lease/"));
    }

    @Test
    public void leaseRecordsFromHome() {
        MainActivity main = certifiedNeighbour();
        // Seeds a lease for house 30001 with two images and the description 朝南.
        App.getApiService().houseRentSave("1001", "和风小区", "20001", "李四", "30001", "1402", "1栋1单元102室", "朝南", PHONE,
                twoImages(), null, null).blockingFirst();
        // This time the lease screen is opened from the home tab.
        Activity lease = open(main, MainFragment.class, R.id.btn_lease);
        // The toolbar's right text opens the lease records.
        click(lease, R.id.tv_toolbar_right);
        Activity records = next();
        RecyclerView list = records.findViewById(R.id.recycle);
        assertEquals(string(R.string.leasing), text(row(list, 0), R.id.tv_right));
        row(list, 0).performClick();
        Activity detail = next();
        View screen = detail.getWindow().getDecorView();
        assertEquals("1栋1单元102室", text(screen, R.id.tv_title));
        assertEquals(string(R.string.leasing), text(screen, R.id.tv_status));
        // The record was saved just now, so its date is today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(screen, R.id.tv_time));
        assertEquals("朝南", text(screen, R.id.tv_body));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void suggestionAndLeaseChecks() {
        MainActivity main = certifiedNeighbour();
        Activity suggest = open(main, ServiceFragment.class, R.id.btn_suggest);
        // Suggestion checks in order: category, phone, description.
        click(suggest, R.id.tv_update);
        assertEquals(string(R.string.ple_first_choose_classification), toast());
        click(suggest, R.id.item_service);
        row(dialog(OnlySuggestionListDialog.class).findViewById(R.id.recycle), 0).performClick();
        click(suggest, R.id.tv_update);
        assertEquals(string(R.string.ple_set_phone), toast());
        typeInRow(suggest, R.id.item_phone, PHONE);
        click(suggest, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_description_content), toast());

        Activity lease = open(main, ServiceFragment.class, R.id.btn_lease);
        // Lease checks in order: house, phone, description.
        click(lease, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_house_rent), toast());
        click(lease, R.id.item_house);
        row(dialog(OnlyAddressListDialog.class).findViewById(R.id.recycle), 0).performClick();
        click(lease, R.id.tv_update);
        assertEquals(string(R.string.ple_set_phone), toast());
        typeInRow(lease, R.id.item_phone, PHONE);
        click(lease, R.id.tv_update);
        assertEquals(string(R.string.ple_first_set_description_content), toast());
        // None of these attempts reached the server.
        assertEquals("[]", TestApp.server.dump("suggestions"));
        assertEquals("[]", TestApp.server.dump("leases"));
    }

    @Test
    public void sixPhotosAtMost() throws Exception {
        Activity lease = open(certifiedNeighbour(), ServiceFragment.class, R.id.btn_lease);
        RecyclerView images = lease.findViewById(R.id.recycle);
        // Adds six photos, the limit.
        for (int i = 0; i < 6; i++) {
            addPhoto(lease, images);
        }
        // six images and no add tile; removing one brings the tile back
        assertEquals(6, images.getAdapter().getItemCount());
        // Removes the first photo.
        row(images, 0).findViewById(R.id.iv_delete).performClick();
        run(100);
        // Still 6 rows: the five remaining images plus the add tile, back again.
        assertEquals(6, images.getAdapter().getItemCount());
        // The last row is the add tile, which has no delete button.
        assertEquals(View.GONE, row(images, 5).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void uncertifiedUserIsTurnedAway() {
        // a house certification still waiting for approval
        MainActivity main = pendingNeighbour("13900000009");
        // auditStatus 0 is this account's status while its certification is pending.
        assertEquals(0, App.getInstance().getCurCommunity().auditStatus);
        // All three buttons on both the home and service tabs.
        for (Class<? extends Fragment> tab : new Class[]{MainFragment.class, ServiceFragment.class}) {
            for (int button : new int[]{R.id.btn_repair, R.id.btn_suggest, R.id.btn_lease}) {
                tapOnTab(main, tab, button);
                // Each tap opens nothing and only shows the wait-for-certification toast.
                nothingOpens();
                assertEquals(string(R.string.ple_wait_certification_pass), toast());
            }
        }
    }

    /** Two images the server serves, as an uploaded list is sent. */
    private static String twoImages() {
        // Joins two files the server already holds with a comma, the form in which an uploaded
        // image list is sent.
        return TestApp.server.baseUrl() + "files/seed/head.png," + TestApp.server.baseUrl() + "files/seed/community.png";
    }

    /** Taps a button of the home (MainFragment) or service tab and returns the screen it opens. */
    private static Activity open(MainActivity main, Class<? extends Fragment> tab, int button) {
        tapOnTab(main, tab, button);
        return next();
    }

    /** Opens the personal fault dialog and confirms its first fault once the server has filled the wheel. */
    private static void pickFirstFault(Activity repair) {
        // Child 1 of ll_wheels is the wheel whose private items list is read by reflection.
        // Confirming while it is empty would select no fault, so the test waits until the server
        // has filled it.
        click(repair, R.id.item_type);
        RepairPersonDialog faults = dialog(RepairPersonDialog.class);
        View wheel = ((ViewGroup) faults.findViewById(R.id.ll_wheels)).getChildAt(1);
        assertTrue(until(() -> !ReflectionHelpers.<List<?>>getField(wheel, "items").isEmpty()));
        click(faults.findViewById(R.id.tv_confirm));
    }

    /** A tap on the screen's view, the toasts before it forgotten. */
    private static void click(Activity activity, int id) {
        // Clears earlier toasts, so a toast() after the tap can only come from this tap.
        ShadowToast.reset();
        click(activity.findViewById(id));
    }
}

/*
 * Exercises house certification, face capture, the user's houses, adding houses, house members and
 * the housekeeper call in Robolectric. Most forms are checked the same way: the test presses the
 * toolbar's right text or confirm, expects the toast for the first missing field, fills that field
 * and repeats until the submit succeeds. Server state is set up through blocking
 * App.getApiService() calls and TestApp.server.approveCertifications(). Results are then read back
 * from the server's houseMembers JSON with membership(). Activities started for a result are fed
 * back to their caller with returnResult, so the caller reacts as it would on a device.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.AddHouseActivity;
import com.altabex.hfcommunityC.activity.AuthenticationActivity;
import com.altabex.hfcommunityC.activity.CommunitySelectActivity;
import com.altabex.hfcommunityC.activity.FaceEntryActivity;
import com.altabex.hfcommunityC.activity.HouseMembersActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.ModifyHouseMembersActivity;
import com.altabex.hfcommunityC.activity.MyHouseActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.AddressDialog;
import com.altabex.hfcommunityC.dialog.BuildingDetailDialog;
import com.altabex.hfcommunityC.dialog.CallHousekeeperDialog;
import com.altabex.hfcommunityC.dialog.GenderChooseDialog;
import com.altabex.hfcommunityC.dialog.HouseHoldDialog;
import com.altabex.hfcommunityC.dialog.OnlyBCListDialog;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.fragment.ServiceFragment;
import com.altabex.hfcommunityC.utils.IDCardValidate;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Houses: certify a house, record a face photo, my houses and the current house, add a house,
 * house members (add, modify, remove, approve), call the housekeeper.
 */
@Config(qualifiers = "h1000dp") // 成员列表在 ScrollView 里, 只排得下屏幕剩余高度内的行
public class HousesTest extends AppTest {

    /**
     * A phone registered inside the tests themselves and used by both newUserCertifiesHouse and
     * pendingHouseIsRefused.
     */
    static final String NEW_PHONE = "13700000001";

    /** J15: a new user certifies 1401 from the home status; the home then shows the wait. */
    @Test
    public void newUserCertifiesHouse() {
        register(NEW_PHONE);
        MainActivity main = signIn(NEW_PHONE, PASSWORD);
        TextView state = main.findViewById(R.id.tv_community_state);
        // A new user has no community, so the home status offers certification.
        assertTrue(until(() -> string(R.string.go_to_certification).equals(state.getText().toString())));
        // 没有网络时列表加载失败, 下一步只提示选择
        offline(true);
        click(state);
        CommunitySelectActivity select = next();
        // Lets the offline community request fail before the toolbar is pressed.
        run(1000);
        right(select);
        expectToast(R.string.ple_choose_single_community);
        offline(false);
        RecyclerView communities = select.findViewById(R.id.recycle);
        pickRegion(select, "330000");
        assertTrue(until(() -> communities.getVisibility() == View.VISIBLE));
        // Clears the toasts already seen, so the same text from the previous step cannot satisfy
        // the next check.
        ShadowToast.reset();
        right(select);
        expectToast(R.string.ple_choose_single_community);
        // Ticks the first community of the chosen region.
        row(communities, 0).performClick();
        // 换到没有小区的地区, 之前勾选的小区不再提交
        pickRegion(select, "110000");
        // The region 110000 is expected to have no communities, so the no-data view shows.
        assertTrue(until(() -> select.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        ShadowToast.reset();
        right(select);
        expectToast(R.string.ple_choose_single_community);
        pickRegion(select, "330000");
        assertTrue(until(() -> communities.getVisibility() == View.VISIBLE));
        row(communities, 0).performClick();
        right(select);
        // With a community ticked, the next step opens the certification form.
        AuthenticationActivity auth = next();

        // 每一步先提交, 看到当前缺项的提示, 再补上它
        int[] checks = {R.string.ple_add_application_name, R.string.ple_add_id_card, R.string.ple_set_gender,
                R.string.ple_add_house_hold, R.string.ple_add_building, R.string.ple_add_unit};
        Runnable[] fills = {
            () -> ((ItemEditView) auth.findViewById(R.id.item_name)).setRightTitle("张三"),
            () -> ((ItemEditView) auth.findViewById(R.id.item_id_card)).setRightTitle(ID_CARD),
            () -> choose(auth, R.id.item_gender, GenderChooseDialog.class, R.id.tv_male),
            () -> choose(auth, R.id.item_household, HouseHoldDialog.class, R.id.tv_one),
            () -> pickBuilding(auth, 0),
            () -> choose(auth, R.id.item_unit, BuildingDetailDialog.class, R.id.tv_confirm)};
        for (int i = 0; i < checks.length; i++) {
            right(auth);
            expectToast(checks[i]);
            fills[i].run();
        }
        // 换了楼栋: 单元要重新选
        pickBuilding(auth, 1);
        ShadowToast.reset();
        right(auth);
        expectToast(R.string.ple_add_unit);
        pickBuilding(auth, 0);
        choose(auth, R.id.item_unit, BuildingDetailDialog.class, R.id.tv_confirm);
        right(auth);
        // A successful submit opens a new MainActivity.
        MainActivity home = next();
        TextView waiting = home.findViewById(R.id.tv_community_state);
        assertTrue(until(() -> string(R.string.wait_house_certification).equals(waiting.getText().toString())));
        JsonObject saved = membership("张三");
        assertEquals("1401", saved.get("buildingHouseCode").getAsString());
        // The new record is saved with auditStatus 0; approval gives 1 and rejection gives 3 in
        // ownerApprovesOrRejectsPendingMember.
        assertEquals(0, saved.get("auditStatus").getAsInt());
    }

    /** J16: the camera opens once the permissions are granted; the uploaded face URL comes back. */
    @Test
    public void facePhotoAfterGrantingCamera() throws Exception {
        signIn(PHONE, PASSWORD);
        CommunityBean community = new CommunityBean();
        community.communityCode = "1001";
        community.communityName = "和风小区";
        // Starts the form directly with a community in the extra, skipping the region and
        // community selection.
        AuthenticationActivity auth = launch(new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("AuthenticationBean", community));
        click(auth.findViewById(R.id.item_face_entry));
        FaceEntryActivity face = next();
        click(face.findViewById(R.id.tv_pictures));
        ShadowActivity.PermissionsRequest request = shadowOf(face).getLastRequestedPermission();
        // 先申请权限, 相机还没有打开
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        // Robolectric does not answer the request itself, so the grant is delivered by hand. A new
        // int array is all 0, which equals PackageManager.PERMISSION_GRANTED for every permission.
        face.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // Supplies a camera result, after which the face screen uploads the photo and finishes
        // with the file's URL.
        takePicture(face);
        assertTrue(until(face::isFinishing));
        String url = shadowOf(face).getResultIntent().getStringExtra("face_result");
        assertTrue(url, url.startsWith(TestApp.server.baseUrl() + "files/upload/face/"));
        // Hands the face screen's result back to the form, which then shows its face check mark.
        returnResult(auth, face);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.iv_face_entry_true).getVisibility());
    }

    /** J17: the 'my' tab lists the houses; a long press makes a certified one current, not a pending one. */
    @Test
    public void myHousesSetCurrentHouse() {
        MainActivity main = certifiedNeighbour();
        // 1403 is approved together with any other pending house. 1404 is added after the
        // approval, so it alone stays pending.
        App.getApiService().addHouse("1001", "1403", "3").blockingFirst();
        TestApp.server.approveCertifications();
        App.getApiService().addHouse("1001", "1404", "3").blockingFirst();
        MyHouseActivity houses = myHouses(main);
        RecyclerView list = houses.findViewById(R.id.recycle);
        assertTrue(until(() -> items(list).size() == 3));
        // certifiedNeighbour leaves 1402 as the current house.
        assertEquals("1402", App.getInstance().getCurHouseInfo().buildingHouseCode);
        // Row 2 is the pending 1404: the long press is refused and the current house stays 1402.
        row(list, 2).performLongClick();
        expectToast(R.string.ple_wait_certification_pass);
        assertEquals("1402", App.getInstance().getCurHouseInfo().buildingHouseCode);
        // Row 1 is the approved 1403, which becomes current.
        row(list, 1).performLongClick();
        expectToast(R.string.modify_success);
        assertEquals("1403", App.getInstance().getCurHouseInfo().buildingHouseCode);
    }

    /** J18: my houses → add a house: community, building, unit, role, each checked in turn; addHouse. */
    @Test
    public void addAnotherHouse() {
        MyHouseActivity houses = myHouses(certifiedNeighbour());
        assertTrue(until(() -> items(houses.findViewById(R.id.recycle)).size() == 1));
        right(houses);
        AddHouseActivity add = next();
        // With nothing chosen, confirm asks for a community first.
        confirm(add, R.string.ple_set_community);
        click(add.findViewById(R.id.item_community));
        CommunitySelectActivity select = next();
        row(select.findViewById(R.id.recycle), 0).performClick();
        right(select);
        // The selection screen finishes itself after the right text, and its result then fills the
        // community on the add form.
        assertTrue(select.isFinishing());
        returnResult(add, select);
        confirm(add, R.string.ple_choose_building_first);
        pickBuilding(add, 0);
        confirm(add, R.string.ple_add_unit);
        choose(add, R.id.item_unit, BuildingDetailDialog.class, R.id.tv_confirm);
        confirm(add, R.string.ple_add_house_hold);
        // 换了楼栋: 之前的单元不再提交
        pickBuilding(add, 1);
        confirm(add, R.string.ple_add_unit);
        pickBuilding(add, 0);
        choose(add, R.id.item_unit, BuildingDetailDialog.class, R.id.tv_confirm);
        choose(add, R.id.item_household, HouseHoldDialog.class, R.id.tv_three);
        confirm(add, R.string.confirm_success);
        assertTrue(add.isFinishing());
        JsonObject added = membership("李四", "1401");
        // The role picked with tv_three is saved as identity 3, and the house waits for approval.
        assertEquals("3", added.get("identity").getAsString());
        assertEquals(0, added.get("auditStatus").getAsInt());
    }

    /** J19: the owner adds a member (each check in turn), modifies and removes them; the list reloads. */
    @Test
    public void ownerAddsModifiesRemovesMember() {
        // Opens house 1402 after the home has stored the user's role there as 1.
        HouseMembersActivity members = houseMembers(certifiedNeighbour(), "1");
        RecyclerView others = members.findViewById(R.id.recycle_other);
        right(members);
        ModifyHouseMembersActivity form = next();
        // The same pattern as the certification form: each submit toasts the first missing field,
        // and the matching fill follows.
        int[] checks = {R.string.ple_set_member_name, R.string.ple_add_id_card, R.string.ple_set_gender, R.string.ple_add_house_hold};
        Runnable[] fills = {
            () -> ((ItemEditView) form.findViewById(R.id.item_member_name)).setRightTitle("王五"),
            () -> ((ItemEditView) form.findViewById(R.id.item_id_card)).setRightTitle(ID_CARD),
            () -> choose(form, R.id.item_gender, GenderChooseDialog.class, R.id.tv_male),
            () -> choose(form, R.id.item_household, HouseHoldDialog.class, R.id.tv_two)};
        for (int i = 0; i < checks.length; i++) {
            right(form);
            expectToast(checks[i]);
            fills[i].run();
        }
        right(form);
        expectToast(R.string.add_success);
        // Returning the form's result makes the members list reload and show the new member.
        returnResult(members, form);
        assertTrue(until(() -> items(others).size() == 1));
        // Approving the member makes the row's button read remove after the edit below.
        TestApp.server.approveCertifications();

        row(others, 0).performClick();
        ModifyHouseMembersActivity edit = next();
        // The edit form opens pre-filled with the member's saved name.
        assertEquals("王五", ((ItemEditView) edit.findViewById(R.id.item_member_name)).getRightTitle());
        ((ItemEditView) edit.findViewById(R.id.item_member_name)).setRightTitle("王小五");
        right(edit);
        expectToast(R.string.modify_success);
        returnResult(members, edit);
        // The list reloads after the edit; the button text is awaited before the new name is read.
        assertTrue(until(() -> string(R.string.remove).equals(button(others, 0).getText().toString())));
        assertEquals("王小五", ((TextView) row(others, 0).findViewById(R.id.tv_community)).getText().toString());

        button(others, 0).performClick();
        assertTrue(until(() -> items(others).isEmpty()));
        // Removing the member deletes the record on the server, not only the row.
        assertNull(membership("王小五"));
    }

    /** J20: the owner taps a pending member's badge: pass approves, no-pass rejects; list and home reload. */
    @Test
    public void ownerApprovesOrRejectsPendingMember() {
        MainActivity main = certifiedNeighbour();
        // Adds two pending members to 1402 with no phone, as the member form would.
        addMember("王五", "2", null);
        addMember("赵六", "3", null);
        HouseMembersActivity members = houseMembers(main, "1");
        RecyclerView others = members.findViewById(R.id.recycle_other);
        assertTrue(until(() -> items(others).size() == 2));
        assertEquals(string(R.string.pending_review), button(others, 0).getText().toString());
        TextView homeState = main.findViewById(R.id.tv_community_state);
        // Blanks the home status so that the later wait can only pass once the home has reloaded
        // it.
        homeState.setText("");

        button(others, 0).performClick();
        // Pass (btn_edit) approves the member: auditStatus becomes 1 and the button turns to
        // remove.
        dialog(OperationSceneDialog.class).findViewById(R.id.btn_edit).performClick();
        assertTrue(until(() -> string(R.string.remove).equals(button(others, 0).getText().toString())));
        assertEquals(1, membership("王五").get("auditStatus").getAsInt());
        assertTrue(until(() -> string(R.string.house_certification_already).equals(homeState.getText().toString())));

        button(others, 1).performClick();
        // No-pass (btn_delete) rejects the member: auditStatus 3, and the row stays with
        // review_rejected.
        dialog(OperationSceneDialog.class).findViewById(R.id.btn_delete).performClick();
        assertTrue(until(() -> string(R.string.review_rejected).equals(button(others, 1).getText().toString())));
        assertEquals(3, membership("赵六").get("auditStatus").getAsInt());
    }

    /** J21: the home and the service tab's button get the current house's housekeeper; the dialog dials. */
    @Test
    public void callHousekeeper() {
        MainActivity main = certifiedNeighbour();
        click(main.findViewById(R.id.btn_call));
        // The home's button opens the housekeeper dialog, and its call button must start a dial
        // intent.
        dial(dialog(CallHousekeeperDialog.class));
        // The service tab's button must reach the same housekeeper.
        tapOnTab(main, ServiceFragment.class, R.id.btn_call);
        Dialog second = dialog(CallHousekeeperDialog.class);
        assertEquals("王管家", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        dial(second);
    }

    /** Only a certified house may be added to or call the housekeeper: a pending one is refused. */
    @Test
    public void pendingHouseIsRefused() {
        MainActivity main = pendingNeighbour(NEW_PHONE);
        MyHouseActivity houses = myHouses(main);
        assertTrue(until(() -> items(houses.findViewById(R.id.recycle)).size() == 1));
        // Adding a house needs at least one certified house, so the pending user gets a toast
        // instead.
        right(houses);
        expectToast(R.string.must_certification_one_house);
        tapOnTab(main, ServiceFragment.class, R.id.btn_call);
        expectToast(R.string.ple_wait_certification_pass);
        // No dial or other activity starts for a pending house.
        nothingOpens();
    }

    /**
     * Who may add or modify: a tenant (3) may modify a tenant member (4) but not an owner member (2),
     * and adds with the roles after his own; a tenant member (4) may not add and modifies only himself.
     */
    @Test
    public void memberRightsFollowIdentity() {
        String tenant = "13700000002", tenantMember = "13700000003";
        register(tenant);
        register(tenantMember);
        certifiedNeighbour();
        addMember("王五", "2", null);
        // Giving a phone ties the member to that account, so the tests can sign in as that member
        // below.
        addMember("赵六", "3", tenant);
        addMember("钱七", "4", tenantMember);
        // Approves all three members at once so each can act on the house.
        TestApp.server.approveCertifications();

        // The tenant's role in 1402 is 3.
        HouseMembersActivity members = houseMembers(signIn(tenant, PASSWORD), "3");
        RecyclerView others = members.findViewById(R.id.recycle_other);
        assertTrue(until(() -> items(others).size() == 3));
        row(others, 0).performClick();
        // Row 0 cannot be modified by the tenant, so nothing opens; row 2 opens with 钱七's name.
        nothingOpens();
        row(others, 2).performClick();
        ModifyHouseMembersActivity edit = next();
        assertEquals("钱七", ((ItemEditView) edit.findViewById(R.id.item_member_name)).getRightTitle());
        right(members);
        ModifyHouseMembersActivity add = next();
        click(add.findViewById(R.id.item_household));
        HouseHoldDialog roles = dialog(HouseHoldDialog.class);
        // The role dialog hides role 3 and offers role 4, the roles after the tenant's own.
        assertEquals(View.GONE, roles.findViewById(R.id.rl_three).getVisibility());
        assertEquals(View.VISIBLE, roles.findViewById(R.id.rl_four).getVisibility());

        members = houseMembers(signIn(tenantMember, PASSWORD), "4");
        RecyclerView others2 = members.findViewById(R.id.recycle_other);
        assertTrue(until(() -> items(others2).size() == 3));
        right(members);
        // A tenant member (4) gets a toast instead of the add form.
        expectToast(R.string.tenant_members_no_allow_add);
        row(others2, 1).performClick();
        // Row 1 is not his own record, so nothing opens; row 2 opens the modify form.
        nothingOpens();
        row(others2, 2).performClick();
        assertTrue(next() instanceof ModifyHouseMembersActivity);
    }

    /** The ID-card rule: 18 digits, a real birth date, the GB 11643 check code; 15 digits refused. */
    @Test
    public void idCardRule() {
        // Only the first two numbers pass; every other one must be refused, including the 15-digit
        // one.
        assertTrue(IDCardValidate.validate_effective(ID_CARD, false));
        assertTrue(IDCardValidate.validate_effective("110101200002290018", false));
        assertFalse(IDCardValidate.validate_effective("330106199001011234", false));
        assertFalse(IDCardValidate.validate_effective("110101200102290015", false));
        assertFalse(IDCardValidate.validate_effective("110105210001010015", false));
        assertFalse(IDCardValidate.validate_effective("330106900101123", false));
    }

    // ---------- helpers ----------

    /** The owner adds a member to 1402 as the member form does. */
    private static void addMember(String name, String identity, String phone) {
        // The phone may be null; when given, it links the member to that registered account.
        App.getApiService().modifyHouseMember("1001", "1402", name, "1", identity, ID_CARD, phone, null, null).blockingFirst();
    }

    private static MyHouseActivity myHouses(MainActivity main) {
        tab(main, R.id.my_rb);
        click(main.findViewById(R.id.item_my_house));
        return next();
    }

    /** 'my' tab → my houses → house 1402, once the home has stored the user's role there. */
    private static HouseMembersActivity houseMembers(MainActivity main, String identity) {
        // Polls App's stored role for 1402, which the home sets after loading, so the members
        // screen sees the expected role.
        assertTrue(until(() -> identity.equals(App.getInstance().curUserIdentity("1402"))));
        MyHouseActivity houses = myHouses(main);
        RecyclerView list = houses.findViewById(R.id.recycle);
        assertTrue(until(() -> !items(list).isEmpty()));
        // Row 0 is taken as house 1402, the only house or the first one.
        row(list, 0).performClick();
        return next();
    }

    private static void dial(Dialog housekeeper) {
        housekeeper.findViewById(R.id.tv_call).performClick();
        // The call button starts a dial intent with the housekeeper's number, which is checked but
        // not placed.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880001", dial.getDataString());
    }

    /** The toolbar's right text (next, carry out, add ...). */
    private static void right(Activity activity) {
        activity.findViewById(R.id.tv_toolbar_right).performClick();
    }

    private static void confirm(AddHouseActivity add, int toast) {
        click(add.findViewById(R.id.tv_confirm));
        expectToast(toast);
    }

    private static void pickBuilding(Activity activity, int position) {
        // Opens the building list dialog and picks the row at the given position.
        click(activity.findViewById(R.id.item_building));
        row(dialog(OnlyBCListDialog.class).findViewById(R.id.recycle), position).performClick();
    }

    private static void pickRegion(Activity select, String code) {
        select.findViewById(R.id.tv_choose).performClick();
        AddressDialog regions = dialog(AddressDialog.class);
        ViewGroup wheels = regions.findViewById(R.id.ll_wheels);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(
                Arrays.asList(select.getResources().getStringArray(R.array.address_codes)).indexOf(code));
        regions.findViewById(R.id.tv_confirm).performClick();
    }

    private static TextView button(RecyclerView members, int position) {
        return row(members, position).findViewById(R.id.tv_button);
    }

    /** The server's membership record with this name (and house), or null. */
    private static JsonObject membership(String name, String... house) {
        // Parses the server's houseMembers dump as a JSON array and returns the first record whose
        // memberName matches and, if a house is given, whose buildingHouseCode also matches. Only
        // the first extra argument is used; with none, the name alone decides.
        for (JsonElement e : new JsonParser().parse(TestApp.server.dump("houseMembers")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (name.equals(m.get("memberName").getAsString())
                    && (house.length == 0 || house[0].equals(m.get("buildingHouseCode").getAsString()))) {
                return m;
            }
        }
        return null;
    }
}

/*
 * Exercises the home tab, the full notice list and the community switch and delete flows in
 * Robolectric, one signed-in user per test. Each test changes the server directly, either through
 * App.getApiService() calls made blocking with blockingFirst or through TestApp.server, and then
 * drives the UI with clicks and drags so that it catches up. The test then polls with until.
 * home() waits until no refresh indicator is showing and the name, notice count, post count and
 * status text all match, and only then asserts. Checks cover views, the App singleton's current
 * community and house, and the server's houseMembers dump.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.altabex.hfcommunityC.activity.CommunityManagerActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.NotificationMoreActivity;
import com.altabex.hfcommunityC.activity.WebViewLoadActivity;
import com.altabex.hfcommunityC.base.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab, the notices, and switching and removing the current community. */
public class HomeTest extends AppTest {

    /** The neighbour asks for a house in a community; the property manager has not answered yet. */
    private static void certify(String community, String house) {
        // blockingFirst waits for the response, so the pending certification exists on the server
        // before the test's next refresh. Long.valueOf throws on a code that is not numeric.
        App.getApiService().saveHouseCertification(null, Long.valueOf(community), "20001", Long.valueOf(house),
                "李四", "1", PHONE, "330106199001011234", "2", null).blockingFirst();
    }

    private static int count(Activity parent, int id) {
        // For the ViewFlipper this is one child per notice, which is the notice count used in
        // home().
        return ((ViewGroup) parent.findViewById(id)).getChildCount();
    }

    private static int rows(Activity parent, int id) {
        // Uses the adapter's item count rather than the laid-out children, so rows scrolled off
        // screen still count. It fails if the list has no adapter yet.
        return ((RecyclerView) parent.findViewById(id)).getAdapter().getItemCount();
    }

    /** The banner's pages (its ViewPager). */
    private static ViewGroup pages(MainActivity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Name, notice count and post count of the home page and its status, once it has loaded. */
    private static void home(MainActivity main, String expected, int status) {
        View refresh = main.findViewById(R.id.refresh);
        // All three conditions are polled together, so a name left over from before the refresh
        // cannot pass early. The asserts that follow repeat the checks so that a timeout reports
        // the actual values instead of a bare false.
        until(() -> !busy(refresh) && expected.equals(home(main)) && text(main, R.id.tv_community_state).equals(string(status)));
        assertEquals(expected, home(main));
        assertEquals(string(status), text(main, R.id.tv_community_state));
        assertFalse(busy(refresh));
    }

    private static String home(MainActivity main) {
        // For example, the seeded certified user gives "和风小区 3 4": the community name, 3 notices
        // in the flipper and 4 post rows.
        return text(main, R.id.tv_community_name) + " " + count(main, R.id.flipper) + " " + rows(main, R.id.recycle);
    }

    /** A refresh or load-more indicator (the stand-in's children after the content) is showing. */
    private static boolean busy(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        // Indexes 1 and 2 are the header and footer indicators after the content at 0; either one
        // being visible counts as busy.
        return layout.getChildAt(1).getVisibility() == View.VISIBLE || layout.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    private static CommunityManagerActivity communityManager(MainActivity main) {
        tab(main, R.id.my_rb);
        main.findViewById(R.id.item_community_manager).performClick();
        CommunityManagerActivity manager = next();
        // Waits for at least one community row, then runs the looper briefly so the rows are laid
        // out and getChildAt can reach them.
        until(() -> rows(manager, R.id.recycle) > 0);
        run(200);
        return manager;
    }

    /** In edit mode: the delete icon of a row, answered in the confirm dialog. */
    private static void delete(CommunityManagerActivity manager, int row, boolean confirm) {
        RecyclerView list = manager.findViewById(R.id.recycle);
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // list is at its top.
        list.getChildAt(row).findViewById(R.id.iv_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the title first, so an unrelated latest dialog fails the test instead of having a
        // button clicked.
        assertEquals(string(R.string.ple_confirm_delete), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(confirm ? R.id.tv_confirm : R.id.tv_cancle).performClick();
        // Gives the delete request and the list update time to run before the caller checks.
        run(300);
    }

    @Test
    public void homePageShowsTheCurrentCommunity() {
        MainActivity main = signIn(PHONE, PASSWORD);
        // The seeded user is certified in 1001 "和风小区", which has 3 notices and 4 posts.
        home(main, "和风小区 3 4", R.string.house_certification_already);
        assertEquals("1001", App.getInstance().getCurCommunityId());
        assertEquals(2, pages(main).getChildCount());
        // 最新的通知在前
        assertEquals("垃圾分类宣传", ((TextView) ((ViewFlipper) main.findViewById(R.id.flipper)).getChildAt(0).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void pullToRefreshFollowsTheCertification() {
        MainActivity main = signIn(PHONE, PASSWORD);
        until(() -> rows(main, R.id.recycle) == 4);
        View refresh = main.findViewById(R.id.refresh);
        // Removes the membership on the server behind the app's back; only the pull below makes
        // the home notice.
        App.getApiService().deleteCommunity("1001").blockingFirst();
        // A positive drag pulls down to refresh; negative drags elsewhere pull up to load more.
        drag(refresh, 300);
        home(main, string(R.string.none) + " 0 0", R.string.go_to_certification);
        certify("1001", "1401");
        drag(refresh, 300);
        // 待认证: 通知有, 帖子不加载
        home(main, "和风小区 3 0", R.string.wait_house_certification);
        // The pending certification is refused on the server, so the next refresh must show
        // audit_refuse while notices stay visible.
        TestApp.server.refuseCertifications();
        drag(refresh, 300);
        home(main, "和风小区 3 0", R.string.audit_refuse);
        // A fresh certification is needed after the refusal, and approving it restores the full
        // home with posts.
        certify("1001", "1401");
        TestApp.server.approveCertifications();
        drag(refresh, 300);
        home(main, "和风小区 3 4", R.string.house_certification_already);
    }

    @Test
    public void carouselLinkOpensThePage() {
        MainActivity main = signIn(PHONE, PASSWORD);
        ViewGroup pages = pages(main);
        assertTrue(until(() -> pages.getChildCount() == 2));
        // 72 没有链接: 点了不打开
        pages.getChildAt(1).performClick();
        nothingOpens();
        pages.getChildAt(0).performClick();
        WebViewLoadActivity web = next();
        // The page's link is resolved against the test server's base URL.
        assertEquals(TestApp.server.baseUrl() + "files/seed/welcome.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void allNoticesRefreshAndLoadMore() {
        MainActivity main = certifiedNeighbour();
        main.findViewById(R.id.tv_msg_more).performClick();
        NotificationMoreActivity notices = next();
        assertTrue(until(() -> rows(notices, R.id.recycle) == 3));
        View layout = notices.findViewById(R.id.refreshLayout);
        // 滑到底再上拉; 没有网络时这一页失败, 上拉收起
        notices.findViewById(R.id.recycle).scrollBy(0, 10000);
        offline(true);
        drag(layout, -300);
        // The indicator shows at once and then hides when the offline request fails; the rows are
        // left as they were.
        assertTrue(busy(layout));
        assertTrue(until(() -> !busy(layout)));
        offline(false);
        // 再拉; 第 2 页是空的: 接在后面, 列表不变
        drag(layout, -300);
        assertTrue(busy(layout));
        assertTrue(until(() -> !busy(layout)));
        // Page 2 comes back empty, so appending it leaves the 3 rows unchanged.
        assertEquals(3, rows(notices, R.id.recycle));
        // 刷新回到第 1 页, 替换而不是追加
        drag(layout, 300);
        assertTrue(busy(layout));
        assertTrue(until(() -> !busy(layout)));
        assertEquals(3, rows(notices, R.id.recycle));
        // The first row is the newest notice, the same one the home flipper shows first.
        assertEquals("垃圾分类宣传", text(notices, R.id.tv_title));
    }

    @Test
    public void switchCommunityFromTheHomeName() {
        MainActivity main = signIn(PHONE, PASSWORD);
        // a phone's window tells its views that it shows, so the notices flip; Robolectric's doesn't
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        until(() -> rows(main, R.id.recycle) == 4);
        // Adds a pending house in 1002 so that the switch dialog lists two communities.
        certify("1002", "2401");
        main.findViewById(R.id.tv_community_name).performClick();
        Dialog dialog = dialog(Dialog.class);
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Lets the dialog's list load and lay out before its children are read.
        run(200);
        assertEquals(2, list.getAdapter().getItemCount());
        // 当前小区打勾
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_status).getVisibility());
        assertFalse(list.getChildAt(1).findViewById(R.id.iv_status).getVisibility() == View.VISIBLE);
        list.getChildAt(1).performClick();
        // Picking a row closes the dialog and makes it the current community at once.
        assertFalse(dialog.isShowing());
        assertEquals("1002", App.getInstance().getCurCommunityId());
        // 首页跟着换: 新小区没有通知, 未认证不显示帖子, 也不再用旧小区的房屋
        home(main, "春晖小区 0 0", R.string.wait_house_certification);
        // The previous community's current house is cleared, not carried over.
        assertNull(App.getInstance().getCurHouseInfo());
        run(4000); // past the notices' next flip: the emptied flipper has stopped
    }

    @Test
    public void switchCommunityInTheManagerReloadsHome() {
        MainActivity main = signIn(PHONE, PASSWORD);
        until(() -> rows(main, R.id.recycle) == 4);
        certify("1002", "2401");
        // Refusing the 1002 certification makes the switched home show audit_refuse, which proves
        // that the home reloaded for 1002.
        TestApp.server.refuseCertifications();
        CommunityManagerActivity manager = communityManager(main);
        assertEquals(2, rows(manager, R.id.recycle));
        ((RecyclerView) manager.findViewById(R.id.recycle)).getChildAt(1).performClick();
        assertEquals("1002", App.getInstance().getCurCommunityId());
        // 事件 10001 让首页重新加载
        home(main, "春晖小区 0 0", R.string.audit_refuse);
        // The toast is checked after the home has reloaded, so the switch has completed by then.
        expectToast(R.string.switch_success);
    }

    @Test
    public void removeTheCurrentCommunity() {
        MainActivity main = signIn(PHONE, PASSWORD);
        until(() -> rows(main, R.id.recycle) == 4);
        CommunityManagerActivity manager = communityManager(main);
        // The toolbar's right text turns on edit mode, which shows each row's delete icon.
        manager.findViewById(R.id.tv_toolbar_right).performClick();
        // Deletes row 0, which is the current community 1001 and the user's only one.
        delete(manager, 0, true);
        assertTrue(until(() -> rows(manager, R.id.recycle) == 0));
        home(main, string(R.string.none) + " 0 0", R.string.go_to_certification);
        assertNull(App.getInstance().getCurCommunity());
        // The server no longer holds a house membership with the user's phone.
        assertFalse(TestApp.server.dump("houseMembers").contains(PHONE));
    }

    @Test
    public void removingAnotherCommunityNeedsConfirmAndLeavesTheRowUntilDone() {
        MainActivity main = signIn(PHONE, PASSWORD);
        until(() -> rows(main, R.id.recycle) == 4);
        certify("1002", "2401");
        CommunityManagerActivity manager = communityManager(main);
        TextView right = manager.findViewById(R.id.tv_toolbar_right);
        right.performClick();
        // In edit mode the toolbar text reads carry_out.
        assertEquals(string(R.string.carry_out), right.getText().toString());
        delete(manager, 1, false);
        // Cancelling leaves the 2401 membership on the server.
        assertTrue(TestApp.server.dump("houseMembers").contains("2401"));
        delete(manager, 1, true);
        assertTrue(until(() -> !TestApp.server.dump("houseMembers").contains("2401")));
        run(500);
        // After a confirmed delete the server record is gone, but the row stays in the list while
        // edit mode lasts.
        assertEquals(2, rows(manager, R.id.recycle));
        right.performClick();
        // Leaving edit mode reloads the list, which drops the deleted row.
        assertTrue(until(() -> rows(manager, R.id.recycle) == 1));
        // The current community was not the one removed, so the home is unchanged.
        home(main, "和风小区 3 4", R.string.house_certification_already);
    }
}

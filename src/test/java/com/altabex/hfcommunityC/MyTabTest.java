/*
 * Drives the 'my' tab end to end under Robolectric against the test server. Each test signs in
 * through the real login screen with signedIn, which returns the main screen's controller with the
 * 'my' tab already selected. From there a test reaches each screen by clicking rows and takes the
 * activity each click starts with next(). Profile tests pass through profile, which goes via the
 * user's own page to its header row, and they open dialog rows with rowDialog. Assertions check
 * the views and also the state kept outside them: App's current user and community, the access
 * token in SPUtils and TestApp.server's dumped tables. A change therefore has to reach the server,
 * not only the screen.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.LoginActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.SettingActivity;
import com.altabex.hfcommunityC.activity.UserInformationActivity;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.adapter.DynamicPagerAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.bean.FriendsUserMainCommentBean;
import com.altabex.hfcommunityC.bean.User;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

/** The 'my' tab: own page (J48), profile (J07), password (J08), log out (J09), settings (J49). */
public class MyTabTest extends AppTest {

    /** Signs in through the login screen and keeps the main screen's controller, to return to it later. */
    private static ActivityController<MainActivity> signedIn() {
        // Launches the login screen directly with the fixed PHONE and PASSWORD credentials, which
        // the profile and password tests later compare against.
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_et_phone_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(PASSWORD);
        login.findViewById(R.id.login_tv_enter).performClick();
        // started() gives the intent the login screen fired on success; it is asserted non-null
        // before use, so a failed login stops here.
        Intent main = started();
        assertNotNull(main);
        // Builds the main screen from that very intent and takes it through setup, a full create,
        // start and resume. The controller is returned rather than the activity so a caller can
        // later pause and resume it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        // the home tab sets the current community first
        assertTrue(until(() -> App.getInstance().getCurCommunity() != null));
        tab(controller.get(), R.id.my_rb);
        return controller;
    }

    /** The profile screen: 'my' tab, my own page, its header row. */
    private static UserInformationActivity profile(MainActivity main) {
        // Two hops: the user row opens the own page, and that page's header row opens the profile.
        // Each next() takes the activity started by the click just before it.
        main.findViewById(R.id.rl_user).performClick();
        UserMainActivity page = next();
        page.findViewById(R.id.rl_updata_user_info).performClick();
        return next();
    }

    /** Opens a row's dialog and returns it. */
    private static Dialog rowDialog(Activity activity, int row) {
        // The row is tapped with the helper click rather than performClick, then
        // dialog(Dialog.class) fetches the dialog the tap showed, whatever its type.
        click(activity.findViewById(row));
        return dialog(Dialog.class);
    }

    @Test
    public void ownPageListsMyPostsCommentsAndLikes() {
        MainActivity main = signedIn().get();
        // 一条评论和一个赞, 经由 app 的接口存到服务器
        App.getApiService().postReply("40001", "1001", "我的评论").blockingFirst();
        App.getApiService().setIsLike("40002", "1001", 1).blockingFirst();
        main.findViewById(R.id.rl_user).performClick();
        UserMainActivity page = next();
        assertEquals("邻居李四", ((TextView) page.findViewById(R.id.mine_name)).getText().toString());
        assertTrue(page.findViewById(R.id.rl_updata_user_info).isClickable());
        // 我的发布, 评论, 点赞: each list as the server gives it
        DynamicPagerAdapter tabs = (DynamicPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_content)).getAdapter();
        // Three pager pages in this order: posts, comments, likes.
        assertEquals(3, tabs.getCount());
        // The lists load asynchronously. All three sizes are checked in one condition, so no tab
        // is read before every one has arrived: 2 own posts, the 1 comment and the 1 like just
        // sent.
        assertTrue(until(() -> items(list(tabs.getItem(0))).size() == 2 && items(list(tabs.getItem(1))).size() == 1 && items(list(tabs.getItem(2))).size() == 1));
        // The posts tab lists 40004 ahead of 40003, the order the server returns them.
        assertEquals("40004", ((FriendsCircleBean) items(list(tabs.getItem(0))).get(0)).postId);
        assertEquals("40003", ((FriendsCircleBean) items(list(tabs.getItem(0))).get(1)).postId);
        assertEquals("我的评论", ((FriendsUserMainCommentBean) items(list(tabs.getItem(1))).get(0)).content);
        // The likes tab holds the liked post itself as a FriendsCircleBean, not a like record.
        assertEquals("40002", ((FriendsCircleBean) items(list(tabs.getItem(2))).get(0)).postId);
    }

    @Test
    public void ownPageLoadsMoreAfterAFailureShowsRepliesAndSurvivesARecreate() {
        MainActivity main = signedIn().get();
        // Adds 16 posts as member 20001 in community 1001 and 16 comments on post 40003. With the
        // 2 posts already on the server that makes 18 posts, more than the first page of 15.
        for (int i = 0; i < 16; i++) {
            App.getApiService().friendsPost("2", "20001", "51", "1001", 1, null, "帖子" + i, null, null, 0, 0, null, 0).blockingFirst();
            App.getApiService().postReply("40003", "1001", "评论" + i).blockingFirst();
        }
        main.findViewById(R.id.rl_user).performClick();
        UserMainActivity page = next();
        DynamicPagerAdapter tabs = (DynamicPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_content)).getAdapter();
        Fragment posts = tabs.getItem(0), comments = tabs.getItem(1);
        // First page: 15 of each, so both lists still have more to load.
        assertTrue(until(() -> items(list(posts)).size() == 15 && items(list(comments)).size() == 15));
        // 加载更多失败的那一页, 下次上拉时补上; 追加的帖子交给列表显示
        boolean[] shown = {false};
        list(posts).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        // loadMoreAfterAFailure gets the refresh layout, the list and the total expected once the
        // failed page is retried: 18 posts.
        loadMoreAfterAFailure(posts.getView().findViewById(R.id.refreshLayout), list(posts), 18);
        assertTrue(shown[0]);
        // Comments total 16, all from the loop above.
        loadMoreAfterAFailure(comments.getView().findViewById(R.id.refreshLayout), list(comments), 16);

        // 一条回复排到最前: 复用的那一行也显示回复内容
        String first = ((FriendsUserMainCommentBean) items(list(comments)).get(0)).commentId;
        App.getApiService().commentedReply(first, "1001", "回复").blockingFirst();
        // The list is scrolled back to the top before the pull, so the refresh starts at position
        // 0 and the row checked afterwards is the one reused for the first item.
        list(comments).scrollToPosition(0);
        run(0);
        drag(comments.getView().findViewById(R.id.refreshLayout), 300);
        // After the refresh the reply sorts first and its content is the reply text.
        assertTrue(until(() -> "回复".equals(((FriendsUserMainCommentBean) items(list(comments)).get(0)).content)));
        // The reused row must also switch its reply view on; a stale GONE from its earlier binding
        // would fail here.
        assertEquals(View.VISIBLE, row(list(comments), 0).findViewById(R.id.tv_reply).getVisibility());

        // 页面被系统重建后, 恢复的列表仍是我的帖子
        ActivityController<UserMainActivity> again = Robolectric.buildActivity(UserMainActivity.class, page.getIntent()).setup();
        again.recreate();
        ViewPager pager = again.get().findViewById(R.id.vp_content);
        // instantiateItem is how the pager itself obtains page 0, so it yields the fragment shown
        // after the rebuild, not a fresh one from getItem.
        Fragment restored = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(until(() -> restored.getView() != null && items(list(restored)).size() == 15));
        // Every restored post must belong to member 20001, the signed-in user. A restored fragment
        // that loaded some other list fails on the first foreign post.
        for (Object post : items(list(restored))) {
            assertEquals("20001", ((FriendsCircleBean) post).memberId);
        }
    }

    @Test
    public void profileEditsAvatarNicknameAndGender() throws Exception {
        // Camera and storage are granted up front so the avatar step meets no permission prompt.
        grantCameraAndStorage();
        // The controller is kept to pause and resume the main screen at the end.
        ActivityController<MainActivity> main = signedIn();
        UserInformationActivity info = profile(main.get());
        // Starting values from the server's data: nickname 邻居李四, gender female.
        assertEquals("邻居李四", rightTitle(info, R.id.item_nick_name));
        assertEquals(string(R.string.female), rightTitle(info, R.id.item_gender));

        Dialog nick = rowDialog(info, R.id.item_nick_name);
        ((EditText) nick.findViewById(R.id.et_family_name)).setText("新昵称");
        nick.findViewById(R.id.tv_confirm).performClick();
        // The row changes only once the server accepted the update, hence the wait.
        assertTrue(until(() -> "新昵称".equals(rightTitle(info, R.id.item_nick_name))));

        // tv_male in the gender dialog applies at once; there is no separate confirm.
        rowDialog(info, R.id.item_gender).findViewById(R.id.tv_male).performClick();
        assertTrue(until(() -> string(R.string.male).equals(rightTitle(info, R.id.item_gender))));

        // 头像: 从相册选一张图, 上传后存为用户头像
        click(info.findViewById(R.id.iv_photo));
        pickFromGallery(info);
        // memberPicUrl gains the /upload/head/ path only after the image is uploaded and the user
        // record updated.
        assertTrue(until(() -> App.getInstance().getCurUser().memberPicUrl.contains("/upload/head/")));

        User user = App.getInstance().getCurUser();
        assertEquals("新昵称", user.memberUsername);
        // Male is stored as "1"; the cancel test shows female as "2".
        assertEquals("1", user.memberSex);
        // The stored user keeps its password through the profile updates.
        assertEquals(PASSWORD, user.password);
        // Both the new nickname and the new picture URL must appear in the server's members table,
        // not only in the app's copy.
        String members = TestApp.server.dump("members");
        assertTrue(members.contains("新昵称") && members.contains(user.memberPicUrl));

        // back on the tab, the new nickname shows
        info.finish();
        // The tab is taken through pause and resume, as when returning from the profile screen;
        // the name is read right after with no wait.
        main.pause().resume();
        assertEquals("新昵称", ((TextView) main.get().findViewById(R.id.mine_name)).getText().toString());
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        grantCameraAndStorage();
        UserInformationActivity info = profile(signedIn().get());
        // In the photo row's dialog, btn_edit leads to the camera, and takePicture supplies the
        // shot.
        rowDialog(info, R.id.iv_photo).findViewById(R.id.btn_edit).performClick();
        takePicture(info);
        assertTrue(until(() -> App.getInstance().getCurUser().memberPicUrl.contains("/upload/head/")));
    }

    @Test
    public void cancellingTheGenderDialogChangesNothing() {
        UserInformationActivity info = profile(signedIn().get());
        Dialog gender = rowDialog(info, R.id.item_gender);
        gender.findViewById(R.id.tv_cancel).performClick();
        assertFalse(gender.isShowing());
        // no request: the server would refuse an empty update with a toast
        run(15000);
        assertNull(toast());
        assertEquals(string(R.string.female), rightTitle(info, R.id.item_gender));
        // The stored sex stays "2", female.
        assertEquals("2", App.getInstance().getCurUser().memberSex);
    }

    @Test
    public void changedPasswordLogsIn() {
        UserInformationActivity info = profile(signedIn().get());
        Dialog change = rowDialog(info, R.id.item_change_secret);
        ((EditText) change.findViewById(R.id.et_old_psd)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.et_new_psd)).setText("654321");
        change.findViewById(R.id.tv_confirm).performClick();
        // The server accepted the change.
        expectToast(R.string.modify_success);
        // 退出登录, then the login screen offers the new password
        info.findViewById(R.id.tv_logout).performClick();
        // Logging out opens the login screen with the new password filled in.
        LoginActivity login = next();
        assertEquals("654321", ((EditText) login.findViewById(R.id.login_et_password)).getText().toString());
        login.findViewById(R.id.login_tv_enter).performClick();
        // Entering with it starts MainActivity, so the server now accepts 654321.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void passwordChangeNeedsBothFieldsAndTheOldPassword() {
        UserInformationActivity info = profile(signedIn().get());
        Dialog change = rowDialog(info, R.id.item_change_secret);
        ((EditText) change.findViewById(R.id.et_old_psd)).setText(PASSWORD);
        // Only the old password is filled. The toast is read at once without a wait, so the
        // missing-field check is made before any request.
        change.findViewById(R.id.tv_confirm).performClick();
        assertEquals(string(R.string.ple_set_psd), toast());

        // A fresh dialog is opened for the second attempt.
        change = rowDialog(info, R.id.item_change_secret);
        ((EditText) change.findViewById(R.id.et_old_psd)).setText("000000");
        ((EditText) change.findViewById(R.id.et_new_psd)).setText("654321");
        change.findViewById(R.id.tv_confirm).performClick();
        // The wrong-password message comes from the server reply, so it is waited for.
        assertTrue(until(() -> "原密码错误".equals(toast())));
        // The server's members table still holds the original password.
        assertTrue(TestApp.server.dump("members").contains("\"password\":\"" + PASSWORD + "\""));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        UserInformationActivity info = profile(signedIn().get());
        // The token is read before logout so it can be replayed afterwards.
        String token = SPUtils.getInstance().getString("access_token");
        info.findViewById(R.id.tv_logout).performClick();
        assertTrue(next() instanceof LoginActivity);
        // After logout the stored token reads as an empty string and the current community is
        // cleared.
        assertEquals("", SPUtils.getInstance().getString("access_token"));
        assertNull(App.getInstance().getCurCommunity());
        // the server no longer takes the old token
        HttpURLConnection http = (HttpURLConnection) new URL(TestApp.server.baseUrl() + "user/user-server/api/member/app/MemberInfo").openConnection();
        http.setRequestProperty("access_token", token);
        assertEquals(401, http.getResponseCode());
    }

    @Test
    public void logoutFailureKeepsTheSession() {
        UserInformationActivity info = profile(signedIn().get());
        // With the server stopped, the logout request fails.
        TestApp.server.stop();
        info.findViewById(R.id.tv_logout).performClick();
        expectToast(R.string.network_error);
        // No screen is started, and the stored token stays, so the user is still signed in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().getString("access_token").isEmpty());
    }

    @Test
    public void settingsShowTheVersion() {
        signedIn().get().findViewById(R.id.item_setting).performClick();
        SettingActivity setting = next();
        // The settings row shows the version as "V 1.0".
        assertEquals("V 1.0", rightTitle(setting, R.id.item_version));
    }
}

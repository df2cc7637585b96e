package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.altabex.hfcommunityC.view.ItemView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** The 'my' tab: own page (J48), profile (J07), password (J08), log out (J09), settings (J49). */
public class MyTabTest extends AppTest {

    /** ButterKnife's click debounce is a static flag: let its re-enable run before the looper is reset. */
    @After
    public void idle() {
        run(0);
    }

    /** Signs in through the login screen and keeps the main screen's controller, to return to it later. */
    private static ActivityController<MainActivity> signedIn() {
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_et_phone_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(PASSWORD);
        login.findViewById(R.id.login_tv_enter).performClick();
        Intent[] main = new Intent[1];
        assertTrue(until(() -> main[0] != null || (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        // the home tab sets the current community first
        assertTrue(until(() -> App.getInstance().getCurCommunity() != null));
        // the tab reacts only to a touch (isPressed), as a finger gives it
        View tab = controller.get().findViewById(R.id.my_rb);
        tab.setPressed(true);
        tab.performClick();
        run(200);
        return controller;
    }

    /** The profile screen: 'my' tab, my own page, its header row. */
    private static UserInformationActivity profile(MainActivity main) {
        main.findViewById(R.id.rl_user).performClick();
        UserMainActivity page = next();
        page.findViewById(R.id.rl_updata_user_info).performClick();
        return next();
    }

    private static String right(Activity activity, int id) {
        return ((ItemView) activity.findViewById(id)).getRightTitle();
    }

    /** Opens a row's dialog and returns it. */
    private static Dialog dialog(Activity activity, int row) {
        run(0);
        activity.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static List<?> items(Fragment list) {
        RecyclerView recycle = list.getView().findViewById(R.id.recycle);
        return ((BaseQuickAdapter<?, ?>) recycle.getAdapter()).getData();
    }

    private static File png(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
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
        assertEquals(3, tabs.getCount());
        assertTrue(until(() -> items(tabs.getItem(0)).size() == 2 && items(tabs.getItem(1)).size() == 1 && items(tabs.getItem(2)).size() == 1));
        assertEquals("40004", ((FriendsCircleBean) items(tabs.getItem(0)).get(0)).postId);
        assertEquals("40003", ((FriendsCircleBean) items(tabs.getItem(0)).get(1)).postId);
        assertEquals("我的评论", ((FriendsUserMainCommentBean) items(tabs.getItem(1)).get(0)).content);
        assertEquals("40002", ((FriendsCircleBean) items(tabs.getItem(2)).get(0)).postId);
    }

    @Test
    public void profileEditsAvatarNicknameAndGender() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = signedIn();
        UserInformationActivity info = profile(main.get());
        assertEquals("邻居李四", right(info, R.id.item_nick_name));
        assertEquals(string(R.string.female), right(info, R.id.item_gender));

        Dialog nick = dialog(info, R.id.item_nick_name);
        ((EditText) nick.findViewById(R.id.et_family_name)).setText("新昵称");
        nick.findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(() -> "新昵称".equals(right(info, R.id.item_nick_name))));

        dialog(info, R.id.item_gender).findViewById(R.id.tv_male).performClick();
        assertTrue(until(() -> string(R.string.male).equals(right(info, R.id.item_gender))));

        // 头像: 从相册选一张 600x400 的图, 裁成正方形, 压缩到 500 px 以内后上传
        dialog(info, R.id.iv_photo).findViewById(R.id.btn_delete).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(600, 400))));
        assertTrue(until(() -> App.getInstance().getCurUser().memberPicUrl.contains("/upload/head/")));

        User user = App.getInstance().getCurUser();
        assertEquals("新昵称", user.memberUsername);
        assertEquals("1", user.memberSex);
        assertEquals(PASSWORD, user.password);
        String members = TestApp.server.dump("members");
        assertTrue(members.contains("新昵称") && members.contains(user.memberPicUrl));
        try (InputStream in = new URL(user.memberPicUrl).openStream()) {
            Bitmap head = BitmapFactory.decodeStream(in);
            assertEquals(head.getWidth(), head.getHeight());
            assertTrue(head.getWidth() <= 500);
        }

        // back on the tab, the new nickname shows
        info.finish();
        main.pause().resume();
        assertEquals("新昵称", ((TextView) main.get().findViewById(R.id.mine_name)).getText().toString());
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInformationActivity info = profile(signedIn().get());
        dialog(info, R.id.iv_photo).findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult take = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // the camera writes its picture to the file it was given
        Uri out = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(info).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertTrue(until(() -> App.getInstance().getCurUser().memberPicUrl.contains("/upload/head/")));
    }

    @Test
    public void cancellingTheGenderDialogChangesNothing() {
        UserInformationActivity info = profile(signedIn().get());
        Dialog gender = dialog(info, R.id.item_gender);
        gender.findViewById(R.id.tv_cancel).performClick();
        assertFalse(gender.isShowing());
        // no request: the server would refuse an empty update with a toast
        run(15000);
        assertNull(toast());
        assertEquals(string(R.string.female), right(info, R.id.item_gender));
        assertEquals("2", App.getInstance().getCurUser().memberSex);
    }

    @Test
    public void changedPasswordLogsIn() {
        UserInformationActivity info = profile(signedIn().get());
        Dialog change = dialog(info, R.id.item_change_secret);
        ((EditText) change.findViewById(R.id.et_old_psd)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.et_new_psd)).setText("654321");
        change.findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(() -> string(R.string.modify_success).equals(toast())));
        assertNotNull(signIn(PHONE, "654321"));
    }

    @Test
    public void passwordChangeNeedsBothFieldsAndTheOldPassword() {
        UserInformationActivity info = profile(signedIn().get());
        Dialog change = dialog(info, R.id.item_change_secret);
        ((EditText) change.findViewById(R.id.et_old_psd)).setText(PASSWORD);
        change.findViewById(R.id.tv_confirm).performClick();
        assertEquals(string(R.string.ple_set_psd), toast());

        change = dialog(info, R.id.item_change_secret);
        ((EditText) change.findViewById(R.id.et_old_psd)).setText("000000");
        ((EditText) change.findViewById(R.id.et_new_psd)).setText("654321");
        change.findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(() -> "原密码错误".equals(toast())));
        assertTrue(TestApp.server.dump("members").contains("\"password\":\"" + PASSWORD + "\""));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        UserInformationActivity info = profile(signedIn().get());
        String token = SPUtils.getInstance().getString("access_token");
        info.findViewById(R.id.tv_logout).performClick();
        assertTrue(next() instanceof LoginActivity);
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
        TestApp.server.stop();
        info.findViewById(R.id.tv_logout).performClick();
        assertTrue(until(() -> string(R.string.network_error).equals(toast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().getString("access_token").isEmpty());
    }

    @Test
    public void settingsShowTheVersion() {
        signedIn().get().findViewById(R.id.item_setting).performClick();
        SettingActivity setting = next();
        assertEquals("V 1.0", right(setting, R.id.item_version));
    }
}

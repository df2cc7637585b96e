/*
 * Robolectric tests drive the account flows through the real screens against TestApp's stub
 * server: splash permissions and version check, registering, logging in, resetting a password, the
 * privacy page and token refresh. They also check input validation, the headers OkHttpInterceptor
 * adds, and how ResponseConsumer and ErrorConsumer react to refusals and failures. AppTest's
 * helpers stand in for Android: launch, next and started take the intents the app starts, and
 * until and run let the main looper handle server replies. State is shared through the server, the
 * tokens kept in SPUtils, App's current user and the shadow application's queue of started
 * intents, which drainStarted empties so the next read sees only the intent that comes next.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.activity.ForgetPsdActivity;
import com.altabex.hfcommunityC.activity.LoginActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.PrivacyActivity;
import com.altabex.hfcommunityC.activity.RegisterActivity;
import com.altabex.hfcommunityC.activity.SplashActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.OkHttpInterceptor;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.version.VersionUpdateDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class AccountTest extends AppTest {

    /**
     * A phone other than PHONE, so registering creates a fresh account rather than repeating the
     * seeded one.
     */
    private static final String NEW_PHONE = "13800000002";

    // ---------- jobs ----------

    @Test
    public void startAsksStorageChecksVersionAndOpensLogin() {
        // The splash asks for permissions when it is created; answering them is what lets it go on
        // to the version check and then to login.
        Activity splash = launch(launcherIntent());
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        // next() waits for the started intent and launches it; the splash finishes itself once it
        // has started login.
        assertTrue(next() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateStaysAndInstallsTheDownload() {
        // Version code 2 with the forced flag set; offlineTheAnswersComeFromTheCache shows the
        // server otherwise reports code 1.
        TestApp.server.setVersion("2.0", 2, true);
        Activity splash = launch(launcherIntent());
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        Dialog dialog = dialog(VersionUpdateDialog.class);
        // With a forced update the cancel button is hidden, and the next two steps check that back
        // does not dismiss the dialog either.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancle).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Tapping update ends in a VIEW intent for an APK; started() returns it without launching
        // anything.
        dialog.findViewById(R.id.tv_upadte).performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The splash stays open, so login is never reached while the update is forced.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.login_tv_register);
        RegisterActivity register = next();
        type(register, R.id.register_et_phone_user, NEW_PHONE);
        click(register, R.id.register_send_code);
        // expectToast polls until the reply to the code request has arrived and been shown.
        expectToast(R.string.get_code_success);
        // lastCode is the code the stub server recorded for this phone when it handled the
        // send-code request.
        type(register, R.id.register_et_code, TestApp.server.lastCode(NEW_PHONE));
        type(register, R.id.register_et_password, "abc123");
        click(register, R.id.register_tv_enter);
        // The register screen finishes itself on success; until gives it at most 10 s.
        assertTrue(until(register::isFinishing));
        assertEquals(string(R.string.register_success), toast());
        // Typing goes into the login screen launched earlier, which is still alive under the
        // finished register screen.
        logIn(login, NEW_PHONE, "abc123");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void privacyLinkShowsTheShippedPolicy() throws IOException {
        RegisterActivity register = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        TextView privacy = register.findViewById(R.id.privacy_tv);
        Spanned text = (Spanned) privacy.getText();
        // The first ClickableSpan in the privacy text is the link; clicking it starts
        // PrivacyActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(privacy);
        PrivacyActivity page = next();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", url);
        // Opening the asset fails the test with an IOException if privacy.html is not packaged.
        RuntimeEnvironment.getApplication().getAssets().open("privacy.html").close();
    }

    @Test
    public void logInSavesTheSessionAndTheNextStartFillsItIn() {
        // signIn returns the MainActivity it opens, so a non-null result means the login went
        // through.
        assertNotNull(signIn(PHONE, PASSWORD));
        assertFalse(SPUtils.getInstance().getString(OkHttpInterceptor.HEADER_ACCESS_TOKEN).isEmpty());
        assertFalse(SPUtils.getInstance().getString(OkHttpInterceptor.HEADER_REFRESH_TOKEN).isEmpty());
        assertEquals(PHONE, App.getInstance().getCurUser().memberPhone);
        // Empties the queue of started intents left by signIn, so the next() below sees the login
        // intent from the new splash.
        drainStarted();
        Activity splash = launch(launcherIntent());
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        LoginActivity login = next();
        // The login screen fills in the phone and password saved by the earlier login.
        assertEquals(PHONE, text(login, R.id.login_et_phone_user));
        assertEquals(PASSWORD, text(login, R.id.login_et_password));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws InterruptedException {
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.login_tv_forget_password);
        ForgetPsdActivity forget = next();
        type(forget, R.id.forget_et_phone_user, PHONE);
        Thread.sleep(700); // a user is slower than the screen's 700 ms double-click guard
        click(forget, R.id.forget_send_code);
        expectToast(R.string.get_code_success);
        type(forget, R.id.forget_et_code, TestApp.server.lastCode(PHONE));
        type(forget, R.id.forget_et_password, "654321");
        Thread.sleep(700);
        click(forget, R.id.forget_tv_enter);
        assertTrue(until(forget::isFinishing));
        assertEquals(string(R.string.modify_success), toast());
        assertNotNull(signIn(PHONE, "654321"));
    }

    @Test
    public void expiredTokenIsRefreshedOnceElseLoggedOut() {
        // logged in without opening the main screen, whose own requests would refresh at the same time
        logIn(launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)), PHONE, PASSWORD);
        // started() takes the MainActivity intent off the queue without launching it.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        String oldToken = SPUtils.getInstance().getString(OkHttpInterceptor.HEADER_ACCESS_TOKEN);
        // With false, as the assertions below check, the request still succeeds and a new access
        // token is stored.
        TestApp.server.expireTokens(false);
        // A one-element array lets the callback in userInfo hand back its result.
        User[] user = new User[1];
        userInfo(user);
        assertTrue(until(() -> user[0] != null));
        assertEquals(PHONE, user[0].memberPhone);
        assertFalse(oldToken.equals(SPUtils.getInstance().getString(OkHttpInterceptor.HEADER_ACCESS_TOKEN)));

        // With true, as the assertions check, the app opens login and clears the stored access
        // token.
        TestApp.server.expireTokens(true);
        userInfo(user);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString(OkHttpInterceptor.HEADER_ACCESS_TOKEN));
        // The current user is kept after the forced logout, so login can still fill in the phone.
        assertEquals(PHONE, App.getInstance().getCurUser().memberPhone);
    }

    // ---------- checks and error paths ----------

    @Test
    public void permissionDeniedOnceIsAskedAgain() {
        Activity splash = launch(launcherIntent());
        // Kept so the identity check after the denial can tell that a new request was made.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        assertEquals("为保证正常使用本APP,请允许该权限,否则将无法正常使用。", toast());
        // A different request object means the splash asked again instead of reusing the first
        // request.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedVersionCheckToastsAndStillOpensLogin() {
        // With the server stopped, the version request fails.
        TestApp.server.stop();
        Activity splash = launch(launcherIntent());
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        expectToast(R.string.get_version_failure);
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void leavingTheSplashBeforeTheVersionReplyOpensNothing() {
        // The controller is kept so the splash can be paused, stopped and destroyed by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        // Holding the server's lock keeps the version reply back until the splash is destroyed.
        whileTheServerWaits(() -> {
            answerPermissions(splash.get(), PackageManager.PERMISSION_GRANTED);
            splash.pause().stop().destroy();
        });
        // Gives the held-back reply 3 s to arrive and be handled, after which nothing may have
        // opened.
        run(3000);
        nothingOpens();
    }

    @Test
    public void offlineTheAnswersComeFromTheCache() {
        // The online call stores the reply in OkHttp's cache.
        assertEquals(1, App.getApiService().checkUpdate().blockingFirst().getData().apkVersionsCode);
        TestApp.server.stop();
        // The server is already stopped, so with the network off only the cache can answer.
        offline(true);
        assertEquals(1, App.getApiService().checkUpdate().blockingFirst().getData().apkVersionsCode);
    }

    @Test
    public void inputChecksAndServerRefusals() {
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.login_et_phone_user, PHONE);
        // Only the phone is filled, so the password check refuses first.
        click(login, R.id.login_tv_enter);
        assertEquals(string(R.string.invalid_psd), toast());
        // The app rejects this number locally, before any request is sent.
        logIn(login, "12345678901", PASSWORD);
        assertEquals(string(R.string.invalid_phone_num), toast());
        logIn(login, PHONE, "wrong1");
        // This refusal comes from the server, so the test waits for the reply.
        assertTrue(until(() -> "手机号或密码错误".equals(toast())));
        // A failed login starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RegisterActivity register = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(register, R.id.register_et_phone_user, "12345678901");
        click(register, R.id.register_send_code);
        assertEquals(string(R.string.invalid_phone_num), toast());
    }

    @Test
    public void headersGoOnEveryRequest() throws IOException {
        SPUtils.getInstance().put(OkHttpInterceptor.HEADER_ACCESS_TOKEN, "token1");
        Request[] sent = new Request[1];
        // Interceptors run in the order added; the second records the request exactly as
        // OkHttpInterceptor passed it on, then sends it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new OkHttpInterceptor())
                .addInterceptor(chain -> chain.proceed(sent[0] = chain.request())).build();
        client.newCall(new Request.Builder().url(TestApp.server.baseUrl()).header("x", "1").build()).execute().close();
        assertEquals("Member", sent[0].header("member_type"));
        assertEquals("android", sent[0].header("from"));
        assertEquals("1.0", sent[0].header("version"));
        assertEquals("token1", sent[0].header("access_token"));
        assertNotNull(sent[0].header("time"));
        // The assertion requires that the caller's own header x does not reach the server.
        assertNull(sent[0].header("x"));
        // 跟随系统语言: 英语 (不论国家) 发 en, 其余发 zh
        Locale system = Locale.getDefault();
        // The finally block restores the default locale so later tests are not affected.
        try {
            for (Locale locale : new Locale[]{Locale.US, Locale.CHINA}) {
                Locale.setDefault(locale);
                client.newCall(new Request.Builder().url(TestApp.server.baseUrl()).build()).execute().close();
                // The locale is the message, so a failure names the iteration that broke.
                assertEquals(locale.toString(), locale == Locale.CHINA ? "zh" : "en", sent[0].header("language"));
            }
        } finally {
            Locale.setDefault(system);
        }
    }

    @Test
    public void forcedLogoutsAndErrorMessages() throws Exception {
        // A body code of 401 makes the consumer send the user to login.
        consumer().accept(new Gson().fromJson("{\"code\":401,\"msg\":\"x\"}", ResponseData.class));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // HTTP status 491 through ErrorConsumer also forces a logout, this time with the
        // login_expired toast.
        new ErrorConsumer().accept(new HttpException(Response.error(491, ResponseBody.create(null, ""))));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(string(R.string.login_expired), toast());

        consumer().accept(new Gson().fromJson("{\"code\":2,\"msg\":\"服务繁忙\"}", ResponseData.class));
        assertEquals("服务繁忙", toast());
        // The expected toast stays the same as for the first code 2, even though msg differs.
        consumer().accept(new Gson().fromJson("{\"code\":2,\"msg\":\"busy\"}", ResponseData.class));
        assertEquals("服务繁忙", toast());
        new ErrorConsumer().accept(new IOException("Failed to connect to /127.0.0.1:1"));
        assertEquals(string(R.string.network_error), toast());
        // When ErrorConsumer is given a string id, that message is shown instead of network_error.
        new ErrorConsumer(R.string.login_failure).accept(new IOException("reset"));
        assertEquals(string(R.string.login_failure), toast());
    }

    // ---------- helpers ----------

    /** Answers the activity's last permission request as the user would in the system dialog. */
    private static void answerPermissions(Activity activity, int result) {
        // Robolectric records the activity's last permission request; it answers every permission
        // in it with the same result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Granting in the shadow application too makes later permission checks report granted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Drains earlier intents so next() sees only the one caused by this answer.
        drainStarted();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void drainStarted() {
        // Each call takes one intent off the queue, so the empty loop runs until the queue is
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Only fills in and taps; callers wait for the result themselves.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_et_phone_user, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_tv_enter);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks as a user can: an enabled view, with time between clicks (ButterKnife's and the app's debounce). */
    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A disabled view would ignore a real tap, so the test must not be able to click one.
        assertTrue(view.isEnabled());
        // 800 ms is more than the 700 ms double-click guard, so the tap is not dropped.
        run(800);
        click(view);
    }

    private static void userInfo(User[] user) {
        // Cleared first, so a caller's until sees only the result of this request.
        user[0] = null;
        // Success hands the data to onSuccess; failures go to ErrorConsumer, which is where a
        // forced logout is handled.
        App.getApiService().getUserInfo().compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<User>() {
            @Override
            public void onSuccess(User data) {
                user[0] = data;
            }
        }, new ErrorConsumer());
    }

    private static ResponseConsumer<Object> consumer() {
        // onSuccess does nothing, so only the consumer's handling of non-success codes is under
        // test.
        return new ResponseConsumer<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        };
    }
}

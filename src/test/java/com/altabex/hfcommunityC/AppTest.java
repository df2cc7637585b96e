package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.altabex.hfcommunityC.activity.LoginActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.fragment.FriendsCircleFragment;
import com.altabex.hfcommunityC.fragment.ServiceFragment;
import com.altabex.hfcommunityC.net.RetrofitManager;
import com.altabex.hfcommunityC.view.ItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

/**
 * Base of the job tests: the app with the stub server, and helpers that do what Android would
 * (start the activity an activity asked for, let the main looper run), and the steps the job tests share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public abstract class AppTest {

    /** The seeded neighbour: an approved owner of house 1402 in community 1001. */
    static final String PHONE = "13900000001";
    static final String PASSWORD = "123456";
    /** A second neighbour, on their own phone (see otherNeighbour()). */
    static final String OTHER_PHONE = "13900000002";
    /** A valid ID-card number (GB 11643 check code). */
    static final String ID_CARD = "33010619900101123X";

    @After
    public void stopServer() {
        // no request of this test still out when its server goes (its failure would reach the next test),
        // and ButterKnife's click debounce reset before the next test
        settle();
        TestApp.server.stop();
        if (TestApp.crash != null) {
            throw new AssertionError("the app crashed", TestApp.crash);
        }
    }

    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time, waiting for answers from the server on the way. */
    static void run(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app has no request out and no answer left to handle (at most 30 s). */
    static void settle() {
        OkHttpClient client = ReflectionHelpers.getStaticField(RetrofitManager.class, "mOkHttpClient");
        for (int i = 0; i < 3; i++) { // an answer may still be on its way from the request's thread to the looper
            until(() -> client == null || client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
            run(100);
        }
    }

    /** Runs the steps while the server holds back its answers: they come after the steps. */
    static void whileTheServerWaits(Runnable steps) {
        synchronized (ReflectionHelpers.<Object>getField(TestApp.server, "store")) { // each answer is made under this lock
            steps.run();
        }
    }

    /** Runs the main looper until done holds (server answers arrive meanwhile), at most 10 s. */
    static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run(0);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The next intent the app starts, without launching it; null when none comes. */
    static Intent started() {
        Intent[] started = new Intent[1];
        until(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The activity that the app starts next, launched as Android would; null when none comes. */
    static <T extends Activity> T next() {
        Intent started = started();
        return started == null ? null : launch(started);
    }

    private static NetworkInfo network;

    /** The phone loses (true) or gets back (false) its network; offline, the app asks OkHttp's cache only. */
    static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (off) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }

    /** Nothing is started meanwhile. */
    static void nothingOpens() {
        run(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Hands the result of a finished activity back to the one that started it, as Android would. */
    static void returnResult(Activity caller, Activity called) {
        assertTrue(until(called::isFinishing));
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        run(0);
    }

    /** Logs in through the login screen, as a user would; returns the main screen it opens. */
    static MainActivity signIn(String phone, String password) {
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_et_phone_user)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_tv_enter).performClick();
        return next();
    }

    /** The seeded neighbour signed in, once the home has stored the current community and house (1402). */
    static MainActivity certifiedNeighbour() {
        MainActivity main = signIn(PHONE, PASSWORD);
        assertTrue(until(() -> App.getInstance().getCurCommunity() != null && App.getInstance().getCurHouseInfo() != null));
        return main;
    }

    /** Registers an account through the app's API, with the code as the server logged it. */
    static void register(String phone) {
        App.getApiService().getAuthCode(phone, "0").blockingFirst();
        App.getApiService().register(phone, PASSWORD, TestApp.server.lastCode(phone)).blockingFirst();
    }

    /** A new account that asked to certify house 1401 (not yet approved), signed in again once the home has loaded. */
    static MainActivity pendingNeighbour(String phone) {
        register(phone);
        signIn(phone, PASSWORD);
        App.getApiService().saveHouseCertification(null, 1001L, App.getInstance().getCurUser().memberCode, 1401L, "张三", "1",
                phone, ID_CARD, "1", null).blockingFirst();
        MainActivity main = signIn(phone, PASSWORD);
        assertTrue(until(() -> App.getInstance().getCurCommunity() != null));
        return main;
    }

    // ---------- taps ----------

    /** A tap after the looper has run (ButterKnife drops a second bound click in the same frame), then the looper runs. */
    static void click(View view) {
        run(0);
        view.performClick();
        run(0);
    }

    /** A touch as a finger gives it: the tabs and the like boxes react only while pressed, and the press ends before any answer is handled. */
    static void touch(View view) {
        run(0);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        run(0);
    }

    /** Opens a tab of the main screen and lets it show. */
    static void tab(MainActivity main, int id) {
        touch(main.findViewById(id));
        run(200);
    }

    /** Taps a button of the home (MainFragment) or service tab, opening the tab first; the toasts before it forgotten. */
    static void tapOnTab(MainActivity main, Class<? extends Fragment> tab, int button) {
        ShadowToast.reset();
        int id = tab == ServiceFragment.class ? R.id.service_rb : R.id.main_rb;
        if (!((CompoundButton) main.findViewById(id)).isChecked()) {
            tab(main, id);
        }
        click(fragment(main, tab).getView().findViewById(button));
    }

    /** Opens the community tab of the main screen and waits for its three plates. */
    static Fragment communityTab(MainActivity main) {
        if (fragment(main, FriendsCircleFragment.class) == null) {
            assertTrue(until(() -> App.getInstance().getCurCommunity() != null));
            tab(main, R.id.community_rb);
        }
        Fragment circle = fragment(main, FriendsCircleFragment.class);
        assertTrue(until(() -> circle.getView() != null && ((ViewPager) circle.getView().findViewById(R.id.vp_content)).getAdapter().getCount() == 3));
        run(0);
        return circle;
    }

    /** The page of plate i on the community tab. */
    static Fragment plate(Fragment circle, int i) {
        return ((FragmentStatePagerAdapter) ((ViewPager) circle.getView().findViewById(R.id.vp_content)).getAdapter()).getItem(i);
    }

    /** A finger dragging a refresh layout down (dy > 0: refresh) or up (dy < 0: load more). */
    static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = dy > 0 ? 20 : layout.getHeight() - 20;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0));
        }
    }

    /** Pulls the list up for more while offline (that page fails and the pull ends), then again online: then it holds n items. */
    static void loadMoreAfterAFailure(View refreshLayout, RecyclerView list, int n) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(0);
        offline(true);
        View loading = ((ViewGroup) refreshLayout).getChildAt(2);
        drag(refreshLayout, -300);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(until(() -> loading.getVisibility() == View.GONE));
        offline(false);
        drag(refreshLayout, -300);
        assertTrue(until(() -> items(list).size() == n));
    }

    /** Taps a row, waits for the dialog it opens and taps one of its options. */
    static void choose(Activity activity, int row, Class<? extends Dialog> type, int option) {
        click(activity.findViewById(row));
        click(dialog(type).findViewById(option));
    }

    /** Types into the edit box of a form row. */
    static void typeInRow(Activity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.edit)).setText(text);
    }

    // ---------- what shows ----------

    /** The latest dialog, once it is of the type and showing. */
    static <T extends Dialog> T dialog(Class<T> type) {
        assertTrue(type.getSimpleName(), until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The right title of an ItemView row. */
    static String rightTitle(Activity activity, int row) {
        return ((ItemView) activity.findViewById(row)).getRightTitle();
    }

    static void expectToast(int id) {
        assertTrue(string(id), until(() -> string(id).equals(toast())));
    }

    /** The activity's fragment of the given type, or null. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The list (R.id.recycle) of a fragment. */
    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycle);
    }

    /** The items of a list's BaseQuickAdapter. */
    static List<?> items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The friends-circle post at position i of a list. */
    static FriendsCircleBean post(RecyclerView list, int i) {
        return (FriendsCircleBean) items(list).get(i);
    }

    /** The row at an adapter position (header rows count), scrolled into view once laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        run(0);
        assertTrue(until(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---------- photos ----------

    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** 相册 in the photo dialog that is up; a 600x400 PNG picked there comes back, as Android hands it. */
    static void pickFromGallery(Activity host) throws IOException {
        click(dialog(OperationSceneDialog.class).findViewById(R.id.btn_delete));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = png(File.createTempFile("pick", ".png"));
        png.deleteOnExit();
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Adds a photo through the add tile (the last row) of a photo list; waits until it is in. */
    static void addPhoto(Activity host, RecyclerView photos) throws IOException {
        grantCameraAndStorage();
        int count = items(photos).size();
        click(row(photos, count - 1));
        pickFromGallery(host);
        assertTrue(until(() -> !"footer".equals(items(photos).get(count - 1))));
    }

    /** The camera the app started writes its picture to the file it was given and returns OK. */
    static void takePicture(Activity host) throws IOException {
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** As takePicture, but the system recreates the host while the camera is open; it answers once ready holds. */
    static void takePictureAfterRecreate(ActivityController<? extends Activity> host, BooleanSupplier ready) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        host.recreate();
        assertTrue(until(ready));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        shadowOf(host.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
    }

    private static File png(File file) throws IOException {
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    // ---------- another neighbour, on their own phone (the server's API) ----------

    /** Registers a second neighbour (not certified) and returns its access token. */
    static String otherNeighbour() throws Exception {
        String user = "user/user-server/api/";
        api(user + "validateCode/sendValidateCode?validateType=0&memberPhone=" + OTHER_PHONE, null, null);
        api(user + "member/register", null,
                "memberPhone=" + OTHER_PHONE + "&memberPassword=" + PASSWORD + "&validateCode=" + TestApp.server.lastCode(OTHER_PHONE));
        return apiLogin(OTHER_PHONE).getAsJsonObject("envBean").get("access_token").getAsString();
    }

    static JsonObject apiLogin(String phone) throws Exception {
        return api("user/user-server/api/user/login", null, "memberPhone=" + phone + "&memberPassword=" + PASSWORD).getAsJsonObject();
    }

    /** A post on plate 51 (neighborhood_circle) of community 1001; returns its id. */
    static String apiPost(String token, String content) throws Exception {
        return api("neighborhood/api/post/save", token, "postType=2&categorieId=51&communityCode=1001&content=" + URLEncoder.encode(content, "UTF-8"))
                .getAsJsonObject().get("postId").getAsString();
    }

    /** GET when form is null, else POST of the form; checks the reply's code 0 and returns its data. */
    static JsonElement api(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("access_token", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.get("data");
        }
    }

    /** The text of the latest toast (utilcode's ToastUtils draws its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return findText(toast.getView());
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

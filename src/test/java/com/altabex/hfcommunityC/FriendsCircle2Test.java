package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.fragment.FriendsCircleFragment;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The friends circle, part 2: search, filter, topics, publishing, another user's page. */
public class FriendsCircle2Test extends AppTest {

    /** Plates on the community tab, in the server's order. */
    private static final int CIRCLE = 0, SECONDHAND = 1, TOPIC = 2;
    /** goods_category rows: 家具, 家电 ... */
    private static final int FURNITURE = 0, APPLIANCE = 1;
    private static final String OTHER = "13900000009";

    @Test
    public void searchSecondHand() {
        View plate = plate(signIn(PHONE, PASSWORD), SECONDHAND);
        click(plate.findViewById(R.id.tv_search));
        Activity search = next();
        RecyclerView list = search.findViewById(R.id.recycle);
        ((EditText) search.findViewById(R.id.edit)).setText("书桌");
        click(search.findViewById(R.id.iv_search));
        assertTrue(until(() -> contents(list).equals(Arrays.asList("九成新书桌转让，自提。"))));
        // 只搜本板块: 邻里圈的樱花帖搜不到
        ((EditText) search.findViewById(R.id.edit)).setText("樱花");
        click(search.findViewById(R.id.iv_search));
        assertTrue(until(() -> contents(list).isEmpty()));
    }

    @Test
    public void filterSecondHand() {
        MainActivity main = signIn(PHONE, PASSWORD);
        sell("沙发", 500, 1, 41);
        sell("电视", 500, 1, 42);
        sell("衣柜", 2000, 1, 41);
        View plate = plate(main, SECONDHAND);
        // 全新, 100-1000, 家具: 旧书桌、电视、衣柜都不符合
        filter(main, plate, FURNITURE, R.id.ct_all_new, R.id.ct_middle);
        assertTrue(until(() -> contents(list(plate)).equals(Arrays.asList("沙发"))));
    }

    @Test
    public void filterPriceBands() {
        MainActivity main = signIn(PHONE, PASSWORD);
        sell("台灯", 50, 0, 45);
        sell("衣柜", 2000, 0, 41);
        View plate = plate(main, SECONDHAND);
        RecyclerView list = list(plate);
        filter(main, plate, -1, R.id.ct_down);
        assertTrue(until(() -> contents(list).equals(Arrays.asList("台灯"))));
        filter(main, plate, -1, R.id.ct_middle);
        assertTrue(until(() -> contents(list).equals(Arrays.asList("九成新书桌转让，自提。"))));
        filter(main, plate, -1, R.id.ct_max);
        assertTrue(until(() -> contents(list).equals(Arrays.asList("衣柜"))));
        // 重置: 不再筛选
        filter(main, plate, -1, R.id.tv_reset);
        assertTrue(until(() -> contents(list).size() == 3));
    }

    @Test
    public void joinTopic() {
        View plate = plate(signIn(PHONE, PASSWORD), TOPIC);
        click(row(list(plate), 0).findViewById(R.id.tv_topic_join));
        Activity topic = next();
        RecyclerView posts = topic.findViewById(R.id.recycleTopic);
        assertTrue(until(() -> posts.getAdapter().getItemCount() == 1));
        assertEquals("#阳台花园#", ((TextView) row(posts, 0).findViewById(R.id.tv)).getText().toString());
        click(topic.findViewById(R.id.iv_join));
        Activity release = next();
        ((EditText) release.findViewById(R.id.edit)).setText("我家的月季开了");
        click(release.findViewById(R.id.tv_toolbar_right));
        assertTrue(until(release::isFinishing));
        assertEquals(string(R.string.release_success), toast());
        ((SmartRefreshLayout) topic.findViewById(R.id.refreshLayoutTopic)).autoRefresh();
        assertTrue(until(() -> posts.getAdapter().getItemCount() == 2));
        assertEquals("我家的月季开了", ((TextView) row(posts, 1).findViewById(R.id.tv_body)).getText().toString());
    }

    @Test
    public void publishPost() throws Exception {
        MainActivity main = signIn(PHONE, PASSWORD);
        View plate = plate(main, CIRCLE);
        click(circle(main).getView().findViewById(R.id.tv_release));
        Activity release = next();
        pick(release);
        ((EditText) release.findViewById(R.id.edit)).setText("周末一起打球");
        click(release.findViewById(R.id.tv_toolbar_right));
        assertTrue(until(release::isFinishing));
        refresh(plate);
        assertTrue(until(() -> contents(list(plate)).indexOf("周末一起打球") == 0));
        assertTrue(post(list(plate), 0).photos.startsWith(TestApp.server.baseUrl() + "files/"));
    }

    @Test
    public void nineImagesAtMost() throws Exception {
        MainActivity main = signIn(PHONE, PASSWORD);
        View plate = plate(main, CIRCLE);
        click(circle(main).getView().findViewById(R.id.tv_release));
        Activity release = next();
        RecyclerView photos = release.findViewById(R.id.recycle);
        for (int i = 0; i < 9; i++) {
            pick(release);
        }
        List<?> items = ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData();
        assertEquals(9, items.size());
        assertFalse(items.contains("footer"));
        click(row(photos, 0).findViewById(R.id.iv_delete));
        assertEquals("footer", items.get(8));
        ((EditText) release.findViewById(R.id.edit)).setText("八张照片");
        click(release.findViewById(R.id.tv_toolbar_right));
        assertTrue(until(release::isFinishing));
        refresh(plate);
        assertTrue(until(() -> contents(list(plate)).indexOf("八张照片") == 0));
        assertEquals(8, post(list(plate), 0).photos.split(",").length);
    }

    @Test
    public void sellSecondHand() {
        MainActivity main = signIn(PHONE, PASSWORD);
        View plate = plate(main, SECONDHAND);
        click(circle(main).getView().findViewById(R.id.tv_release));
        Activity sell = next();
        ((EditText) sell.findViewById(R.id.edit_title)).setText("洗衣机");
        ((EditText) sell.findViewById(R.id.edit_body)).setText("搬家转让洗衣机");
        ((ItemEditView) sell.findViewById(R.id.item_price)).setRightTitle("800");
        click(sell.findViewById(R.id.rl_all_new));
        click(sell.findViewById(R.id.rl_is_exchange));
        click(sell.findViewById(R.id.item_choose_type));
        Activity category = next();
        RecyclerView types = category.findViewById(R.id.recycle);
        assertTrue(until(() -> types.getAdapter().getItemCount() == 5));
        click(row(types, APPLIANCE));
        back(sell, category);
        assertEquals("家电", ((ItemView) sell.findViewById(R.id.item_choose_type)).getRightTitle());
        click(sell.findViewById(R.id.tv_toolbar_right));
        assertTrue(until(sell::isFinishing));
        assertEquals(string(R.string.release_success), toast());
        refresh(plate);
        assertTrue(until(() -> contents(list(plate)).size() == 2));
        filter(main, plate, APPLIANCE, R.id.ct_all_new, R.id.ct_middle);
        assertTrue(until(() -> contents(list(plate)).equals(Arrays.asList("搬家转让洗衣机"))));
    }

    @Test
    public void releaseChecks() {
        MainActivity main = signIn(PHONE, PASSWORD);
        plate(main, SECONDHAND);
        click(circle(main).getView().findViewById(R.id.tv_release));
        Activity sell = next();
        ((EditText) sell.findViewById(R.id.edit_body)).setText("旧自行车");
        click(sell.findViewById(R.id.tv_toolbar_right));
        assertEquals(string(R.string.ple_set_price), toast());
        ((ItemEditView) sell.findViewById(R.id.item_price)).setRightTitle("80");
        click(sell.findViewById(R.id.tv_toolbar_right));
        assertEquals(string(R.string.ple_choose_category), toast());
        assertFalse(sell.isFinishing());
        ((ViewPager) circle(main).getView().findViewById(R.id.vp_content)).setCurrentItem(CIRCLE);
        click(circle(main).getView().findViewById(R.id.tv_release));
        Activity release = next();
        ((EditText) release.findViewById(R.id.edit)).setText("  ");
        click(release.findViewById(R.id.tv_toolbar_right));
        assertEquals(string(R.string.content_no_empty), toast());
        run(500);
        assertFalse(release.isFinishing());
        assertFalse(TestApp.server.dump("posts").contains("旧自行车"));
    }

    @Test
    public void otherUsersPage() throws Exception {
        String token = otherNeighbour();
        api("neighborhood/api/post/save", token, "postType=2&categorieId=51&communityCode=1001&content=" + URLEncoder.encode("新邻居报到", "UTF-8"));
        View plate = plate(signIn(PHONE, PASSWORD), CIRCLE);
        RecyclerView list = list(plate);
        assertEquals("新邻居报到", contents(list).get(0));
        click(row(list, 0).findViewById(R.id.civ_head));
        Activity page = next();
        assertEquals("用户0009", ((TextView) page.findViewById(R.id.mine_name)).getText().toString());
        ViewPager tabs = page.findViewById(R.id.vp_content);
        assertEquals(1, tabs.getAdapter().getCount());
        assertEquals(string(R.string.he_release), tabs.getAdapter().getPageTitle(0));
        assertTrue(until(() -> contents(page.findViewById(R.id.recycle)).equals(Arrays.asList("新邻居报到"))));
    }

    // ---------- helpers ----------

    /** A tap; ButterKnife's debouncing lets the next one through after the looper has run. */
    private static void click(View v) {
        v.performClick();
        run(0);
    }

    private static FriendsCircleFragment circle(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendsCircleFragment) {
                return (FriendsCircleFragment) f;
            }
        }
        return null;
    }

    /** The community tab's page of a plate, once its list has loaded. */
    private static View plate(MainActivity main, int index) {
        assertTrue(until(() -> App.getInstance().getCurCommunity() != null));
        View tab = main.findViewById(R.id.community_rb);
        tab.setPressed(true);
        tab.performClick();
        tab.setPressed(false);
        assertTrue(until(() -> circle(main) != null && circle(main).getView() != null));
        ViewPager pager = circle(main).getView().findViewById(R.id.vp_content);
        assertTrue(until(() -> pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(index);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        assertTrue(until(() -> page.getView() != null && list(page.getView()).getAdapter().getItemCount() > 0));
        return page.getView();
    }

    /** Pull to refresh, as the user does after coming back to a list. */
    private static void refresh(View page) {
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        run(0);
    }

    /** Opens the filter, taps the given boxes and category row (-1: none), and applies it. */
    private static void filter(MainActivity main, View plate, int category, int... boxes) {
        click(plate.findViewById(R.id.tv_filter));
        Activity filter = next();
        RecyclerView types = filter.findViewById(R.id.recycle);
        assertTrue(until(() -> types.getAdapter().getItemCount() == 5));
        for (int id : boxes) {
            click(filter.findViewById(id));
        }
        if (category >= 0) {
            click(row(types, category).findViewById(R.id.tv));
        }
        click(filter.findViewById(R.id.tv_filter));
        back(main, filter);
    }

    /** Hands a finished activity's result to the one that started it, as Android would. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        run(0);
    }

    /** Adds a photo through the add tile: the gallery, and a picked image coming back. */
    private static void pick(Activity a) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = a.findViewById(R.id.recycle);
        int count = photos.getAdapter().getItemCount();
        click(row(photos, count - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File image = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(until(() -> ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().indexOf("footer") != count - 1));
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        run(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(View view) {
        return view.findViewById(R.id.recycle);
    }

    private static FriendsCircleBean post(RecyclerView list, int position) {
        return (FriendsCircleBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    private static List<String> contents(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            l.add(((FriendsCircleBean) o).content);
        }
        return l;
    }

    /** A second-hand item the signed-in neighbour put up before (plate 52). */
    private static void sell(String content, int money, int isNew, int item) {
        App.getApiService().friendsPost("2", "20001", "52", "1001", 1, null, content, null, null, money, isNew, item, 0).blockingFirst();
    }

    // ---------- another neighbour, on their own phone (the server's API) ----------

    /** Registers and logs in a second neighbour; returns its access token. */
    private static String otherNeighbour() throws Exception {
        String u = "user/user-server/api/";
        api(u + "validateCode/sendValidateCode?validateType=0&memberPhone=" + OTHER, null, null);
        api(u + "member/register", null, "memberPhone=" + OTHER + "&memberPassword=123456&validateCode=" + TestApp.server.lastCode(OTHER));
        return api(u + "user/login", null, "memberPhone=" + OTHER + "&memberPassword=123456")
                .getAsJsonObject("envBean").get("access_token").getAsString();
    }

    private static JsonObject api(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("access_token", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject o = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(o.toString(), 0, o.get("code").getAsInt());
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : null;
    }
}

/*
 * Drives the community tab's plates against the stub server: searching and filtering the
 * second-hand plate, joining a topic, publishing posts and second-hand items, the release form's
 * checks, and another user's page. Each test signs in, switches to a plate with plate(), which
 * waits for that plate's list to load, then acts through clicks, takes each newly started screen
 * with next() and polls for asynchronous results with until(). Items needed by a test are put up
 * through the API service with sell() before the plate is opened, so the plate's first load
 * already contains them. filter() opens the filter screen from a plate, ticks boxes and an
 * optional category row, and hands the result back to the main activity.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsPostReleaseActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.view.ItemEditView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The friends circle, part 2: search, filter, topics, publishing, another user's page. */
public class FriendsCircle2Test extends AppTest {

    /** Plates on the community tab, in the server's order. */
    private static final int CIRCLE = 0, SECONDHAND = 1, TOPIC = 2;
    /** goods_category rows: 家具, 家电 ... */
    private static final int FURNITURE = 0, APPLIANCE = 1;

    @Test
    public void searchSecondHand() {
        // The search screen is opened from the second-hand plate, so the expectations below hold
        // for that plate only.
        View plate = plate(signIn(PHONE, PASSWORD), SECONDHAND);
        click(plate.findViewById(R.id.tv_search));
        Activity search = next();
        RecyclerView list = search.findViewById(R.id.recycle);
        ((EditText) search.findViewById(R.id.edit)).setText("书桌");
        click(search.findViewById(R.id.iv_search));
        // Only the seed desk post matches, so the result list must hold exactly that one content
        // string.
        assertTrue(until(() -> contents(list).equals(Arrays.asList("九成新书桌转让，自提。"))));
        // 只搜本板块: 邻里圈的樱花帖搜不到
        ((EditText) search.findViewById(R.id.edit)).setText("樱花");
        click(search.findViewById(R.id.iv_search));
        // The list must drop the previous result rather than keep it, so a new search replaces the
        // list instead of appending to it.
        assertTrue(until(() -> contents(list).isEmpty()));
    }

    @Test
    public void filterSecondHand() {
        MainActivity main = signIn(PHONE, PASSWORD);
        // These are posted before plate() loads the list, so the plate starts with the seed desk
        // plus three items; the TV differs from the sofa only in item, and the wardrobe only in
        // price.
        sell("沙发", 500, 1, 41);
        sell("电视", 500, 1, 42);
        sell("衣柜", 2000, 1, 41);
        View plate = plate(main, SECONDHAND);
        // 全新, 100-1000, 家具: 旧书桌、电视、衣柜都不符合
        filter(main, plate, FURNITURE, R.id.ct_all_new, R.id.ct_middle);
        // The sofa is the only item left, so all three chosen conditions apply together rather
        // than any one of them.
        assertTrue(until(() -> contents(list(plate)).equals(Arrays.asList("沙发"))));
    }

    @Test
    public void filterPriceBands() {
        MainActivity main = signIn(PHONE, PASSWORD);
        sell("台灯", 50, 0, 45);
        sell("衣柜", 2000, 0, 41);
        View plate = plate(main, SECONDHAND);
        RecyclerView list = list(plate);
        // -1 selects no category row, so only the price box narrows the list; a 50 item lands in
        // ct_down and a 2000 item in ct_max.
        filter(main, plate, -1, R.id.ct_down);
        assertTrue(until(() -> contents(list).equals(Arrays.asList("台灯"))));
        filter(main, plate, -1, R.id.ct_middle);
        // The middle band keeps only the seed desk, not the lamp from the previous step, so each
        // filter call applies just the boxes ticked in it.
        assertTrue(until(() -> contents(list).equals(Arrays.asList("九成新书桌转让，自提。"))));
        filter(main, plate, -1, R.id.ct_max);
        assertTrue(until(() -> contents(list).equals(Arrays.asList("衣柜"))));
        // 重置: 不再筛选
        filter(main, plate, -1, R.id.tv_reset);
        // Three means the seed desk, the lamp and the wardrobe are all back.
        assertTrue(until(() -> contents(list).size() == 3));
    }

    @Test
    public void joinTopic() {
        View plate = plate(signIn(PHONE, PASSWORD), TOPIC);
        // The topic plate's first row is the seed topic; its title carries # marks here, while the
        // topic page's row shows it without them.
        assertEquals("#阳台花园#", text(row(list(plate), 0), R.id.tv_topic_title));
        click(row(list(plate), 0).findViewById(R.id.tv_topic_join));
        Activity topic = next();
        RecyclerView posts = topic.findViewById(R.id.recycleTopic);
        assertTrue(until(() -> posts.getAdapter().getItemCount() == 1));
        assertEquals("阳台花园", text(row(posts, 0), R.id.tv));
        click(topic.findViewById(R.id.iv_join));
        Activity release = next();
        ((EditText) release.findViewById(R.id.edit)).setText("我家的月季开了");
        click(release.findViewById(R.id.tv_toolbar_right));
        // A successful release finishes the release screen, which is why until() waits for
        // isFinishing before the toast is read.
        assertTrue(until(release::isFinishing));
        assertEquals(string(R.string.release_success), toast());
        // The topic list is reloaded with a pull before checking; the new post is expected at
        // position 1, after the seed post.
        drag(topic.findViewById(R.id.refreshLayoutTopic), 300);
        assertTrue(until(() -> posts.getAdapter().getItemCount() == 2));
        assertEquals("我家的月季开了", ((TextView) row(posts, 1).findViewById(R.id.tv_body)).getText().toString());
    }

    @Test
    public void publishPost() throws Exception {
        MainActivity main = signIn(PHONE, PASSWORD);
        View plate = plate(main, CIRCLE);
        // The release button belongs to the community tab, not the plate; with the circle plate
        // current it opens the plain post form, while sellSecondHand gets the sell form from the
        // same button.
        click(communityTab(main).getView().findViewById(R.id.tv_release));
        Activity release = next();
        addPhoto(release, release.findViewById(R.id.recycle));
        ((EditText) release.findViewById(R.id.edit)).setText("周末一起打球");
        click(release.findViewById(R.id.tv_toolbar_right));
        assertTrue(until(release::isFinishing));
        refresh(plate);
        assertTrue(until(() -> contents(list(plate)).indexOf("周末一起打球") == 0));
        // The stored photo address points into the stub server's files path, showing the photo was
        // uploaded before the post was sent.
        assertTrue(post(list(plate), 0).photos.startsWith(TestApp.server.baseUrl() + "files/"));

        // 拍照时页面被系统回收重建: 回来后照片仍然加上
        ActivityController<FriendsPostReleaseActivity> again = Robolectric.buildActivity(FriendsPostReleaseActivity.class, release.getIntent()).setup();
        // On the recreated form the first grid cell brings up an OperationSceneDialog, whose
        // btn_edit choice is followed by takePictureAfterRecreate.
        click(row(again.get().findViewById(R.id.recycle), 0));
        click(dialog(OperationSceneDialog.class).findViewById(R.id.btn_edit));
        takePictureAfterRecreate(again, () -> true);
        RecyclerView photos = again.get().findViewById(R.id.recycle);
        // The first grid item stops being the "footer" placeholder only once the picture has
        // reached the recreated screen.
        assertTrue(until(() -> !"footer".equals(items(photos).get(0))));
    }

    @Test
    public void nineImagesAtMost() throws Exception {
        MainActivity main = signIn(PHONE, PASSWORD);
        click(communityTab(main).getView().findViewById(R.id.tv_release));
        Activity release = next();
        RecyclerView photos = release.findViewById(R.id.recycle);
        for (int i = 0; i < 9; i++) {
            addPhoto(release, release.findViewById(R.id.recycle));
        }
        List<?> data = items(photos);
        // At nine photos the grid holds photos only, with no "footer" cell for adding more.
        assertEquals(9, data.size());
        assertFalse(data.contains("footer"));
        click(row(photos, 0).findViewById(R.id.iv_delete));
        // data is not fetched again after the delete; the same list object now ends with "footer"
        // at index 8, after the eight remaining photos.
        assertEquals("footer", data.get(8));
    }

    @Test
    public void sellSecondHand() {
        MainActivity main = signIn(PHONE, PASSWORD);
        View plate = plate(main, SECONDHAND);
        // With the second-hand plate current, the release button opens the sell form rather than
        // the plain post form.
        click(communityTab(main).getView().findViewById(R.id.tv_release));
        Activity sell = next();
        ((EditText) sell.findViewById(R.id.edit_title)).setText("洗衣机");
        ((EditText) sell.findViewById(R.id.edit_body)).setText("搬家转让洗衣机");
        ((ItemEditView) sell.findViewById(R.id.item_price)).setRightTitle("800");
        click(sell.findViewById(R.id.rl_all_new));
        click(sell.findViewById(R.id.rl_is_exchange));
        click(sell.findViewById(R.id.item_choose_type));
        Activity category = next();
        RecyclerView types = category.findViewById(R.id.recycle);
        // The category screen lists the same five categories as the filter screen; waiting for
        // them keeps row() from looking up a row that is not bound yet.
        assertTrue(until(() -> types.getAdapter().getItemCount() == 5));
        click(row(types, APPLIANCE));
        // returnResult hands the category screen's result to the sell form, which then shows the
        // chosen name.
        returnResult(sell, category);
        assertEquals("家电", rightTitle(sell, R.id.item_choose_type));
        click(sell.findViewById(R.id.tv_toolbar_right));
        assertTrue(until(sell::isFinishing));
        assertEquals(string(R.string.release_success), toast());
        refresh(plate);
        // Two is the seed desk plus the new washing machine.
        assertTrue(until(() -> contents(list(plate)).size() == 2));
        // The washing machine was marked new, costs 800 and is in the appliance row, so this
        // filter keeps it alone.
        filter(main, plate, APPLIANCE, R.id.ct_all_new, R.id.ct_middle);
        assertTrue(until(() -> contents(list(plate)).equals(Arrays.asList("搬家转让洗衣机"))));
    }

    @Test
    public void releaseChecks() {
        MainActivity main = signIn(PHONE, PASSWORD);
        // plate() is called only to make the second-hand plate current, so the release button
        // opens the sell form.
        plate(main, SECONDHAND);
        click(communityTab(main).getView().findViewById(R.id.tv_release));
        Activity sell = next();
        ((EditText) sell.findViewById(R.id.edit_body)).setText("旧自行车");
        click(sell.findViewById(R.id.tv_toolbar_right));
        // The price is checked first: with body text but no price the form stops at the price
        // toast.
        assertEquals(string(R.string.ple_set_price), toast());
        ((ItemEditView) sell.findViewById(R.id.item_price)).setRightTitle("80");
        click(sell.findViewById(R.id.tv_toolbar_right));
        // With a price set, the missing category is reported next and the form stays open.
        assertEquals(string(R.string.ple_choose_category), toast());
        assertFalse(sell.isFinishing());
        ((ViewPager) communityTab(main).getView().findViewById(R.id.vp_content)).setCurrentItem(CIRCLE);
        click(communityTab(main).getView().findViewById(R.id.tv_release));
        Activity release = next();
        ((EditText) release.findViewById(R.id.edit)).setText("  ");
        click(release.findViewById(R.id.tv_toolbar_right));
        assertEquals(string(R.string.content_no_empty), toast());
        // run(500) leaves time for any late finish; the form must still be open afterwards.
        run(500);
        assertFalse(release.isFinishing());
        // The server's posts hold no bicycle entry, so none of the refused submits reached it.
        assertFalse(TestApp.server.dump("posts").contains("旧自行车"));
    }

    @Test
    public void otherUsersPage() throws Exception {
        // The other neighbour posts before the sign-in, so this post is first in the circle
        // plate's first load.
        apiPost(otherNeighbour(), "新邻居报到");
        View plate = plate(signIn(PHONE, PASSWORD), CIRCLE);
        RecyclerView list = list(plate);
        assertEquals("新邻居报到", contents(list).get(0));
        click(row(list, 0).findViewById(R.id.civ_head));
        Activity page = next();
        assertEquals("用户0002", ((TextView) page.findViewById(R.id.mine_name)).getText().toString());
        ViewPager tabs = page.findViewById(R.id.vp_content);
        // Another user's page shows a single tab, for their releases, instead of the signed-in
        // user's own set.
        assertEquals(1, tabs.getAdapter().getCount());
        assertEquals(string(R.string.he_release), tabs.getAdapter().getPageTitle(0));
        assertTrue(until(() -> contents(page.findViewById(R.id.recycle)).equals(Arrays.asList("新邻居报到"))));
    }

    // ---------- helpers ----------

    /** The community tab's page of a plate, once its list has loaded. */
    private static View plate(MainActivity main, int index) {
        // communityTab switches the main screen to the community tab and returns its fragment.
        Fragment circle = communityTab(main);
        ((ViewPager) circle.getView().findViewById(R.id.vp_content)).setCurrentItem(index);
        // plate(circle, index) returns the fragment behind that page of the tab's pager.
        Fragment page = plate(circle, index);
        // Waits until the page has a view and a non-empty list, so this helper cannot be used on a
        // plate whose list stays empty: until() would give up and the assertion fails.
        assertTrue(until(() -> page.getView() != null && list(page).getAdapter().getItemCount() > 0));
        return page.getView();
    }

    /** Pull to refresh, as the user does after coming back to a list. */
    private static void refresh(View page) {
        // A 300 drag on the plate's refresh layout triggers its pull-to-refresh.
        drag(page.findViewById(R.id.refreshLayout), 300);
    }

    /** Opens the filter, taps the given boxes and category row (-1: none), and applies it. */
    private static void filter(MainActivity main, View plate, int category, int... boxes) {
        click(plate.findViewById(R.id.tv_filter));
        Activity filter = next();
        RecyclerView types = filter.findViewById(R.id.recycle);
        // The category rows must be bound before a row is tapped; five is the number of categories
        // in the seed data.
        assertTrue(until(() -> types.getAdapter().getItemCount() == 5));
        for (int id : boxes) {
            click(filter.findViewById(id));
        }
        if (category >= 0) {
            // The tap goes to the row's tv child, which is where the row takes its selection.
            click(row(types, category).findViewById(R.id.tv));
        }
        // The filter screen's own tv_filter button applies the choice and ends the screen.
        click(filter.findViewById(R.id.tv_filter));
        // The result goes to the main activity, which hosts the plate fragment that started the
        // filter screen.
        returnResult(main, filter);
    }

    private static RecyclerView list(View view) {
        return view.findViewById(R.id.recycle);
    }

    /**
     * Every item is cast to FriendsCircleBean, so this works only on lists of posts.
     */
    private static List<String> contents(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (Object o : items(list)) {
            l.add(((FriendsCircleBean) o).content);
        }
        return l;
    }

    /** A second-hand item the signed-in neighbour put up before (plate 52). */
    private static void sell(String content, int money, int isNew, int item) {
        // blockingFirst waits for the reply, so the item is on the server before the test opens a
        // plate; money is compared with the filter's price bands and isNew with the new-only box.
        App.getApiService().friendsPost("2", "20001", "52", "1001", 1, null, content, null, null, money, isNew, item, 0).blockingFirst();
    }
}

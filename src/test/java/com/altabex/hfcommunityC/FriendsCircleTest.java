/*
 * Exercises the friends circle for the certified neighbour: plate paging and refresh, opening a
 * post from the home list, comments and reply threads, likes, deleting, complaining, copying and
 * hiding, plus the rules for uncertified users, server failure and empty input. A second neighbour
 * acts only through the server API via otherNeighbour(), apiPost() and comment(), called before
 * the sign-in so the first loads already include their data. detail() signs in, keeps the main
 * activity in current for later steps, and opens a post from the first plate. index() and
 * commentIndex() locate rows by post id or comment text, because positions follow the server's
 * ordering. Server-side effects are checked through TestApp.server.dump().
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.activity.ImagePreviewActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsCommentDetailActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsComplaintActivity;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.fragment.FriendsCircleFragment;
import com.altabex.hfcommunityC.fragment.MainFragment;
import com.altabex.hfcommunityC.net.OkHttpInterceptor;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import stubserver.StubServer;

/**
 * The friends circle from the community tab (and the home list) for the certified neighbour;
 * a second, uncertified neighbour posts and comments from their own phone (the server's API).
 */
public class FriendsCircleTest extends AppTest {

    // ---------- one test a job ----------

    @Test
    public void browsePlatesPagedWithRefreshAndLoadMore() throws Exception {
        // Sixteen posts on top of the circle plate's two seed posts make 18, more than one page.
        String other = otherNeighbour();
        for (int i = 0; i < 16; i++) {
            apiPost(other, "帖子" + i);
        }
        Fragment circle = communityTab(signIn(PHONE, PASSWORD));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) circle.getView().findViewById(R.id.tab_top)).getChildAt(0);
        // The plate tabs sit inside the first child of tab_top; three plates, the second titled
        // 二手闲置.
        assertEquals(3, tabs.getChildCount());
        assertEquals("二手闲置", ((TextView) tabs.getChildAt(1)).getText().toString());
        RecyclerView list = list(plate(circle, 0));
        // The first load stops at 15 items although 18 exist, so a page holds 15.
        assertTrue(until(() -> items(list).size() == 15));
        // loadMoreAfterAFailure loads the next page after a failed attempt and expects all 18
        // posts.
        loadMoreAfterAFailure(plate(circle, 0).getView().findViewById(R.id.refreshLayout), list, 18);
        apiPost(other, "最新");
        list.scrollToPosition(0);
        // run(0) lets the scroll take effect before the pull, which starts from the top of the
        // list.
        run(0);
        drag(plate(circle, 0).getView().findViewById(R.id.refreshLayout), 300);
        // A refresh reloads only the first page: the list drops back to 15 items, headed by the
        // newest post.
        assertTrue(until(() -> items(list).size() == 15 && "最新".equals(post(list, 0).content)));
        touch(tabs.getChildAt(1));
        // The second-hand plate loads lazily on first switch; its only item is the seed post
        // 40004.
        assertTrue(until(() -> plate(circle, 1).getView() != null && items(list(plate(circle, 1))).size() == 1));
        assertEquals("40004", post(list(plate(circle, 1)), 0).postId);
    }

    /** A phone-sized screen: the home list only gets the height left under the banner and services. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void detailAndImagesFromTheHomeList() {
        MainActivity main = signIn(PHONE, PASSWORD);
        RecyclerView home = list(fragment(main, MainFragment.class));
        assertTrue(until(() -> !items(home).isEmpty()));
        // The row is found by post id, since the home list's order comes from the server.
        row(home, index(home, "40003")).performClick();
        FriendsDetailActivity detail = next();
        assertTrue(until(() -> text(detail, R.id.tv_body).equals("今天小区的樱花开了，很漂亮！")));
        assertEquals("邻居李四", text(detail, R.id.tv_name));
        ViewGroup nine = detail.findViewById(R.id.nine);
        // Post 40003 has one image, so the preview's indicator reads 1/1.
        assertEquals(1, nine.getChildCount());
        nine.getChildAt(0).performClick();
        ImagePreviewActivity preview = next();
        assertEquals("1/1", text(preview, R.id.tv_indicator));
    }

    @Test
    public void commentReplyAndTheReplyThread() throws Exception {
        // The other neighbour's comment exists before sign-in, so the detail opens with one
        // comment.
        comment(otherNeighbour(), "40003", "真好看");
        FriendsDetailActivity detail = detail("40003");
        RecyclerView comments = detail.findViewById(R.id.recycle);
        ((TextView) detail.findViewById(R.id.edit)).setText("我也去看看");
        detail.findViewById(R.id.tv_release).performClick();
        // The own comment makes two, and a successful send also clears the input box.
        assertTrue(until(() -> items(comments).size() == 2 && text(detail, R.id.edit).isEmpty()));
        // Tapping a comment's body opens an action sheet; tapping the row itself opens the thread,
        // as further down.
        row(comments, commentIndex(comments, "真好看")).findViewById(R.id.tv_body).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reply).performClick();
        reply("谢谢");
        // The reply shows under the comment in tv_line1, ending with a space and the reply text.
        assertTrue(until(() -> text(row(comments, commentIndex(comments, "真好看")), R.id.tv_line1).endsWith(" 谢谢")));
        assertEquals(View.VISIBLE, row(comments, commentIndex(comments, "真好看")).findViewById(R.id.ll_reply).getVisibility());

        row(comments, commentIndex(comments, "真好看")).performClick();
        FriendsCommentDetailActivity thread = next();
        RecyclerView replies = thread.findViewById(R.id.recycle);
        // The thread's title counts the replies, one so far.
        assertTrue(until(() -> text(thread, R.id.toolbar_title).equals("共1条回复")));
        assertEquals("谢谢", ((FriendsCircleBean.CommentsBean.DialogBean.DataBean) items(replies).get(0)).content);
        // The thread's toolbar button opens the same reply dialog; the count and the list both
        // move to two.
        thread.findViewById(R.id.tv_toolbar_right).performClick();
        reply("周末一起去");
        assertTrue(until(() -> text(thread, R.id.toolbar_title).equals("共2条回复") && items(replies).size() == 2));
    }

    @Test
    public void likeAndUnlikeAPostAndAComment() throws Exception {
        // The comment gives the detail screen something to like further down.
        comment(otherNeighbour(), "40003", "真好看");
        Fragment circle = communityTab(signIn(PHONE, PASSWORD));
        RecyclerView list = list(plate(circle, 0));
        assertTrue(until(() -> !items(list).isEmpty()));
        CheckBox like = row(list, index(list, "40003")).findViewById(R.id.cb_like_status);
        touch(like);
        // A like from the list flips the box and shows the count as 1.
        assertTrue(until(() -> like.getText().toString().equals("1") && like.isChecked()));

        row(list, index(list, "40003")).performClick();
        FriendsDetailActivity detail = next();
        CheckBox postLike = detail.findViewById(R.id.cb_like_status);
        // The detail screen loads the like just made in the list.
        assertTrue(until(() -> postLike.isChecked() && postLike.getText().toString().equals("1")));
        touch(postLike);
        assertTrue(until(() -> postLike.getText().toString().equals("0")));
        RecyclerView comments = detail.findViewById(R.id.recycle);
        assertTrue(until(() -> !items(comments).isEmpty()));
        touch(row(comments, 0).findViewById(R.id.cb_like_status));
        // A comment's like is shown in its own row, separate from the post's count.
        assertTrue(until(() -> ((CheckBox) row(comments, 0).findViewById(R.id.cb_like_status)).getText().toString().equals("1")));

        row(comments, 0).performClick();
        FriendsCommentDetailActivity thread = next();
        assertTrue(until(() -> text(thread, R.id.toolbar_title).equals("共0条回复")));
        CheckBox commentLike = thread.findViewById(R.id.cb_like_status);
        // The thread screen opens with the comment's like already checked, as set on the detail
        // screen.
        assertTrue(commentLike.isChecked());
        touch(commentLike);
        assertTrue(until(() -> !commentLike.isChecked() && commentLike.getText().toString().equals("0")));
    }

    @Test
    public void deleteMyPostAndMyComment() throws Exception {
        FriendsDetailActivity detail = detail("40003");
        RecyclerView comments = detail.findViewById(R.id.recycle);
        ((TextView) detail.findViewById(R.id.edit)).setText("我的评论");
        detail.findViewById(R.id.tv_release).performClick();
        assertTrue(until(() -> items(comments).size() == 1));
        row(comments, 0).findViewById(R.id.tv_body).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_reply).getVisibility());
        sheet.findViewById(R.id.btn_delete).performClick();
        assertTrue(until(() -> items(comments).isEmpty()));
        // The delete also removes the comment on the server, not only from the list.
        assertFalse(TestApp.server.dump("comments").contains("我的评论"));
        // Finishing the detail returns to current, the main screen detail() signed in to.
        detail.finish();

        Fragment circle = communityTab(current);
        RecyclerView list = list(plate(circle, 0));
        row(list, index(list, "40003")).findViewById(R.id.iv_setting).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // For the user's own post the sheet hides report and offers delete.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_report).getVisibility());
        sheet.findViewById(R.id.btn_delete).performClick();
        expectToast(R.string.delete_success);
        assertEquals(-1, index(list, "40003"));
        // The quotes match the id as a JSON string value, so the post is gone from the server's
        // posts.
        assertFalse(TestApp.server.dump("posts").contains("\"40003\""));
    }

    @Test
    public void complainAboutAPost() throws Exception {
        // apiPost returns the new post's id, used to find its row and to check the stored
        // complaint.
        String postId = apiPost(otherNeighbour(), "出售二手自行车");
        Fragment circle = communityTab(signIn(PHONE, PASSWORD));
        RecyclerView list = list(plate(circle, 0));
        assertTrue(until(() -> index(list, postId) >= 0));
        row(list, index(list, postId)).findViewById(R.id.iv_setting).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For someone else's post the sheet hides delete and offers report.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_delete).getVisibility());
        sheet.findViewById(R.id.btn_report).performClick();
        FriendsComplaintActivity complaint = next();
        // The complaint screen names the author with a leading @ and quotes the post's body.
        assertEquals("@用户0002", text(complaint, R.id.tv_name));
        assertEquals("出售二手自行车", text(complaint, R.id.tv_body));
        RecyclerView types = complaint.findViewById(R.id.recycle);
        assertTrue(until(() -> items(types).size() == 4));
        row(types, 0).findViewById(R.id.tv).performClick();
        ((TextView) complaint.findViewById(R.id.edit)).setText("广告贴");
        complaint.findViewById(R.id.tv_upadte).performClick();
        assertTrue(until(complaint::isFinishing));
        assertEquals(string(R.string.confirm_success), toast());
        JsonObject stored = new JsonParser().parse(TestApp.server.dump("complaints")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(postId, stored.get("postId").getAsString());
        // Type row 0 is stored with complaintsTypeId 31.
        assertEquals("31", stored.get("complaintsTypeId").getAsString());
        assertEquals("广告贴", stored.get("content").getAsString());
        // A complaint raised from a post carries no commentId; the one in
        // emptyCommentsAndComplaintsAreRefused, raised from a comment, does.
        assertFalse(stored.has("commentId"));
    }

    @Test
    public void copyAPostsTextAndHideAnAd() {
        Fragment circle = communityTab(signIn(PHONE, PASSWORD));
        RecyclerView list = list(plate(circle, 0));
        // Waiting for 40002 ensures both seed posts are listed before acting on 40003.
        assertTrue(until(() -> index(list, "40002") >= 0));
        row(list, index(list, "40003")).findViewById(R.id.iv_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天小区的樱花开了，很漂亮！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copy_success), toast());
        row(list, index(list, "40002")).findViewById(R.id.tv_visibility).performClick();
        // tv_visibility hides the post from this list only: the server still holds 40002.
        assertEquals(-1, index(list, "40002"));
        assertTrue(TestApp.server.dump("posts").contains("\"40002\""));
    }

    // ---------- the rules the jobs rest on ----------

    @Test
    public void theTabAsksTheUncertifiedToCertify() throws Exception {
        // Creates the second, uncertified neighbour so their sign-in can succeed.
        otherNeighbour();
        MainActivity main = signIn(OTHER_PHONE, PASSWORD);
        assertTrue(until(() -> text(main, R.id.tv_community_state).equals(string(R.string.go_to_certification))));
        tab(main, R.id.community_rb);
        // The tab switch is refused with a toast, so no FriendsCircleFragment is ever created.
        assertEquals(string(R.string.ple_go_certification), toast());
        assertNull(fragment(main, FriendsCircleFragment.class));
    }

    @Test
    public void whenTheServerFailsALikeRollsBackOnceAndTheFirstPageOffersReload() throws Exception {
        FriendsDetailActivity detail = detail("40003");
        CheckBox like = detail.findViewById(R.id.cb_like_status);
        settle(); // the screens' own loads finish before the server goes away
        // The port is kept so the server can be restarted where the app already points.
        int port = TestApp.server.getPort();
        TestApp.server.stop();
        // The toast count before the tap, to prove below that the failure shows a new toast.
        int toasts = ShadowToast.shownToastCount();
        touch(like);
        assertTrue(until(() -> !like.isChecked())); // the failure puts the box back and says so
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertFalse(until(like::isChecked)); // and sends nothing more, which would fail and flip it again
        // The count is back to 0 after the rollback.
        assertEquals("0", like.getText().toString());
        detail.finish();

        Fragment plate = plate(communityTab(current), 0);
        RecyclerView list = list(plate);
        // The two seed posts loaded before the server stopped.
        assertEquals(2, items(list).size());
        drag(plate.getView().findViewById(R.id.refreshLayout), 300);
        View error = plate.getView().findViewById(R.id.rl_load_error);
        // A failed first-page refresh swaps the list for the error view even though items were
        // already shown.
        assertTrue(until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, plate.getView().findViewById(R.id.refreshLayout).getVisibility());

        // the server is back (started afresh, so the session is renewed as a new login would)
        TestApp.server = StubServer.start(port);
        JsonObject env = apiLogin(PHONE).getAsJsonObject("envBean");
        // The new refresh token is stored under OkHttpInterceptor.HEADER_REFRESH_TOKEN in SPUtils,
        // since the restarted server has dropped the old session.
        SPUtils.getInstance().put(OkHttpInterceptor.HEADER_REFRESH_TOKEN, env.get("refresh_token").getAsString());
        // A third post, so a successful reload shows 3 items: the two seeds plus this one.
        apiPost(env.get("access_token").getAsString(), "恢复了");
        plate.getView().findViewById(R.id.btn_reload).performClick();
        assertTrue(until(() -> items(list).size() == 3));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, plate.getView().findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void emptyCommentsAndComplaintsAreRefused() throws Exception {
        // The comment id is kept to check that the later complaint refers to this comment.
        String commentId = comment(otherNeighbour(), "40003", "真好看");
        FriendsDetailActivity detail = detail("40003");
        RecyclerView comments = detail.findViewById(R.id.recycle);
        ((TextView) detail.findViewById(R.id.edit)).setText("  ");
        detail.findViewById(R.id.tv_release).performClick();
        assertEquals(string(R.string.ple_set_comment_content), toast());
        row(comments, 0).findViewById(R.id.tv_body).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reply).performClick();
        reply("");
        assertEquals(string(R.string.ple_set_comment_content), toast());
        // The refused reply leaves its dialog open for another try.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the next getLatestDialog() returns the new action sheet, not this dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // 没有网络, 投诉类型没有加载: 提交只提示选类型
        offline(true);
        row(comments, 0).findViewById(R.id.tv_body).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        FriendsComplaintActivity offline = next();
        // run(1000) gives the type load time to fail while offline.
        run(1000);
        ((TextView) offline.findViewById(R.id.edit)).setText("骂人");
        offline.findViewById(R.id.tv_upadte).performClick();
        assertEquals(string(R.string.ple_set_complaint_type), toast());
        offline(false);

        row(comments, 0).findViewById(R.id.tv_body).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        FriendsComplaintActivity complaint = next();
        RecyclerView types = complaint.findViewById(R.id.recycle);
        assertTrue(until(() -> items(types).size() == 4));
        ((TextView) complaint.findViewById(R.id.edit)).setText("骂人");
        complaint.findViewById(R.id.tv_upadte).performClick();
        // Even with the types loaded, a complaint without a chosen type is refused.
        assertEquals(string(R.string.ple_set_complaint_type), toast());
        row(types, 1).findViewById(R.id.tv).performClick();
        // The stored type further down is the one for row 3, so a later tap replaces an earlier
        // one.
        row(types, 3).findViewById(R.id.tv).performClick();
        ((TextView) complaint.findViewById(R.id.edit)).setText("");
        complaint.findViewById(R.id.tv_upadte).performClick();
        assertEquals(string(R.string.content_no_empty), toast());
        // Neither refused submit reached the server: the complaints dump is still an empty array.
        assertEquals("[]", TestApp.server.dump("complaints"));
        ((TextView) complaint.findViewById(R.id.edit)).setText("骂人");
        run(0); // ButterKnife lets one click through per frame
        complaint.findViewById(R.id.tv_upadte).performClick();
        assertTrue(until(complaint::isFinishing));
        JsonObject stored = new JsonParser().parse(TestApp.server.dump("complaints")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("34", stored.get("complaintsTypeId").getAsString());
        // Raised from a comment's sheet, the complaint carries that comment's id.
        assertEquals(commentId, stored.get("commentId").getAsString());
    }

    // ---------- the screens ----------

    /** The main screen detail() signed in to. */
    private MainActivity current;

    /**
     * Linear scan by post id; -1 when absent, which tests use to show a post has left the list.
     */
    private static int index(RecyclerView list, String postId) {
        for (int i = 0; i < items(list).size(); i++) {
            if (post(list, i).postId.equals(postId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first comment whose text matches, or -1; items are cast to CommentsBean, so only
     * for a detail screen's comment list.
     */
    private static int commentIndex(RecyclerView comments, String content) {
        for (int i = 0; i < items(comments).size(); i++) {
            if (((FriendsCircleBean.CommentsBean) items(comments).get(i)).content.equals(content)) {
                return i;
            }
        }
        return -1;
    }

    /** Types into the reply dialog that is up and sends. */
    private static void reply(String text) {
        // Acts on the latest dialog, so it must be called right after the reply dialog has opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_commit).performClick();
    }

    /** The detail of a post, opened from the first plate of the community tab. */
    private FriendsDetailActivity detail(String postId) {
        // Signs in afresh and keeps the main screen in current.
        current = signIn(PHONE, PASSWORD);
        Fragment circle = communityTab(current);
        RecyclerView list = list(plate(circle, 0));
        assertTrue(until(() -> index(list, postId) >= 0));
        row(list, index(list, postId)).performClick();
        FriendsDetailActivity detail = next();
        // Waits until the post body is loaded, so callers act on a filled detail screen.
        assertTrue(until(() -> !text(detail, R.id.tv_body).isEmpty()));
        return detail;
    }

    // ---------- another neighbour, on their own phone (the server's API) ----------

    private static String comment(String token, String postId, String content) throws Exception {
        // Posts a form-encoded comment on the given post with the other neighbour's token; the
        // content is URL-encoded as UTF-8 and the new comment's id is read back from the reply.
        return api("neighborhood/api/comment/" + postId, token, "communityCode=1001&content=" + URLEncoder.encode(content, "UTF-8"))
                .getAsJsonObject().get("commentId").getAsString();
    }
}

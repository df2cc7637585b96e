/*
 * Shows one community post with its comments and lets the user comment, reply, like, report or
 * delete. getBundleExtras stores the post id, initView sets up the comment list and its listeners,
 * and onResume calls getData. getData fetches the post, caches it in baseBean and postType, and
 * hands it to setDetail, which fills the views and the comment adapter. Most changes (reply,
 * comment like, comment delete) call getData again on success, so the screen is rebuilt from the
 * server's copy. The post-level actions read baseBean, so they rely on a load having succeeded
 * first. The which value used by settingShow, commentedReply and deleteReport picks the comment
 * itself (1) or its first or second child reply (2, 3).
 */
package com.altabex.hfcommunityC.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.friends.FriendsCommentDetailActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsComplaintActivity;
import com.altabex.hfcommunityC.adapter.ExternalCommentListAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.dialog.ReplyDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;
import com.altabex.hfcommunityC.view.NineGridView;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsDetailActivity extends BaseActivity {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_hint_ding)
    TextView tvHintDing;
    @BindView(R.id.tv_sell_name)
    TextView tvSellName;
    @BindView(R.id.tv_all_new)
    TextView tvAllNew;
    @BindView(R.id.tv_can_exchange)
    TextView tvCanExchange;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_body)
    TextView tvBody;
    @BindView(R.id.nine)
    NineGridView nine;
    @BindView(R.id.ct_msg_num)
    CheckedTextView ctMsgNum;
    @BindView(R.id.cb_like_status)
    CheckBox cbLikeStatus;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Id of the post to display; onResume refuses to load when it is empty.
     */
    private String postId;
    private ExternalCommentListAdapter adapter;
    /**
     * Last loaded post, replaced by every successful getData and null until the first load
     * completes; deletePost, postReply and postSettingShow read it.
     */
    private FriendsCircleBean baseBean;
    /**
     * Post type from the last load, forwarded to the comment detail and complaint screens.
     */
    private int postType;
    private ReplyDialog replyDialog;
    /**
     * Kept in a field so the dialog's own click handler can dismiss it; each settingShow or
     * postSettingShow call replaces it.
     */
    private FriendsCircleSettingDialog friendsCircleSettingDialog;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing key leaves the id null, which onResume reports as a data error instead of
        // sending a request.
        postId = extras.getString("post_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.main_body));
        // These three labels are hidden here, and nothing in setDetail shows them again.
        tvHintDing.setVisibility(View.GONE);
        tvCanExchange.setVisibility(View.GONE);
        tvAllNew.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        // The adapter starts empty; setrecycle fills it after each load.
        adapter = new ExternalCommentListAdapter(null);
        recycle.setAdapter(adapter);

        initListener();

        // Tapping the input turns focusability back on, since opening the reply dialog turns it
        // off, then requests focus.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                edit.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the profile, complaint or comment screens
        // reloads the post. An empty id stops here with a toast and sends no request.
        if (TextUtils.isEmpty(postId)){
            ToastUtils.showShort(mContext.getString(R.string.data_error));
            return;
        }
        getData();

    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because setrecycle fills the adapter only with comment beans.
                FriendsCircleBean.CommentsBean commentsBean = (FriendsCircleBean.CommentsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_name: {
                        Bundle bundle = new Bundle();
                        // Opens the commenter's profile, passing which_from 2 and the commenter's
                        // id, name and avatar.
                        bundle.putInt("which_from", 2);
                        bundle.putString("memberCode", commentsBean.memberId);
                        bundle.putString("name", commentsBean.memberUserName);
                        bundle.putString("head_url", commentsBean.memberPicUrl);
                        Start.start(FriendsDetailActivity.this, UserMainActivity.class, bundle);
                    }
                    break;
                    // Likes the comment; the new count arrives through the full reload in
                    // setRelayLike, not through a local update.
                    case R.id.cb_like_status:
                        //点赞
                        setRelayLike(commentsBean.commentId);
                        break;
                    case R.id.tv_body: {
                        // Tapping the comment body opens settings for the comment itself (which
                        // 1). replyMyself is true when the current member code equals the
                        // comment's author, and that changes the dialog mode.
                        boolean replyMyself = isReplyMyself(App.getInstance().getCurUser().memberCode, commentsBean.memberId);
                        settingShow(commentsBean, replyMyself, 1);
                    }
                    break;
                    case R.id.tv_line1: {
                        // The two inline reply lines map to children index 0 and 1 (which 2 and
                        // 3). The row must hold that many children, or get throws
                        // IndexOutOfBoundsException.
                        boolean replyMyself = isReplyMyself(App.getInstance().getCurUser().memberCode, commentsBean.children.get(0).memberId);
                        settingShow(commentsBean, replyMyself, 2);
                    }
                    break;
                    case R.id.tv_line2: {
                        boolean replyMyself = isReplyMyself(App.getInstance().getCurUser().memberCode, commentsBean.children.get(1).memberId);
                        settingShow(commentsBean, replyMyself, 3);
                    }
                    break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts the comment detail screen with request code 1599; onActivityResult
                // reloads when that screen returns RESULT_OK with data.
                FriendsCircleBean.CommentsBean commentsBean = (FriendsCircleBean.CommentsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commentsBean", commentsBean);
                bundle.putInt("postType", postType);
                Start.start(FriendsDetailActivity.this, FriendsCommentDetailActivity.class, bundle, 1599);
            }
        });
    }

    /**
     * Builds the settings dialog for one comment target. The last constructor argument is 2 when
     * the current user wrote the target and 1 otherwise. which is passed unchanged to the reply,
     * complaint and delete paths, and every button dismisses the dialog after acting.
     */
    private void settingShow(FriendsCircleBean.CommentsBean commentsBean, boolean replyMyself, int which) {
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_reply:
                        // Reply opens a separate input dialog whose commit sends the typed text to
                        // the same target. The inline input is made unfocusable so it cannot take
                        // focus while the dialog is open.
                        replyDialog = new ReplyDialog(mContext);
                        replyDialog.setHintText(mContext.getString(R.string.say_something))
                                .setOnBtnCommitClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commentedReply(commentsBean, replyDialog.getContent(), which);
                                        replyDialog.dismiss();
                                    }
                                }).show();

                        edit.setFocusable(false);
                        break;
                    case R.id.btn_report: {
                        // The complaint screen gets which, the post type and the whole comment
                        // bean, so it can tell which reply is reported.
                        Bundle bundle = new Bundle();
                        bundle.putInt("which", which);
                        bundle.putInt("postType", postType);
                        bundle.putSerializable("commentsBean", commentsBean);
                        Start.start(FriendsDetailActivity.this, FriendsComplaintActivity.class, bundle);
                    }
                    break;
                    case R.id.btn_delete: {
                        deleteReport(commentsBean, which);
                    }
                    break;
                }
                friendsCircleSettingDialog.dismiss();
            }
        }, replyMyself ? 2 : 1);
        friendsCircleSettingDialog.show();
    }

    /**
     * 删除评论回复
     */
    private void deleteReport(FriendsCircleBean.CommentsBean commentsBean, int which) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().deleteCommented(which == 1 ? commentsBean.commentId :
                (which == 2 ? commentsBean.children.get(0).commentId : commentsBean.children.get(1).commentId))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        getData();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 删除帖子
     */
    private void deletePost() {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().deletePost(baseBean.postId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(mContext.getString(R.string.delete_success));
                        FriendsDetailActivity.this.finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 回复评论
     *
     * @param commentsBean
     * @param content
     * @param which        1、评论本身  2、第一条回复  3、第二条回复
     */
    private void commentedReply(FriendsCircleBean.CommentsBean commentsBean, String content, int which) {
        LoadingDialogUtils.showLoadingDialog(this);
        // Any which other than 1 or 2 targets the second child, so 3 and larger values all use
        // children.get(1). The community id sent is the current user's, not the post's.
        App.getApiService().commentedReply(which == 1 ? commentsBean.commentId :
                (which == 2 ? commentsBean.children.get(0).commentId : commentsBean.children.get(1).commentId),
                App.getInstance().getCurCommunityId(),
                content)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        getData();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 回复 post
     *
     * @param content
     */
    private void postReply(String content) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().postReply(baseBean.postId, App.getInstance().getCurCommunityId(), content)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // The input is cleared only after the server accepts the reply, so a
                        // failed send keeps the typed text.
                        edit.setText("");
                        getData();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Plain string equality: a null myMemberCode throws NullPointerException, while a null
     * memberId just gives false.
     */
    private boolean isReplyMyself(String myMemberCode, String memberId) {
        return myMemberCode.equals(memberId);
    }

    /**
     * Sends a like for a comment with type argument 2 (the post like in setDetail uses 1), then
     * reloads the whole post. The error handler closes the loading dialog before passing the error
     * on to the shared handler.
     */
    private void setRelayLike(String commentId) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().setIsLike(commentId, App.getInstance().getCurCommunityId(), 2)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        getData();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialogUtils.cancelLoadingDialog();
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Fetches the post by postId. On success it stores postType and baseBean before setDetail
     * runs, so later post actions read the fresh bean.
     */
    private void getData() {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().getPostDetail(postId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<FriendsCircleBean>() {
                    @Override
                    public void onSuccess(FriendsCircleBean bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        postType = bean.postType;
                        baseBean = bean;
                        setDetail(bean);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Fills the header, price, body, photos, counters and comments from the bean. It runs on every
     * reload and registers a new like listener each time.
     */
    private void setDetail(FriendsCircleBean bean) {
        GlideUtil.loadHead(mContext, civHead, bean.memberPicUrl);
        tvName.setText(bean.memberUserName);
        tvTime.setText(CommonUtils.getTimeDifferenceCN(bean.createDate));
        tvAddress.setText(bean.communityName);

        // Only a positive amount shows the price and sell-name labels; zero or a negative amount
        // hides both.
        if (bean.money > 0) {
            // Shows the amount after a fixed prefix character.
            tvPrice.setText("\uffe5" + bean.money);
            tvSellName.setText(bean.contentDesc);
        } else {
            tvPrice.setVisibility(View.GONE);
            tvSellName.setVisibility(View.GONE);
        }

        tvBody.setText(bean.content);

        String photos = bean.photos;
        // Photos arrive as one comma-separated string. An empty value hides the grid; otherwise
        // each piece becomes one URL, so "a,b" gives two images.
        if (TextUtils.isEmpty(photos)) {
            nine.setVisibility(View.GONE);
        } else {
            ArrayList<String> list = getList(photos.split(","));
            nine.setUrls(list);
            nine.setOnNineListener(new NineGridView.OnNineClickListener() {
                @Override
                public void onNineListener(View v, int index, String url) {
                    // The preview gets the full list, split again from bean.photos, and opens at
                    // the tapped index.
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    intent.putStringArrayListExtra("imageList",
                            getList(bean.photos.split(",")));
                    intent.putExtra("start_item_image_position", index);
                    mContext.startActivity(intent);
                }
            });
        }

        ctMsgNum.setText(String.valueOf(bean.commentCounts));
        cbLikeStatus.setText(String.valueOf(bean.likeCounts));
        // Any non-zero isLike counts as liked.
        cbLikeStatus.setChecked(bean.isLike != 0);
        cbLikeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // 只响应点击: 重新加载和失败回滚的 setChecked 不再发请求
                if (!buttonView.isPressed()) return;
                // The post like uses type 1 and the post's own community code, while the comment
                // like in setRelayLike uses type 2 and the current community.
                App.getApiService().setIsLike(bean.postId, bean.communityCode, 1)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object data) {
                                // On success the bean and label are updated locally instead of
                                // reloading: checking adds one and unchecking subtracts one, so 5
                                // becomes 6 or 4.
                                if (isChecked) {
                                    bean.isLike = 1;
                                    bean.likeCounts = bean.likeCounts + 1;
                                } else {
                                    bean.isLike = 0;
                                    bean.likeCounts = bean.likeCounts - 1;
                                }
                                cbLikeStatus.setText(String.valueOf(bean.likeCounts));
                            }
                        }, new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the box goes back to its previous state, and the
                                // count text stays unchanged because it is only updated on
                                // success.
                                cbLikeStatus.setChecked(!isChecked);
                                super.accept(throwable);
                            }
                        });
            }
        });

        setrecycle(bean.comments);
    }

    private void setrecycle(List<FriendsCircleBean.CommentsBean> comments) {
        // Replaces the adapter's whole list with the loaded comments.
        adapter.setNewData(comments);
    }

    /**
     * Copies the split pieces into a mutable ArrayList, the type that putStringArrayListExtra
     * needs.
     */
    private ArrayList<String> getList(String[] split) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, split);
        return list;
    }

    @OnClick({R.id.iv_setting, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                postSettingShow();
                break;
            case R.id.tv_release:
                // The trimmed text must be non-empty; whitespace-only input shows a prompt and
                // sends nothing.
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    postReply(edit.getText().toString().trim());
                } else {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_comment_content));
                }
                break;
        }
    }

    /**
     * Settings for the post itself; it needs baseBean loaded, or the memberId lookup throws. The
     * dialog mode is 2 for the user's own post and 3 otherwise. Delete removes the post, and
     * report opens the complaint screen with which 0 and the post bean instead of a comment.
     */
    private void postSettingShow() {
        boolean replyMyself = isReplyMyself(App.getInstance().getCurUser().memberCode, baseBean.memberId);
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_delete:
                        deletePost();
                        break;
                    case R.id.btn_report: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("which", 0);
                        bundle.putInt("postType", postType);
                        bundle.putSerializable("FriendsCircleBean", baseBean);
                        Start.start(FriendsDetailActivity.this, FriendsComplaintActivity.class, bundle);
                    }
                    break;
                }
                friendsCircleSettingDialog.dismiss();
            }
        }, replyMyself ? 2 : 3);
        friendsCircleSettingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //内部返回刷新
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1599
                && data != null) {
            getData();
        }
    }
}

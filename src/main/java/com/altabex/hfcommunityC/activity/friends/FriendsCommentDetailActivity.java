/*
 * Shows one comment of a friends-circle post with its replies, a page at a time: the comment sits
 * in a header view above a RecyclerView of replies, and the refresh layout drives loading.
 * Pull-to-refresh sets page to 1 so getData rebuilds the header and list, while load-more raises
 * page so getData appends. Liking, replying and deleting each call the API and then reload from
 * page 1, so the shared page field ties every network path together. Tapping the main comment or a
 * reply opens a settings dialog whose mode depends on whether the current user wrote it.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.adapter.CommentReplyListAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.dialog.ReplyDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

public class FriendsCommentDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Header view, inflated once in initView; each page-1 success removes all headers and adds
     * this same view back.
     */
    private View inflate;
    /**
     * 1-based page index sent to getPostReplyList; onRefresh sets it to 1, onLoadmore adds 1, and
     * a failed load-more takes it back, e.g. a failed page 3 leaves 2 so the next load-more asks
     * for 3 again.
     */
    private int page = 1;
    /**
     * Comment passed in by the extras; it supplies the id for reply requests, navigation and
     * reports, while the header text comes from each page-1 response.
     */
    private FriendsCircleBean.CommentsBean commentsBean;

    private CircleImageView mainCivHead;
    private TextView mainTvName;
    private TextView mainTvTime;
    private CheckBox mainCbLike;
    private TextView mainTvContent;
    private View mainView;

    private CommentReplyListAdapter adapter;
    private FriendsCircleSettingDialog friendsCircleSettingDialog;
    private ReplyDialog replyDialog;
    /**
     * Holds only the latest getData subscription, disposed in onDestroy; the like, reply and
     * delete requests are not kept here.
     */
    private Disposable subscribe;
    /**
     * Forwarded unchanged to the complaint screen.
     */
    private int postType;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_comment_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The "commentsBean" extra must hold a FriendsCircleBean.CommentsBean, since getData and
        // the click handlers dereference this field.
        commentsBean = (FriendsCircleBean.CommentsBean) extras.getSerializable("commentsBean");
        postType = extras.getInt("postType");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before getData ever ran.
        if (subscribe != null)
            subscribe.dispose();
    }

    @Override
    public void initView() {
        super.initView();
        // The right toolbar text replies to the main comment; getData hides it when the current
        // user wrote that comment.
        topBar.setRightText(mContext.getString(R.string.reply));
        topBar.setRightTextColor(mContext.getResources().getColor(R.color.colorAccent));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyDialog = new ReplyDialog(mContext);
                replyDialog.setHintText(mContext.getString(R.string.say_something)).setOnBtnCommitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 makes commentedReply target commentsBean.commentId, so the empty
                        // third argument is not used.
                        commentedReply(replyDialog.getContent(), 1, "");
                        replyDialog.dismiss();
                    }
                }).show();
            }
        });

        LinearLayoutManager commentReplyLinearLayoutManager = new LinearLayoutManager(mContext);
        commentReplyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(commentReplyLinearLayoutManager);
        // Starts with no data; getData fills it.
        adapter = new CommentReplyListAdapter(null);
        recycle.setAdapter(adapter);

        // Header view showing the main comment above its replies
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_simple_reply, recycle, false);
        mainCivHead = inflate.findViewById(R.id.civ_head);
        mainTvName = inflate.findViewById(R.id.tv_name);
        mainTvTime = inflate.findViewById(R.id.tv_time);
        mainCbLike = inflate.findViewById(R.id.cb_like_status);
        mainTvContent = inflate.findViewById(R.id.tv_content);
        mainView = inflate.findViewById(R.id.view);
        // Stretches the header's separator view to full width so it divides the main comment from
        // the replies.
        ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
        // The height of 20 is in pixels, not dp.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = 20;
        mainView.setLayoutParams(layoutParams);
        // Starts the first page-1 load through the refresh listener.
        refreshLayout.autoRefresh();

        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        mainCivHead.setOnClickListener(this);
        mainTvName.setOnClickListener(this);
        mainTvContent.setOnClickListener(this);

        mainCbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked in setHeadData also fires this listener; isPressed limits the like
                // request to real taps, otherwise every page-1 load would send one.
                if (buttonView.isPressed())
                    setLike(commentsBean.commentId);
            }
        });
        // Clicks on child views inside reply rows; each item is a reply DataBean.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsCircleBean.CommentsBean.DialogBean.DataBean dataBean = (FriendsCircleBean.CommentsBean.DialogBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.cb_like_status:
                        setLike(dataBean.commentId);
                        break;
                    case R.id.civ_head:
                    case R.id.tv_name:
                        Bundle bundle = new Bundle();
                        bundle.putInt("which_from", 2);
                        bundle.putString("memberCode", dataBean.memberId);
                        bundle.putString("name", dataBean.memberUserName);
                        bundle.putString("head_url", dataBean.memberPicUrl);
                        Start.start(FriendsCommentDetailActivity.this, UserMainActivity.class, bundle);
                        break;
                    case R.id.tv_content:
                        // Opens the settings dialog for this reply (which = 2) with its own id,
                        // name and content.
                        boolean replyMyself = isReplyMyself(App.getInstance().getCurUser().memberCode, dataBean.memberId);
                        settingShow(replyMyself, 2, dataBean.commentId, dataBean.memberUserName, dataBean.content);
                        break;
                }
            }
        });
    }

    /**
     * Requests 15 replies per page for commentsBean.commentId behind a loading dialog; the
     * response is itself a CommentsBean holding the main comment's fields plus dialog.data
     * (replies) and dialog.page (totals).
     */
    private void getData() {
        LoadingDialogUtils.showLoadingDialog(this);
        subscribe = App.getApiService().getPostReplyList(commentsBean.commentId, page, 15)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<FriendsCircleBean.CommentsBean>() {
                    @Override
                    public void onSuccess(FriendsCircleBean.CommentsBean commentsBean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // Page 1 rebuilds everything: clears list and header, sets the title,
                        // refills and re-adds the header, then replaces the list only when replies
                        // exist, so an empty result leaves the cleared list.
                        if (page == 1) {
                            adapter.setNewData(null);
                            adapter.removeAllHeaderView();
                            if (commentsBean.dialog != null && commentsBean.dialog.page != null)
                                topBar.setToolBarTitle(mContext.getString(R.string.total_of_num_reply).replace("n", String.valueOf(commentsBean.dialog.page.totalRows)));
                            else
                                topBar.setToolBarTitle(mContext.getString(R.string.total_of_num_reply).replace("n", "0"));
                            setHeadData(commentsBean);
                            adapter.addHeaderView(inflate);
                            if (commentsBean.dialog != null && commentsBean.dialog.data != null && commentsBean.dialog.data.size() > 0)
                                adapter.setNewData(commentsBean.dialog.data);
                            refreshLayout.finishRefresh();
                            // Hides the reply button when the current user's memberCode equals the
                            // comment's memberId.
                            if (App.getInstance().getCurUser().memberCode.equals(commentsBean.memberId))
                                topBar.setRightTextVisible(false);
                            else
                                topBar.setRightTextVisible(true);
                        } else {
                            refreshLayout.finishLoadmore();
                            // Later pages are appended to the adapter's list in place, and then
                            // the whole list is redrawn. A page without replies adds nothing.
                            if (commentsBean.dialog != null && commentsBean.dialog.data != null)
                                adapter.getData().addAll(commentsBean.dialog.data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void accept(ResponseData<FriendsCircleBean.CommentsBean> responseData) throws Exception {
                        // For response code 1, the list and header are cleared before the base
                        // consumer handles the response, so the screen shows neither.
                        if (responseData.getCode() == 1) {
                            adapter.setNewData(null);
                            adapter.removeAllHeaderView();
                        }
                        super.accept(responseData);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // Both finishers run because the failed request may have come from either
                        // a refresh or a load-more.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // 加载更多失败的那一页下次重新请求
                        if (page > 1) page--;
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Fills the header from the response; the like box shows likeCounts as text and is checked
     * only when isLike is 1.
     */
    private void setHeadData(FriendsCircleBean.CommentsBean commentsBean) {
        GlideUtil.loadHead(mContext, mainCivHead, commentsBean.memberPicUrl);
        mainTvName.setText(commentsBean.memberUserName);
        mainTvTime.setText(CommonUtils.getTimeDifferenceCN(commentsBean.createDate));
        mainCbLike.setText(String.valueOf(commentsBean.likeCounts));
        mainCbLike.setChecked(commentsBean.isLike == 1 ? true : false);
        mainTvContent.setText(commentsBean.content);
    }

    /**
     * The same call serves the header's and the replies' like boxes, with type 2 and the current
     * community id; on success page 1 reloads so counts and check states come from the server.
     */
    private void setLike(String objId) {
        App.getApiService().setIsLike(objId, App.getInstance().getCurCommunityId(), 2)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object object) {
                        page = 1;
                        getData();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Type 1 replies to the main comment; any other type uses the given commentId. On success
     * autoRefresh reloads page 1 through the refresh listener.
     */
    private void commentedReply(String content, int type, String commentId) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().commentedReply(type == 1 ? commentsBean.commentId : commentId, App.getInstance().getCurCommunityId(), content)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object object) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        refreshLayout.autoRefresh();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Deletes the given comment or reply, then clears header and list and reloads page 1.
     */
    private void deleteReport(String commentId) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().deleteCommented(commentId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object object) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        page = 1;
                        adapter.removeAllHeaderView();
                        adapter.setNewData(null);
                        getData();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Handles only the header's avatar, name and content views, which initListener registers here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_head:
            case R.id.tv_name:
                Bundle bundle = new Bundle();
                bundle.putInt("which_from", 2);
                bundle.putString("memberCode", commentsBean.memberId);
                bundle.putString("name", commentsBean.memberUserName);
                bundle.putString("head_url", commentsBean.memberPicUrl);
                Start.start(this, UserMainActivity.class, bundle);
                break;
            case R.id.tv_content:
                boolean replyMyself = isReplyMyself(App.getInstance().getCurUser().memberCode, commentsBean.memberId);
                settingShow(replyMyself, 1, "", "", "");
                break;
        }
    }

    /**
     * Plain string equality; curMemberCode must not be null.
     */
    public boolean isReplyMyself(String curMemberCode, String memberCode) {
        if (curMemberCode.equals(memberCode)) {
            return true;
        } else {
            return false;
        }
    }

    // which == 1: the main comment in the header; otherwise a reply item described by the other arguments
    private void settingShow(boolean myself, int which, String commentId, String memberUserName, String content) {
        // The dialog mode is 2 whenever the current user wrote the item; otherwise 3 for the main
        // comment and 1 for a reply, e.g. another user's reply gives 1.
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_reply:
                        replyDialog = new ReplyDialog(mContext);
                        replyDialog.setHintText(mContext.getString(R.string.say_something)).setOnBtnCommitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 2 sends the reply to the main comment's id when which is 1,
                                // else to the tapped reply's id.
                                commentedReply(replyDialog.getContent(), 2, which == 1 ? commentsBean.commentId : commentId);
                                replyDialog.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.btn_delete:
                        deleteReport(which == 1 ? commentsBean.commentId : commentId);
                        break;
                    case R.id.btn_report:
                        Bundle bundle = new Bundle();
                        bundle.putInt("which", 4);
                        bundle.putInt("postType", postType);
                        bundle.putString("commentId", which == 1 ? commentsBean.commentId : commentId);
                        bundle.putString("memberUserName", which == 1 ? commentsBean.memberUserName : memberUserName);
                        bundle.putString("content", which == 1 ? commentsBean.content : content);
                        // post_id always comes from the main comment, whichever item is reported.
                        bundle.putString("post_id", commentsBean.postId);
                        Start.start(FriendsCommentDetailActivity.this, FriendsComplaintActivity.class, bundle);
                        break;
                }
                // Runs after any button, so each choice closes the dialog.
                friendsCircleSettingDialog.dismiss();
            }
        }, which == 1 ? (myself ? 2 : 3) : (myself ? 2 : 1));
        friendsCircleSettingDialog.show();
    }
}

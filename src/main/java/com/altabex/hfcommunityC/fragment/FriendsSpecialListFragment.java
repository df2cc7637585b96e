/*
 * Shows one member's circle posts as a paged list with pull-to-refresh and load-more, fetching 15
 * posts per request from the API service. initLogic reads the arguments, installs the adapter and
 * starts a refresh, and the refresh listener resets page to 1 before calling getData. getData's
 * success handler appends results for later pages and replaces the list for page 1, while its
 * error handler steps page back. The page field is shared by the listener and both handlers.
 * Tapping a post of type 2 opens its detail screen, and the settings icon opens a dialog that can
 * report, copy or delete the post.
 */
package com.altabex.hfcommunityC.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsComplaintActivity;
import com.altabex.hfcommunityC.adapter.FriendsCircleAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FriendsSpecialListFragment extends BaseFragment {
    /**
     * Read from the arguments; getData sends null as its last query argument when this is 1, and 1
     * otherwise.
     */
    private int which;
    private String memberId;
    /**
     * Not private, so the binding class in the same package can assign it.
     */
    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;
    private FriendsCircleAdapter adapter;
    /**
     * One-based page number. onRefresh sets it to 1, and onLoadmore raises it before the request;
     * a failed later page lowers it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Holds only the latest list request, and onDestroy disposes of it.
     */
    private Disposable subscribe;
    private FriendsCircleSettingDialog friendsCircleSettingDialog;

    /**
     * Values go through the arguments Bundle, so a fragment that the system recreates gets them
     * back in initLogic.
     */
    public static Fragment newInstance(int which, String memberId) {
        FriendsSpecialListFragment friendsSpecialList = new FriendsSpecialListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("which", which);
        bundle.putString("memberId", memberId);
        friendsSpecialList.setArguments(bundle);
        return friendsSpecialList;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_special_list;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }


    @Override
    protected void initLogic() {
        which = getArguments().getInt("which");
        memberId = getArguments().getString("memberId");
        //设置RecyclerView类型
        LinearLayoutManager llm = new LinearLayoutManager(_mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(llm);
        // The adapter starts with no data, and it must exist before initListener attaches click
        // listeners to it.
        recycle.setAdapter(adapter = new FriendsCircleAdapter(null));
        // Rows arrive through the onRefresh callback that initListener installs, which resets page
        // to 1 and calls getData.
        refreshLayout.autoRefresh();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, page becomes 3 here; if that
                // request fails, the error handler brings it back to 2.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch acts only on the settings icon; clicks on other child views do
                // nothing.
                FriendsCircleBean item = (FriendsCircleBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_setting:
                        postSettingShow(item, position);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsCircleBean item = (FriendsCircleBean) adapter.getItem(position);
                // Only posts with postType 2 open the detail screen, and taps on other posts are
                // ignored.
                if (item.postType == 2) {
                    Bundle bundle = new Bundle();

                    bundle.putString("post_id", item.postId);
                    Start.start(FriendsSpecialListFragment.this, FriendsDetailActivity.class, bundle);
                }
            }
        });
    }


    private void getData() {
        // Asks for page number page, 15 posts per page, for memberId in the current community,
        // with the fifth argument fixed at 1. The result arrives through
        // RxUtil.applyObservableAsync.
        subscribe = App.getApiService().getUserMainList(page, 15, memberId, App.getInstance().getCurCommunityId(), 1, which == 1 ? null : 1)
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<FriendsCircleBean>>() {
                    @Override
                    public void onSuccess(List<FriendsCircleBean> result) {
                        // A page above 1 means load-more, so the results are appended to the
                        // current rows. Page 1 replaces the whole list with setNewData.
                        if (page > 1) {
                            refreshLayout.finishLoadmore();
                            adapter.getData().addAll(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh();
                            adapter.setNewData(result);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The handler cannot tell which gesture started the request, so both
                        // indicators are stopped.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // 加载更多失败的那一页下次重新请求
                        if (page > 1) page--;
                        // Hands the error to the base ErrorConsumer after the local state is
                        // restored.
                        super.accept(e);
                    }
                });
    }


    private void postSettingShow(FriendsCircleBean baseBean, int position) {
        // Compares the current user's memberCode with the post's memberId. The dialog gets 4 when
        // they match and 5 otherwise.
        boolean replyMyself = CommonUtils.isReplyMyself(App.getInstance().getCurUser().memberCode, baseBean.memberId);
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(_mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report opens the complaint screen with which 0, the post type and the whole
                // bean. Copy puts the post content on the clipboard as plain text. Delete removes
                // the post at the position captured when the dialog opened.
                switch (v.getId()) {
                    case R.id.btn_report:
                        Bundle bundle = new Bundle();
                        bundle.putInt("which", 0);
                        bundle.putInt("postType", baseBean.postType);
                        bundle.putSerializable("FriendsCircleBean", baseBean);
                        Start.start(FriendsSpecialListFragment.this, FriendsComplaintActivity.class, bundle);
                        break;
                    case R.id.btn_copy:
                        ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("text", baseBean.content));
                        ToastUtils.showShort(_mActivity.getString(R.string.copy_success));
                        break;
                    case R.id.btn_delete:
                        deletePost(position, baseBean.postId);
                        break;
                }
                // The dialog is dismissed after every click, including ids that no case matches.
                friendsCircleSettingDialog.dismiss();
            }
        }, replyMyself ? 4 : 5);
        friendsCircleSettingDialog.show();
    }

    /**
     * 删除帖子
     */
    private void deletePost(int pos, String postId) {
        // The loading dialog opened here is closed by the success handler.
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService().deletePost(postId).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(_mActivity.getString(R.string.delete_success));
                        // The deleted row is removed from the adapter instead of reloading the
                        // page.
                        adapter.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is still null if no list request has started.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}

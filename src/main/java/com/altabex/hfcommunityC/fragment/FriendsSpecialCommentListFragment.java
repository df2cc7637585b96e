/*
 * Shows the current user's comments in the current community as a paged list of 15 per request,
 * with pull-to-refresh and load-more. Both gestures share one page counter: refresh resets it to
 * 1, load-more increments it, and a failed load-more steps it back. Tapping a comment opens the
 * detail of the post it belongs to. The latest request's Disposable is disposed in onDestroy.
 */
package com.altabex.hfcommunityC.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.adapter.FriendsUserMainCommentListAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.FriendsUserMainCommentBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Description：圈子-个人主页发布的特殊评论列表
 */

public class FriendsSpecialCommentListFragment extends BaseFragment {

    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;

    private FriendsUserMainCommentListAdapter adapter;
    /**
     * Holds only the latest request's Disposable; each getData call overwrites it, so onDestroy
     * disposes just that one.
     */
    private Disposable subscribe;
    private int page = 1;

    /**
     * Takes no arguments; the user and community are read from App when each page loads.
     */
    public static Fragment newInstance() {
        FriendsSpecialCommentListFragment fragment = new FriendsSpecialCommentListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_special_comment_list;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    protected void initLogic() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        adapter = new FriendsUserMainCommentListAdapter(null);
        recycle.setAdapter(adapter);

        initListener();

        // Issues the first load through onRefresh once the listeners are in place.
        refreshLayout.autoRefresh();
    }

    private void initListener() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so a successful response for a page above 1 is
                // appended.
                page++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsUserMainCommentBean commentBean = (FriendsUserMainCommentBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Opens the post the comment belongs to by its postId.
                bundle.putString("post_id", commentBean.postId);
                Start.start(FriendsSpecialCommentListFragment.this, FriendsDetailActivity.class, bundle);
            }
        });
    }


    private void getData() {
        // Requests the current user's comments in the current community; the fixed 1 is sent
        // unchanged on every call.
        subscribe = App.getApiService().getUserMainCommentList(page, 15, App.getInstance().getCurUser().memberCode, 1, App.getInstance().getCurCommunityId())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FriendsUserMainCommentBean>>() {
                    @Override
                    public void onSuccess(List<FriendsUserMainCommentBean> friendsUserMainCommentBeans) {
                        // Page 1 replaces the list and later pages are appended, each closing its
                        // own indicator.
                        if (page > 1) {
                            refreshLayout.finishLoadmore();
                            adapter.getData().addAll(friendsUserMainCommentBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh();
                            adapter.setNewData(friendsUserMainCommentBeans);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both indicators are closed because the failed request may have come from
                        // either gesture, and the list is left as it was.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // 加载更多失败的那一页下次重新请求
                        if (page > 1) page--;
                        super.accept(throwable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the latest request's callbacks from reaching the views after the
        // fragment is destroyed.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of circle posts for one plate in the current community. Each
 * request fetches 15 posts; page 1 replaces the list and later pages are appended. One page
 * counter is shared by refresh and load-more, and a failed load-more steps it back. For the
 * neighborhood_secondhand plate a filter bar is shown, and conditions chosen in
 * FriendsSecondFilterActivity come back through onActivityResult. While any condition is set,
 * loads switch from getPostList to getSecondPostFilterList. Row taps open profiles, topics, post
 * details or web links, and the settings icon opens a copy, report and delete dialog.
 */
package com.altabex.hfcommunityC.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.activity.WebViewLoadActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsComplaintActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsSecondFilterActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsSecondSearchActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsTopicActivity;
import com.altabex.hfcommunityC.adapter.FriendsCircleAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

/**
 * Description：圈子-板块详情
 */

public class FriendsPlateFragment extends BaseFragment {

    /**
     * Set from the layout by FriendsPlateFragment_ViewBinding and reset to null by its unbind, so
     * these views are usable only while the binding is live.
     */
    Button btnReload;
    RelativeLayout rlLoadError;
    TextView tvFilter;
    TextView tvSearch;
    ImageView ivSearch;
    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page of the latest request: onRefresh resets it to 1, onLoadmore increments it
     * before loading, and both error handlers step it back.
     */
    private int page = 1;
    private FriendsCircleAdapter adapter;
    private FriendsCircleSettingDialog friendsCircleSettingDialog;

    /**
     * Plate id from the arguments; it is also passed unchanged to the search screen.
     */
    private int dictionaryItemId;
    private String code;
    RelativeLayout rlFilter;
    /**
     * True while at least one filter condition is set; it decides whether refresh and load-more
     * call getFilterData or getData.
     */
    private boolean isFilter = false;

    /**
     * Filter conditions returned by the filter screen and sent back to it on the next open; price
     * is 0 for no band or 1 to 3 for the bands mapped in getFilterData, and productItemId must
     * parse as an Integer when non-empty.
     */
    private boolean isNew;
    private int price;
    private String productItemId;

    /**
     * Values go through the arguments Bundle, so a fragment that the system recreates gets them
     * back in initLogic. code must be non-null because initLogic calls equals on it. A
     * dictionaryItemId of 0 means no plate and is sent to the server as null.
     */
    public static Fragment newInstance(int dictionaryItemId, String code) {
        FriendsPlateFragment fragment = new FriendsPlateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dictionaryItemId", dictionaryItemId);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_friends_plate_detail;
    }

    @Override
    protected void initLogic() {
        // Reads the values stored by newInstance; without that Bundle getArguments() is null and
        // this line throws.
        dictionaryItemId = getArguments().getInt("dictionaryItemId");
        code = getArguments().getString("code");
        if (code.equals("neighborhood_secondhand")) {
            rlFilter.setVisibility(View.VISIBLE);
        } else {
            rlFilter.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Starts empty; the first autoRefresh below fills it through setNewData.
        adapter = new FriendsCircleAdapter(null);
        recycle.setAdapter(adapter);

        // Listeners must be attached before autoRefresh, because the refresh callback is what
        // issues the first request.
        initListener();

        refreshLayout.autoRefresh();
    }

    private void initListener() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request so it names the page being fetched, which makes
                // the success handler append instead of replace.
                page++;
                if (isFilter) {
                    getFilterData();
                } else {
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset first so the success handler replaces the list rather than appending to
                // it.
                page = 1;
                if (isFilter) {
                    getFilterData();
                } else {
                    getData();
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The ids below are child views inside a row; the bean is the post shown at the
                // tapped position.
                FriendsCircleBean bean = (FriendsCircleBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.civ_head:
                    case R.id.tv_name:
                        Bundle bundle = new Bundle();
                        bundle.putInt("which_from", 2);
                        // Passes the post author's id, name and avatar url on to UserMainActivity.
                        bundle.putString("memberCode", bean.memberId);
                        bundle.putString("name", bean.memberUserName);
                        bundle.putString("head_url", bean.memberPicUrl);
                        Start.start(FriendsPlateFragment.this, UserMainActivity.class, bundle);
                        break;
                    case R.id.iv_setting:
                        postSettingShow(bean, position);
                        break;
                    case R.id.tv_topic_join:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("post_id", bean.postId);
                        Start.start(FriendsPlateFragment.this, FriendsTopicActivity.class, bundle2);
                        break;
                    case R.id.tv_visibility:
                        // Removes the row from the local list only; no request is sent, so a later
                        // refresh shows it again if the server still returns it.
                        adapter.remove(position);
                        break;


                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsCircleBean friendsCircleBean = (FriendsCircleBean) adapter.getItem(position);
                // postType 2 opens the post detail; postType 3 opens linkUri in a web view only
                // when linkType is 1 and the uri is non-empty; any other type does nothing on tap.
                if (friendsCircleBean.postType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", friendsCircleBean.postId);
                    Start.start(FriendsPlateFragment.this, FriendsDetailActivity.class, bundle);
                } else if (friendsCircleBean.postType == 3) {
                    if (friendsCircleBean.linkType == 1 && !TextUtils.isEmpty(friendsCircleBean.linkUri)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", friendsCircleBean.linkUri);
                        Start.start(FriendsPlateFragment.this, WebViewLoadActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void getData() {
        // Requests 15 posts of the current page in the current community; a plate id of 42, for
        // example, is sent as the string "42", and the trailing null and 1 are fixed on every
        // call.
        App.getApiService().getPostList(page, 15, dictionaryItemId == 0 ? null : String.valueOf(dictionaryItemId), App.getInstance().getCurCommunityId(), null, 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FriendsCircleBean>>() {
                    @Override
                    public void onSuccess(List<FriendsCircleBean> friendsCircleBeans) {
                        // Each branch closes only the indicator its own gesture started; appending
                        // edits the adapter's list in place and then redraws it.
                        if (page > 1) {
                            refreshLayout.finishLoadmore();
                            adapter.getData().addAll(friendsCircleBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh();
                            adapter.setNewData(friendsCircleBeans);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both indicators are closed because the failed request may have come from
                        // either refresh or load-more.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // A failed first page swaps the list for the error panel, whose reload
                        // button restores it through onViewClicked.
                        if (page == 1) {
                            rlLoadError.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        // 加载更多失败的那一页下次重新请求
                        if (page > 1) page--;
                        super.accept(throwable);
                    }
                });
    }

    private void getFilterData() {
        // Maps the price band to bounds, and only one side is sent for bands 1 and 3: price 1
        // gives min null and max 100, price 2 gives 100 to 1000, price 3 gives min 1000 and max
        // null, and price 0 gives both null.
        double minPrice = 100;
        double maxPrice = 100;
        switch (price) {
            case 1:
                minPrice = 100;
                maxPrice = 100;
                break;
            case 2:
                minPrice = 100;
                maxPrice = 1000;
                break;
            case 3:
                minPrice = 1000;
                maxPrice = 1000;
                break;
        }
        // Same paging as getData plus the filter: isNew is sent as 1 or 0, and productItemId is
        // parsed with Integer.valueOf or sent as null when empty.
        App.getApiService().getSecondPostFilterList(page, 15, dictionaryItemId == 0 ? null : String.valueOf(dictionaryItemId),
                App.getInstance().getCurCommunityId(), 1, price == 0 || price == 1 ? null : minPrice, price == 0 || price == 3 ? null : maxPrice, isNew ? 1 : 0, TextUtils.isEmpty(productItemId) ? null : Integer.valueOf(productItemId))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FriendsCircleBean>>() {
                    @Override
                    public void onSuccess(List<FriendsCircleBean> friendsCircleBeans) {
                        if (page > 1) {
                            refreshLayout.finishLoadmore();
                            adapter.getData().addAll(friendsCircleBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh();
                            adapter.setNewData(friendsCircleBeans);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike getData's handler, this one leaves the list visible on a failed
                        // first page and only closes the indicators.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // 加载更多失败的那一页下次重新请求
                        if (page > 1) page--;
                        super.accept(throwable);
                    }
                });
    }

    private void postSettingShow(FriendsCircleBean baseBean, int position) {
        // The current user's memberCode is compared with the post's memberId; the dialog gets mode
        // 4 for the user's own posts and 5 for anyone else's.
        boolean isMine = isReplyMyself(App.getInstance().getCurUser().memberCode, baseBean.memberId);
        // The dialog is kept in a field so the click lambda can dismiss it after any button,
        // including ids not handled below.
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(_mActivity, view -> {
            switch (view.getId()) {
                case R.id.btn_copy:
                    ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the post text to the clipboard as plain text and confirms with a
                    // toast.
                    ClipData mClipData = ClipData.newPlainText("text", baseBean.content);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(_mActivity.getString(R.string.copy_success));
                    break;
                case R.id.btn_report:
                    Bundle bundle = new Bundle();
                    bundle.putInt("which", 0);
                    // The complaint screen receives the whole bean as a Serializable together with
                    // its postType.
                    bundle.putInt("postType", baseBean.postType);
                    bundle.putSerializable("FriendsCircleBean", baseBean);
                    Start.start(FriendsPlateFragment.this, FriendsComplaintActivity.class, bundle);
                    break;
                case R.id.btn_delete:
                    // The row is removed only after the server reports the deletion succeeded.
                    deletePost(position, baseBean.postId);
                    break;
            }
            friendsCircleSettingDialog.dismiss();
        }, isMine ? 4 : 5);
        friendsCircleSettingDialog.show();
    }

    /**
     * 删除帖子
     *
     * @param position
     * @param postId
     */
    private void deletePost(int position, String postId) {
        // The loading dialog stays up while the delete request runs, and onSuccess cancels it.
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService().deletePost(postId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(_mActivity.getString(R.string.delete_success));
                        // position is the row index captured when the settings icon was tapped;
                        // the row is removed from the adapter and the list is redrawn.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer());
    }


    // 判断回复是否是自己的
    private boolean isReplyMyself(String userCode, String replyUserCode) {
        // userCode must be non-null; a null replyUserCode makes equals return false.
        if (userCode.equals(replyUserCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Click target for the reload button, both search views and the filter text, wired up by
     * FriendsPlateFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_reload:
                rlLoadError.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // Reload resets to page 1 and calls getData directly, without going through the
                // refresh layout.
                page = 1;
                getData();
                break;
            case R.id.tv_search:
            case R.id.iv_search:
                // The search screen gets the plate id as an int, while the filter screen below
                // gets productItemId as a String under the same key.
                bundle.putInt("dictionaryItemId", dictionaryItemId);
                Start.start(this, FriendsSecondSearchActivity.class, bundle);
                break;
            case R.id.tv_filter:
                bundle.putBoolean("isNew", isNew);
                bundle.putInt("price", price);
                bundle.putString("dictionaryItemId", productItemId);
                // Request code 222 ties the result to onActivityResult, and the current conditions
                // are passed in.
                Start.start(this, FriendsSecondFilterActivity.class, bundle, 222);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a null Intent all leave the filter unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 222 && data != null) {
            isNew = data.getBooleanExtra("isNew", false);
            price = data.getIntExtra("price", 0);
            productItemId = data.getStringExtra("dictionaryItemId");

            // Example: isNew false, price 0 and an empty productItemId clear the filter and
            // restore the hint color, while price 2 alone sets isFilter to true.
            if (!isNew && price == 0 && TextUtils.isEmpty(productItemId)) {
                isFilter = false;
                tvFilter.setTextColor(_mActivity.getResources().getColor(R.color.service_hint_color));
            } else {
                tvFilter.setTextColor(_mActivity.getResources().getColor(R.color.friends_sell_price_color));
                isFilter = true;
            }
            // Reloads from page 1 with the new conditions through onRefresh.
            refreshLayout.autoRefresh();
        }
    }
}

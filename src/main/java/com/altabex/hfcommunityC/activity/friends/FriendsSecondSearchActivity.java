/*
 * Runs a keyword search over the posts of one category and shows the results in a paged list. Taps
 * on a row open the author's profile, the post detail screen or a per-post action dialog. The
 * category id comes from the launch extras. Tapping the search icon enables pull-to-refresh and
 * starts a refresh, which resets page to 1 and calls getdata with the trimmed text. Load-more
 * raises page before calling getdata, and getdata replaces the list for page 1 and appends for
 * later pages. The shared page counter is rolled back when a load-more request fails.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.adapter.FriendsCircleAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

public class FriendsSecondSearchActivity extends BaseActivity {

    EditText edit;
    ImageView ivSearch;
    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;
    ImageView ivBack;
    private FriendsCircleAdapter adapter;
    /**
     * Shared by the refresh and load-more handlers and by getdata's callbacks, which read it to
     * choose between replacing and appending, so it must still hold the requested page when the
     * response arrives.
     */
    private int page = 1;
    private FriendsCircleSettingDialog friendsCircleSettingDialog;
    private int dictionaryItemId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.getInt returns 0 when the key is absent, so a missing extra searches with
        // category "0".
        dictionaryItemId = extras.getInt("dictionaryItemId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInput();
    }


    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        // Starts empty; rows appear only after the first search triggers a refresh.
        adapter = new FriendsCircleAdapter(null);
        recycle.setAdapter(adapter);
        // Pull-to-refresh stays off until the search icon enables it, so a pull gesture cannot
        // start a search before one has been requested from the icon.
        refreshLayout.setEnableRefresh(false);

        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so the success branch sees page > 1 and appends.
                // For example, after page 1 has loaded, load-more requests page 2; if that fails,
                // the error handler resets page to 1.
                page++;
                // The keyword is re-read on every load, so editing the field and then loading more
                // pages fetches the next page for the new text.
                getdata(edit.getText().toString().trim());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getdata(edit.getText().toString().trim());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The settings icon opens the action dialog for this post; the name or avatar
                // opens the author's profile with the post's member id, name and avatar url.
                FriendsCircleBean baseBean = (FriendsCircleBean) adapter.getItem(position);
                switch (view.getId()) {

                    case R.id.iv_setting:
                        postSettingShow(baseBean, position);
                        break;
                    case R.id.tv_name:
                    case R.id.civ_head:
                        Bundle bundle = new Bundle();
                        bundle.putInt("which_from", 2);
                        bundle.putString("memberCode", baseBean.memberId);
                        bundle.putString("name", baseBean.memberUserName);
                        bundle.putString("head_url", baseBean.memberPicUrl);
                        Start.start(FriendsSecondSearchActivity.this, UserMainActivity.class, bundle);

                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsCircleBean baseBean = (FriendsCircleBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("post_id", baseBean.postId);
                Start.start(FriendsSecondSearchActivity.this, FriendsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_second_search;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // autoRefresh runs onRefresh, which sets page to 1 and searches with the current
                // text; refresh stays enabled from then on.
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
                break;
            case R.id.iv_back:
                hideInput();
                onBackPressed();
                break;
        }
    }

    private void postSettingShow(final FriendsCircleBean baseBean, final int position) {
        // Compares the current user's memberCode with the post's memberId; the dialog receives 4
        // for the user's own post and 5 otherwise.
        boolean isMyself = CommonUtils.isReplyMyself(App.getInstance().getCurUser().memberCode, baseBean.memberId);
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_report:
                        Bundle bundle = new Bundle();
                        // The report screen receives which 0, the post's own postType and the
                        // whole serialized bean.
                        bundle.putInt("which", 0);
                        bundle.putInt("postType", baseBean.postType);
                        bundle.putSerializable("FriendsCircleBean", baseBean);
                        Start.start(FriendsSecondSearchActivity.this, FriendsComplaintActivity.class, bundle);
                        break;
                    case R.id.btn_delete:
                        deletePost(position, baseBean.postId);
                        break;
                    case R.id.btn_copy:
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("text", baseBean.content);
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort(mContext.getString(R.string.copy_success));
                        break;
                    default:
                        break;
                }
                // Runs after every button, including ids not matched above, so any click in the
                // dialog closes it.
                friendsCircleSettingDialog.dismiss();
            }
        }, isMyself ? 4 : 5);
        friendsCircleSettingDialog.show();
    }

    private void deletePost(final int position, String postId) {
        // The loading dialog is cancelled in onSuccess below.
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().deletePost(postId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(mContext.getString(R.string.delete_success));
                        // The row at the position captured when the dialog opened is removed
                        // locally; no reload follows.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Requests 15 posts of the given page for this category, the current community and the
     * keyword. Page 1 finishes the refresh and replaces the data. A later page finishes load-more
     * and appends, so a full page 3 ends up after the 30 rows already shown.
     */
    private void getdata(String serch){
        App.getApiService().
                getPostList(page, 15,String.valueOf(dictionaryItemId), App.getInstance().getCurCommunityId(),serch,1).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FriendsCircleBean>>() {
                    @Override
                    public void onSuccess(List<FriendsCircleBean> data) {
                        if (page > 1) {
                            refreshLayout.finishLoadmore();
                            // Appends straight into the adapter's backing list, so a full
                            // notifyDataSetChanged is needed to redraw.
                            adapter.getData().addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {

                            refreshLayout.finishRefresh();
                            adapter.setNewData(data);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Both indicators are finished because the failing request may have come
                        // from either gesture.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // 加载更多失败的那一页下次重新请求
                        if (page > 1) page--;
                        super.accept(e);
                    }
                });
    }
}

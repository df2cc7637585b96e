/*
 * Shows one topic post with its replies in a paged list below a header that holds the topic's
 * image and description. The topic id comes from the launch extras, and initView starts a refresh
 * immediately. getData asks getTopicList for 15 replies per page. On page 1 it stores the topic's
 * post type, category id and own post id, replaces the rows and rebuilds the header; later pages
 * append. Rows open profiles, details or an action dialog. The join icon opens the post release
 * screen with the stored ids, and it works only after page 1 has filled categorieId. Deleting a
 * reply reloads everything from page 1.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.adapter.FriendsTopicListAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

public class FriendsTopicActivity extends BaseActivity {


    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;
    private String postId;
    private FriendsTopicListAdapter adapter;
    /**
     * Shared between the refresh and load-more handlers and getData's callbacks; the response
     * branch depends on its value at callback time.
     */
    private int page = 1;
    /**
     * postType, categorieId and parentPostId are set only by a successful page-1 load; until then
     * they are 0, null and null.
     */
    private int postType;
    private String categorieId;
    /**
     * The header view and its image and text are replaced on each page-1 load.
     */
    private View view;
    private ImageView itemImage;
    private TextView itemTv;
    private FriendsCircleSettingDialog friendsCircleSettingDialog;
    private String parentPostId;
    ImageView ivJoin;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Id of the topic whose replies are listed; it is passed unchanged to every getTopicList
        // call.
        postId = extras.getString("post_id");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.topic));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new FriendsTopicListAdapter(null);
        recycle.setAdapter(adapter);

        initListener();
        // Called after initListener so the refresh listener is already registered when the
        // automatic refresh fires.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so the success branch appends; the error handler
                // lowers it again if the request fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows here are nested reply entries taken from postPage.data, not top-level
                // FriendsCircleBean objects.
                FriendsCircleBean.PostPageBean.DataBean item = (FriendsCircleBean.PostPageBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {

                    case R.id.iv_setting:
                        postSettingShow(item, position);
                        break;
                    case R.id.tv_name:
                    case R.id.civ_head:
                        Bundle bundle = new Bundle();
                        // The profile screen receives the reply author's member id, name and
                        // avatar url.
                        bundle.putInt("which_from", 2);
                        bundle.putString("memberCode", item.memberId);
                        bundle.putString("name", item.memberUserName);
                        bundle.putString("head_url", item.memberPicUrl);
                        Start.start(FriendsTopicActivity.this, UserMainActivity.class, bundle);

                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsCircleBean.PostPageBean.DataBean baseBean = (FriendsCircleBean.PostPageBean.DataBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("post_id", baseBean.postId);
                Start.start(FriendsTopicActivity.this, FriendsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.acitivty_friends_topic;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    //动态设置弹出窗口
    private void postSettingShow(final FriendsCircleBean.PostPageBean.DataBean item, final int position) {
        // The dialog receives 4 when the reply's memberId matches the current user's memberCode,
        // and 5 otherwise.
        boolean isMyself = CommonUtils.isReplyMyself(App.getInstance().getCurUser().memberCode, item.memberId);
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_report://举报
                        //跳转到举报
                        Bundle bundle = new Bundle();
                        // The report screen receives which 5, the topic's postType from page 1
                        // rather than a per-reply value, and the serialized reply.
                        bundle.putInt("which", 5);
                        bundle.putInt("postType", postType);
                        bundle.putSerializable("DataBean", item);
                        Start.start(FriendsTopicActivity.this, FriendsComplaintActivity.class, bundle);
                        break;
                    case R.id.btn_delete://删除
                        deletePost(position, item.postId);
                        break;
                    case R.id.btn_copy://复制
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("text", item.content);
                        // 把ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort(mContext.getString(R.string.copy_success));
                        break;
                    default:
                        break;
                }
                // Runs after every button, so any click closes the dialog.
                friendsCircleSettingDialog.dismiss();
            }
        }, isMyself ? 4 : 5);
        friendsCircleSettingDialog.show();
    }

    //删除帖子
    private void deletePost(final int position, String postId) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().deletePost(postId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(mContext.getString(R.string.delete_success));
                        // A full reload refetches page 1 and rebuilds the header, so no positions
                        // need adjusting after the removal.
                        refreshLayout.autoRefresh();
                    }
                }, new ErrorConsumer());
    }

    private void getData() {
        // Fetches 15 replies of the current page for this topic.
        App.getApiService().
                getTopicList(postId, page, 15).
                compose(RxUtil.applyObservableAsync()).
                subscribe(new ResponseConsumer<FriendsCircleBean>() {
                    @Override
                    public void onSuccess(FriendsCircleBean data) {
                        if (page > 1) {
                            refreshLayout.finishLoadmore();
                            // Appends into the adapter's backing list, so the full notify below is
                            // needed to redraw.
                            adapter.getData().addAll(data.postPage.data);
                            adapter.notifyDataSetChanged();
                        } else {

                            postType = data.postType;
                            categorieId = data.categorieId;
                            parentPostId = data.postId;
                            adapter.setNewData(data.postPage.data);
                            // The old header is removed first so that repeated refreshes keep
                            // exactly one header.
                            adapter.removeAllHeaderView();
                            // Inflated against the list for its layout params but not attached;
                            // addHeaderView attaches it.
                            view = LayoutInflater.from(mContext).inflate(R.layout.item_friends_topic_header, recycle, false);
                            itemImage = view.findViewById(R.id.iv);
                            itemTv = view.findViewById(R.id.tv);
                            GlideUtil.load(mContext, itemImage, data.photos);
                            itemTv.setText(data.contentDesc);
                            adapter.addHeaderView(view);
                            // The refresh indicator stops only after the rows and header are in
                            // place.
                            refreshLayout.finishRefresh();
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

    public void onViewClicked() {
        // categorieId is still empty until page 1 loads, or if the server sends none, and then
        // only the error toast is shown.
        if (!TextUtils.isEmpty(categorieId)) {
            Bundle bundle = new Bundle();
            bundle.putString("categorieId", categorieId);
            bundle.putString("parent_id", parentPostId);
            // The release screen receives categorieId, parentPostId and a fixed postType of 1.
            bundle.putInt("postType", 1);
            Start.start(this, FriendsPostReleaseActivity.class, bundle);
        } else {
            ToastUtils.showShort(mContext.getString(R.string.data_error));
        }
    }
}

/*
 * Shows the post or comment being reported and lets the user pick one complaint category and type
 * a reason before sending the complaint. The launch extra "which" picks the source of the reported
 * content: 0 is a FriendsCircleBean, 1 to 3 are a CommentsBean or one of its first two children, 4
 * is a set of loose strings, and 5 is a DataBean. getBundleExtras stores the matching fields, and
 * initData copies the name and text into the header. initView builds a three-column grid, starts
 * the "complaint" dictionary request and wires the single-choice click handler. The submit click
 * checks for a category and non-blank text, then toComplaint posts the request and closes the
 * screen on success.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.ProductFilterAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.DictionaryBean;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.view.SpaceItemDecoration;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class FriendsComplaintActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_body)
    TextView tvBody;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_upadte)
    TextView tvUpadte;


    private ProductFilterAdapter adapter;

    private FriendsCircleBean friendsCircleBean;

    /**
     * Selects the source of the reported content. 0 and 5 are posts and 1 to 4 are comments;
     * toComplaint reads the same value to decide which post id and comment id to send.
     */
    private int which;

    /**
     * Set by initData only for which 1 to 4 and sent as the comment id for those. For 0 and 5 it
     * stays null, and toComplaint passes null in that case anyway.
     */
    private String commentId;

    private FriendsCircleBean.CommentsBean commentsBean;

    /**
     * Read from the extras and passed unchanged to the complaint request.
     */
    private int postType;

    /**
     * Holds the categories shown in the grid. It starts empty and is then replaced by the very
     * list handed to the adapter, so isCheck flags set through grid clicks are seen here by
     * isCheck and getChooseItem.
     */
    private List<DictionaryBean.DictionaryItemListBean> dictionaryItemList = new ArrayList<>();

    /**
     * Used only for which 4; initData copies it into commentId.
     */
    private String extraCommentId;

    private String memberUserName;

    private String content;

    private String postId;

    private FriendsCircleBean.PostPageBean.DataBean dataBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getInt returns 0 when the key is absent, so a launch without "which" takes the
        // FriendsCircleBean path.
        which = extras.getInt("which");
        postType = extras.getInt("postType");
        if (which == 0) {
            friendsCircleBean = (FriendsCircleBean) extras.getSerializable("FriendsCircleBean");
        } else if (which == 4) {
            extraCommentId = extras.getString("commentId");
            memberUserName = extras.getString("memberUserName");
            content = extras.getString("content");
            postId = extras.getString("post_id");
        } else if (which == 5) {
            dataBean = (FriendsCircleBean.PostPageBean.DataBean) extras.getSerializable("DataBean");
        } else {
            commentsBean = (FriendsCircleBean.CommentsBean) extras.getSerializable("commentsBean");
        }
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.complaint));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Adds a 10dp gap, converted to pixels, around each category cell.
        recycle.addItemDecoration(new SpaceItemDecoration(CommonUtils.dip2px(10.0F)));
        recycle.setLayoutManager(gridLayoutManager);
        // Starts with no data; the list from getData fills it.
        adapter = new ProductFilterAdapter(R.layout.item_text_selector_yellow, null);
        recycle.setAdapter(adapter);
        // The request is asynchronous, so dictionaryItemList stays empty until onSuccess runs. The
        // click handlers and the submit check both read that list.
        getData();
        initData();
        initListener();
    }

    private void initData() {
        if (which == 0) {
            tvName.setText("@" + friendsCircleBean.memberUserName);
            tvBody.setText(friendsCircleBean.content);
        } else if (which == 1) {
            commentId = commentsBean.commentId;
            tvName.setText("@" + commentsBean.memberUserName);
            tvBody.setText(commentsBean.content);
        } else if (which == 2) {
            // which 2 and 3 report the first and second child reply, so children must hold at
            // least that many entries.
            commentId = commentsBean.children.get(0).commentId;
            tvName.setText("@" + commentsBean.children.get(0).memberUserName);
            tvBody.setText(commentsBean.children.get(0).content);
        } else if (which == 3){
            commentId = commentsBean.children.get(1).commentId;
            tvName.setText("@" + commentsBean.children.get(1).memberUserName);
            tvBody.setText(commentsBean.children.get(1).content);
        }else if (which == 4){
            commentId = extraCommentId;
            tvName.setText("@" + memberUserName);
            tvBody.setText(content);
        }else if (which == 5){
            tvName.setText("@" + dataBean.memberUserName);
            tvBody.setText(dataBean.content);
        }
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DictionaryBean.DictionaryItemListBean item = (DictionaryBean.DictionaryItemListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv:
                        // Clearing every item first makes this a single choice. The tapped item's
                        // state is read before, so tapping the checked item unchecks it.
                        boolean isCheck = item.isCheck;
                        // Also notifies the adapter; the notify after the toggle then shows the
                        // tapped item's new state.
                        clearProductType(dictionaryItemList);
                        if (isCheck) {
                            item.isCheck = false;
                        } else {
                            item.isCheck = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 清除已选择的产品类型
     */
    private void clearProductType(List<DictionaryBean.DictionaryItemListBean> dictionaryItemBeanList) {
        for (int i = 0; i < dictionaryItemBeanList.size(); i++) {
            dictionaryItemBeanList.get(i).isCheck = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the "complaint" dictionary. Only the first DictionaryBean's item list is used.
     */
    private void getData() {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService()
                .getDictionaryList("complaint")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DictionaryBean>>() {
                    @Override
                    public void onSuccess(List<DictionaryBean> dictionaryBeans) {
                        LoadingDialogUtils.cancelLoadingDialog();

                        // The field and the adapter share one list, so later selections made in
                        // the grid are read back from dictionaryItemList.
                        dictionaryItemList = dictionaryBeans.get(0).dictionaryItemList;
                        adapter.setNewData(dictionaryBeans.get(0).dictionaryItemList);
                    }
                }, new ErrorConsumer());
    }
    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_complaint;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


    /**
     * Submit handler. It first requires a selected category and then non-blank text, and on the
     * first missing one it shows a toast and stops.
     */
    @OnClick(R.id.tv_upadte)
    public void onViewClicked() {
        if (!isCheck(dictionaryItemList)) {
            ToastUtils.showShort(mContext.getString(R.string.ple_set_complaint_type));
            return;
        }
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            ToastUtils.showShort(mContext.getString(R.string.content_no_empty));
            return;
        }
        toComplaint(); //去处理投诉接口
    }

    private void toComplaint() {
        LoadingDialogUtils.showLoadingDialog(this);
        DictionaryBean.DictionaryItemListBean chooseItem = getChooseItem(dictionaryItemList);
        // The post id comes from whichever bean the launch mode filled. For example, which 2 sends
        // commentsBean.postId with the first child's commentId, while which 0 and 5 send null as
        // the comment id. The reason text is trimmed, as in the emptiness check.
        App.getApiService()
                .friendsComplaint(App.getInstance().getCurUser().memberCode,
                        which == 0 ? friendsCircleBean.postId :
                        which == 4 ? postId: which == 5 ? dataBean.postId : commentsBean.postId,
                        postType, edit.getText().toString().trim(),
                        chooseItem.dictionaryItemId, chooseItem.text,
                        App.getInstance().getCurCommunityId(), which==0 || which==5 ? null : commentId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(mContext.getString(R.string.confirm_success));
                        finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Returns true at the first flagged item. An empty list, as before the dictionary loads,
     * returns false, so submit is refused until categories arrive.
     */
    public boolean isCheck(List<DictionaryBean.DictionaryItemListBean> dictionaryItemBeanList){
        for (int i = 0; i < dictionaryItemBeanList.size(); i++) {
            if (dictionaryItemBeanList.get(i).isCheck){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first flagged item, or a new empty bean when none is flagged. toComplaint runs
     * only after isCheck has passed.
     */
    private DictionaryBean.DictionaryItemListBean getChooseItem(List<DictionaryBean.DictionaryItemListBean> dictionaryItemBeanList){
        DictionaryBean.DictionaryItemListBean chooseItemBean = new DictionaryBean.DictionaryItemListBean();
        for (int i = 0; i < dictionaryItemBeanList.size(); i++) {
            if (dictionaryItemBeanList.get(i).isCheck){
                return dictionaryItemBeanList.get(i);
            }
        }
        return chooseItemBean;
    }
}

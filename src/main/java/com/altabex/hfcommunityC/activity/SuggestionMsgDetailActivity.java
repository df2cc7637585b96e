/*
 * Shows a single feedback record received as a serialized bean under the "intent_bean" extra. It
 * fills in category, status label, date, description and a two-column grid of images. While the
 * record is pending, the toolbar's right text offers undo. Undo asks the API to set status 2, and
 * on success it updates the bean and the label in place.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.BigImageAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.SuggestionMsgBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 建议反馈记录
 */
public class SuggestionMsgDetailActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvStatus;
    TextView tvTime;
    TextView tvBody;
    RecyclerView recycle;
    /**
     * Set in getBundleExtras, and it must be non-null when initView runs, since every field is
     * read from it.
     */
    private SuggestionMsgBean bean;
    private BigImageAdapter adapter;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        bean = (SuggestionMsgBean) bundle.getSerializable("intent_bean");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_suggestion_msg_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.detail));
        tvTitle.setText(bean.categoryName);
        // Maps 0 to pending, 1 to processed and 2 to revoked, and any other value to completed.
        // For example, a status of 5 shows completed.
        tvStatus.setText(bean.status == 0 ? mContext.getString(R.string.pending) : bean.status == 1 ? mContext.getString(R.string.processed) : bean.status == 2 ? mContext.getString(R.string.has_been_revoked) : mContext.getString(R.string.completed));
        if (bean.status == 0) {
            // 待处理状态 才能撤销
            topBar.setRightText(mContext.getString(R.string.undo));
        }
        // Keeps only the text before the first space. For example, "date time" becomes "date",
        // while a value with no space is shown unchanged.
        String time = bean.createTime;
        if (time.contains(" ")) {
            String[] split = time.split(" ");
            time = split[0];
        }
        tvTime.setText(time);
        tvBody.setText(bean.description);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recycle.setLayoutManager(layoutManager);
        // The adapter starts with no data, and it stays that way when no images are given.
        adapter = new BigImageAdapter(null);
        recycle.setAdapter(adapter);

        // Image URLs arrive as one comma-separated string, so "a,b" gives two grid cells and a
        // single URL is wrapped in a one-item list. Arrays.asList returns a fixed-size list backed
        // by the split array.
        String images = bean.proposaleImages;
        if (!TextUtils.isEmpty(images)) {
            if (images.contains(",")) {
                String[] split = images.split(",");
                List<String> urls = Arrays.asList(split);
                adapter.setNewData(urls);
            } else {
                List<String> urls = new ArrayList<>();
                urls.add(images);
                adapter.setNewData(urls);
            }
        }
        // The click listener is attached whatever the status, but the undo text is set only for
        // pending records.
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
    }

    /**
     * Requests status 2, the value shown as revoked. On success the undo text is hidden and the
     * status shows revoked. On error ErrorConsumer handles it and the undo text stays visible.
     */
    private void undo() {
        App.getApiService()
                .modifySuggestionStatus(bean.proposaleId, 2)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(mContext.getString(R.string.modify_success));
                        topBar.setRightTextVisible(false);
                        bean.status = 2;
                        tvStatus.setText(mContext.getString(R.string.has_been_revoked));
                    }
                }, new ErrorConsumer());
    }
}

/*
 * Binds complaint and suggestion records to the shared message row: category as title, a status
 * text from the status code, the creation time and the description.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.SuggestionMsgBean;

import java.util.List;

/**
 * 投诉建议记录：分类、状态、提交时间和描述，点击进入 SuggestionMsgDetailActivity。
 */
public class SuggestionMsgAdapter extends BaseQuickAdapter<SuggestionMsgBean, BaseViewHolder> {

    public SuggestionMsgAdapter(List<SuggestionMsgBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionMsgBean item) {
        helper.setText(R.id.tv_title, item.categoryName);
        // 与详情页相同：0 待处理 1 已处理 2 已撤销 其他 已完成
        helper.setText(R.id.tv_status, item.status == 0 ? mContext.getString(R.string.pending) : item.status == 1 ? mContext.getString(R.string.processed)
                : item.status == 2 ? mContext.getString(R.string.has_been_revoked) : mContext.getString(R.string.completed));
        // createTime is shown as stored, with no formatting.
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_body, item.description);
    }
}

/*
 * Binds visitor records to the shared message row: visitor name as title, phone number in the
 * status slot, visit start time, and the address visited as body.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.VisitorHistoryBean;

import java.util.List;

/**
 * 访客记录：访客姓名、手机号、到访时间和到访地址，点击进入 VisitorMsgDetailActivity。
 */
public class VisitorHistoryAdapter extends BaseQuickAdapter<VisitorHistoryBean, BaseViewHolder> {

    public VisitorHistoryAdapter(List<VisitorHistoryBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorHistoryBean item) {
        helper.setText(R.id.tv_title, item.visitorName);
        helper.setText(R.id.tv_status, item.phoneNo);
        helper.setText(R.id.tv_time, item.visitStartTime);
        helper.setText(R.id.tv_body, item.receptionistAddress);
    }
}

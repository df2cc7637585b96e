/*
 * Binds each door-opening record to the shared message row: the door name as title, its region in
 * the status slot, the time, and no body.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.OwnerQRCodeHistoryBean;

import java.util.List;

/**
 * 业主二维码的开门记录：门名、所在区域和时间。
 */
public class OwnerQrHistoryAdapter extends BaseQuickAdapter<OwnerQRCodeHistoryBean, BaseViewHolder> {

    public OwnerQrHistoryAdapter(List<OwnerQRCodeHistoryBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerQRCodeHistoryBean item) {
        helper.setText(R.id.tv_title, item.doorName);
        helper.setText(R.id.tv_status, item.doorRegionName);
        helper.setText(R.id.tv_time, item.createTime);
        // The body is made GONE instead of left empty, so the row keeps no blank space for it.
        helper.setGone(R.id.tv_body, false);
    }
}

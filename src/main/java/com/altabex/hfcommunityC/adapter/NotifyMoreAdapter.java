/*
 * Binds notices into the shared message row layout: title, time and content, with the status field
 * hidden because notices have no status.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.MainNoticeMsgBean;

import java.util.List;

/**
 * 通知列表：标题、发布时间和内容。
 */
public class NotifyMoreAdapter extends BaseQuickAdapter<MainNoticeMsgBean, BaseViewHolder> {

    public NotifyMoreAdapter(List<MainNoticeMsgBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainNoticeMsgBean item) {
        helper.setText(R.id.tv_title, item.noticeTitle);
        // setGone with false makes the view GONE, so it takes no space.
        helper.setGone(R.id.tv_status, false);
        // Falls back to createTime when noticeTime is null, so the row still shows a date.
        helper.setText(R.id.tv_time, item.noticeTime != null ? item.noticeTime : item.createTime);
        helper.setText(R.id.tv_body, item.noticeContent);
    }
}

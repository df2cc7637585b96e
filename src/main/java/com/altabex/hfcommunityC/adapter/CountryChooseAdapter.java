/*
 * Lists communities with name and address and shows the check icon on every row whose isChoose
 * flag is true, so several rows can show it at once; changed flags only show after the rows are
 * rebound.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

/**
 * 选择小区列表，isChoose 为 true 的行显示勾选图标。
 */
public class CountryChooseAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {

    public CountryChooseAdapter(List<CommunityBean> data) {
        super(R.layout.item_community_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        helper.setText(R.id.tv_name, item.communityName);
        helper.setText(R.id.tv_address, item.communityAddr);
        helper.setVisible(R.id.iv_status, item.isChoose);
    }
}

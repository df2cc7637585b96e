/*
 * Lists a community's houses as plain text rows so one address can be picked, each row showing the
 * house's theirHouse value in the shared single-text layout item_only_text.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

/**
 * 房屋地址列表（OnlyAddressListDialog），每行显示 theirHouse。
 */
public class AddressListAdapter extends BaseQuickAdapter<CommunityBean.HouseInfoListBean, BaseViewHolder> {

    public AddressListAdapter(List<CommunityBean.HouseInfoListBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.HouseInfoListBean item) {
        helper.setText(R.id.tv, item.theirHouse);
    }
}

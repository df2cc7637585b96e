/*
 * Lists the user's houses with an audit status text and a check icon on the house that App has
 * saved as current.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

/**
 * 我的房屋列表：房屋名、审核状态，当前房屋显示勾选图标（长按设置当前房屋后整表刷新）。
 */
public class MyHouseAdapter extends BaseQuickAdapter<CommunityBean.HouseInfoListBean, BaseViewHolder> {

    public MyHouseAdapter(List<CommunityBean.HouseInfoListBean> data) {
        super(R.layout.item_my_house, data);
    }

    //auditStatus 0 =审核中 1=审核通过 3=审核驳回
    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.HouseInfoListBean item) {
        helper.setText(R.id.tv_name, item.theirHouse);
        // Any auditStatus other than 1 or 3, including unknown codes, shows the pending-review
        // text.
        helper.setText(R.id.tv_status, item.auditStatus == 1 ? mContext.getString(R.string.house_certification_already)
                : item.auditStatus == 3 ? mContext.getString(R.string.review_rejected) : mContext.getString(R.string.pending_review));
        // The current house is read from preferences on each bind; rows match it by
        // buildingHouseCode, and a null code on either side shows no icon.
        CommunityBean.HouseInfoListBean cur = App.getInstance().getCurHouseInfo();
        helper.setVisible(R.id.iv_status, cur != null && item.buildingHouseCode != null
                && item.buildingHouseCode.equals(cur.buildingHouseCode));
    }
}

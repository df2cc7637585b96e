/*
 * Lists communities with name and address and shows a check icon on the single row whose position
 * was last given to setCurPos.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

/**
 * 切换小区弹框的列表，当前小区那一行显示勾选图标。
 */
public class CommunityListAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {

    /**
     * The starting -1 matches no row, so no check shows until setCurPos is called.
     */
    private int curPos = -1;

    public CommunityListAdapter(List<CommunityBean> data) {
        super(R.layout.item_community_list, data);
    }

    /**
     * 标记当前小区所在的位置
     */
    public void setCurPos(int curPos) {
        this.curPos = curPos;
        // Every row is rebound so the old row loses its icon and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        helper.setText(R.id.tv_name, item.communityName);
        helper.setText(R.id.tv_address, item.communityAddr);
        helper.setVisible(R.id.iv_status, helper.getLayoutPosition() == curPos);
    }
}

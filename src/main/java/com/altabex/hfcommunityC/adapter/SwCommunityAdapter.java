/*
 * Lists communities with name and address and a status icon whose meaning depends on a mode flag:
 * in normal mode it marks the community App has saved as current, and in edit mode every row shows
 * a delete icon. setStatus switches the mode for all rows at once.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

/**
 * 小区管理列表。正常状态下当前小区显示勾选图标；编辑状态下每行显示删除图标（iv_status）。
 */
public class SwCommunityAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {

    private int status = 0;//0：正常   1：编辑状态

    public SwCommunityAdapter(List<CommunityBean> data) {
        super(R.layout.item_community_list, data);
    }

    public void setStatus(int status) {
        this.status = status;
        // Every row is rebound so all icons switch mode together.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        helper.setText(R.id.tv_name, item.communityName);
        helper.setText(R.id.tv_address, item.communityAddr);
        if (status == 1) {
            // The icon image is set in both branches because a recycled row can come from either
            // mode.
            helper.setImageResource(R.id.iv_status, android.R.drawable.ic_menu_delete);
            helper.setVisible(R.id.iv_status, true);
        } else {
            helper.setImageResource(R.id.iv_status, android.R.drawable.checkbox_on_background);
            // The current code comes from App.getCurCommunityId, which is "" when nothing is
            // saved; a null communityCode never shows the icon.
            helper.setVisible(R.id.iv_status, item.communityCode != null
                    && item.communityCode.equals(App.getInstance().getCurCommunityId()));
        }
        // The icon is a child click target in both modes; the host's listener decides what a tap
        // does in each.
        helper.addOnClickListener(R.id.iv_status);
    }
}

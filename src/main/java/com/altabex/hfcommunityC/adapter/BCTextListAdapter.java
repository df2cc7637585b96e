/*
 * Lists buildings as plain text rows, each showing its buildingIndexName in the single-text row
 * layout item_only_text that other pickers share too.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.BuildingBean;

import java.util.List;

/**
 * 楼栋列表（OnlyBCListDialog），每行显示 buildingIndexName。
 */
public class BCTextListAdapter extends BaseQuickAdapter<BuildingBean, BaseViewHolder> {

    public BCTextListAdapter(List<BuildingBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingBean item) {
        helper.setText(R.id.tv, item.buildingIndexName);
    }
}

/*
 * Lists repair categories as plain text rows, each showing its typeName in the single-text layout
 * item_only_text shared with the other pickers.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.ServiceClassificationBean;

import java.util.List;

/**
 * 报修分类列表（OnlySCListDialog），每行显示 typeName。
 */
public class SCTextListAdapter extends BaseQuickAdapter<ServiceClassificationBean, BaseViewHolder> {

    public SCTextListAdapter(List<ServiceClassificationBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceClassificationBean item) {
        helper.setText(R.id.tv, item.typeName);
    }
}

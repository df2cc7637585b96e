/*
 * Lists dictionary items as plain text rows showing each item's text, for picking a commodity
 * category; it reuses the single-text row layout item_only_text shared with the other pickers.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.DictionaryBean;

import java.util.List;

/**
 * 商品分类列表（CommodityCategoryActivity），每行显示分类名 text。
 */
public class CategoryAdapter extends BaseQuickAdapter<DictionaryBean.DictionaryItemListBean, BaseViewHolder> {

    public CategoryAdapter(List<DictionaryBean.DictionaryItemListBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean.DictionaryItemListBean item) {
        helper.setText(R.id.tv, item.text);
    }
}

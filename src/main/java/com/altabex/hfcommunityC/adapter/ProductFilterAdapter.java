/*
 * Binds single-choice dictionary tags in a row layout chosen by the caller; convert sets the label
 * and the checked state from isCheck and registers the tag as a child click target.
 */
package com.altabex.hfcommunityC.adapter;

import android.widget.Checkable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.DictionaryBean;

import java.util.List;

/**
 * 可单选的分类标签（投诉类型、商品分类筛选）。行布局由调用方给出，须含可勾选的 R.id.tv；
 * 勾选状态取自 isCheck，点击由调用方的 OnItemChildClickListener 处理。
 */
public class ProductFilterAdapter extends BaseQuickAdapter<DictionaryBean.DictionaryItemListBean, BaseViewHolder> {

    public ProductFilterAdapter(int layoutResId, List<DictionaryBean.DictionaryItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean.DictionaryItemListBean item) {
        helper.setText(R.id.tv, item.text);
        ((Checkable) helper.getView(R.id.tv)).setChecked(item.isCheck);
        helper.addOnClickListener(R.id.tv);
    }
}

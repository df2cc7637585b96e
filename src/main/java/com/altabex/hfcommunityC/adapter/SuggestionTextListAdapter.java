/*
 * Lists complaint and suggestion categories as plain text rows, each showing its categoryName in
 * the single-text row layout item_only_text shared with the other picker lists.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.SuggestionServiceClassificationBean;

import java.util.List;

/**
 * 投诉建议分类列表（OnlySuggestionListDialog），每行显示 categoryName。
 */
public class SuggestionTextListAdapter extends BaseQuickAdapter<SuggestionServiceClassificationBean, BaseViewHolder> {

    public SuggestionTextListAdapter(List<SuggestionServiceClassificationBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionServiceClassificationBean item) {
        helper.setText(R.id.tv, item.categoryName);
    }
}

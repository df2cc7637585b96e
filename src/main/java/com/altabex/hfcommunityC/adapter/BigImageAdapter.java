/*
 * Shows a grid of images from a list of address strings, one per cell, loading each into the
 * cell's R.id.iv view through GlideUtil.load.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.utils.GlideUtil;

import java.util.List;

/**
 * 详情页的大图网格（租房详情、建议详情），每项是一张图片的地址。
 */
public class BigImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BigImageAdapter(List<String> data) {
        super(R.layout.item_big_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Cells are recycled, so each bind loads the image for the item now in that cell.
        GlideUtil.load(mContext, helper.getView(R.id.iv), item);
    }
}

/*
 * Shows a grid of picked image URLs. The special item "footer" stands for the add-picture tile,
 * which shows a fixed drawable and no delete icon. Every other item is loaded with Glide and shows
 * a delete icon, whose clicks go to the adapter's item-child click listener.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.utils.GlideUtil;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, ImageAdapter.ViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.item_only_image,data);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // Items must be non-null, since equals is called on the item; only the exact string
        // "footer" is treated as the add tile.
        if (item.equals("footer")) {
            helper.image.setImageDrawable(mContext.getDrawable(R.mipmap.add_pic));
            helper.ivDelete.setVisibility(View.GONE);
        }else {
            GlideUtil.load(mContext,helper.image,item);
            helper.ivDelete.setVisibility(View.VISIBLE);
        }
        // The words on the tiles: the add-picture word on the footer only, the delete word with
        // the delete icon.
        helper.setGone(R.id.tv_add_pic, item.equals("footer"));
        helper.setGone(R.id.tv_delete, !item.equals("footer"));
        // The delete icon is hidden on the footer tile, so taps reach the listener only from real
        // images.
        helper.addOnClickListener(R.id.iv_delete);
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView image;
        ImageView ivDelete;
        View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this,view);
        }
    }
}

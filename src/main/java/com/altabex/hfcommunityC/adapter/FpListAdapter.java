/*
 * Lists FriendsPlateBean entries as two-line rows using item_two_text. convert puts each entry's
 * text in the title view and its remark in the body view. The holder's two TextViews are bound by
 * ButterKnife in its constructor, so they are set before the base adapter calls convert.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.FriendsPlateBean;

import java.util.List;

public class FpListAdapter extends BaseQuickAdapter<FriendsPlateBean, FpListAdapter.ViewHolder> {

    public FpListAdapter(List<FriendsPlateBean> data) {
        super(R.layout.item_two_text, data);
    }

    @Override
    protected void convert(ViewHolder holder, FriendsPlateBean item) {
        holder.tvTitle.setText(item.text);
        holder.tvBody.setText(item.remark);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_body)
        TextView tvBody;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

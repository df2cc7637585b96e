/*
 * Lists fault types as single lines of text. Each row inflates item_only_text, and convert writes
 * the fault type's faultName into the holder's one TextView, which ButterKnife binds when the
 * holder is built.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.FaultTypeBean;

import java.util.List;

public class FTTextListAdapter extends BaseQuickAdapter<FaultTypeBean, FTTextListAdapter.ViewHolder> {


    public FTTextListAdapter(List<FaultTypeBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(ViewHolder holder, FaultTypeBean item) {
        holder.tv.setText(item.faultName);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        /**
         * ButterKnife.bind fills tv here, before the base adapter can call convert with this
         * holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists houses as a two-column row, with the house name on the left and its lease status on the
 * right. A status of 0 shows the leasing string, and any other value shows the leased string.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.HouseLeaseManagerBean;

import java.util.List;

public class HlManagerAdapter extends BaseQuickAdapter<HouseLeaseManagerBean, HlManagerAdapter.ViewHolder> {

    public HlManagerAdapter(List<HouseLeaseManagerBean> data) {
        super(R.layout.item_hl_manager,data);
    }

    @Override
    protected void convert(ViewHolder helper, HouseLeaseManagerBean item) {
        helper.tvLeft.setText(item.buildingHouseName);
        // Only 0 is checked: for example, status 1 or 2 both read as leased.
        helper.tvRight.setText(item.status == 0? mContext.getString(R.string.leasing):mContext.getString(R.string.leased));
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tvLeft;
        TextView tvRight;
        /**
         * Keeps the row's root view next to the bound text fields.
         */
        View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this,view);
        }
    }
}

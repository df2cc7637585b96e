/*
 * Displays one house lease entry passed in by the launching screen: its title, status, date,
 * description and images. getBundleExtras must supply the bean before initView reads it, since
 * initView uses it without a null check. The images come as a comma-separated string and are shown
 * in a two-column grid.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.BigImageAdapter;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.HouseLeaseManagerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HlDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_body)
    TextView tvBody;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private BigImageAdapter adapter;

    private HouseLeaseManagerBean bean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The bean arrives serialized under intent_bean; a missing key leaves it null.
        bean = (HouseLeaseManagerBean) extras.getSerializable("intent_bean");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_house_lease_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.rent_detail));

        tvTitle.setText(bean.buildingHouseName);
        // Status 0 shows the leasing text; every other value shows the leased text.
        tvStatus.setText(bean.status == 0 ?
                mContext.getString(R.string.leasing) : mContext.getString(R.string.leased));
        // Shows only the text before the first space, so for a value "A B" only "A" is shown.
        String[] split = bean.createTime.split(" ");
        tvTime.setText(split[0]);
        tvBody.setText(bean.description);

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recycle.setLayoutManager(manager);
        adapter = new BigImageAdapter(null);
        recycle.setAdapter(adapter);

        // A null or empty image string leaves the grid empty. With a comma, each piece becomes one
        // URL, so "a,b" gives two; without one, the whole string is the only URL.
        if (!TextUtils.isEmpty(bean.lseaseImages)) {
            String lseaseImages = bean.lseaseImages;
            if (lseaseImages.contains(",")) {
                List<String> asList = Arrays.asList(lseaseImages.split(","));
                adapter.setNewData(asList);
            } else {
                List<String> images = new ArrayList<>();
                images.add(lseaseImages);
                adapter.setNewData(images);
            }
        }

    }
}

/*
 * Shows a list of image addresses full-screen in a swipeable pager, starting at a chosen index and
 * closing when any image is tapped. BaseActivity.onCreate calls getBundleExtras before initView,
 * so the list and the start index are already read when initView builds the pager. initView sets
 * up the adapter, keeps a "current/total" indicator in step with page changes, and then jumps to
 * the start page.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 帖子图片预览: "imageList" 的图片左右翻页, 从点中的 "start_item_image_position" 开始, 点图片关闭
 */
public class ImagePreviewActivity extends BaseActivity {

    ViewPager vpImage;
    TextView tvIndicator;
    private ArrayList<String> imageList;
    private int position;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        imageList = extras.getStringArrayList("imageList");
        // getInt returns 0 when the key is absent, so the preview then opens on the first image.
        position = extras.getInt("start_item_image_position");
    }

    @Override
    public void initView() {
        super.initView();
        vpImage = findViewById(R.id.vp_image);
        tvIndicator = findViewById(R.id.tv_indicator);
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a fresh ImageView that is returned as its own page key, which is
                // why isViewFromObject compares by identity and destroyItem can remove it
                // directly.
                ImageView imageView = new ImageView(mContext);
                imageView.setOnClickListener(v -> finish());
                Glide.with(mContext).load(imageList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based: page index 2 of five images reads "3/5".
                tvIndicator.setText((position + 1) + "/" + imageList.size());
            }
        });
        vpImage.setCurrentItem(position);
        // Setting the text here covers the start page even when no page-selected event is raised
        // for it; starting at index 0 of three images it reads "1/3".
        tvIndicator.setText((position + 1) + "/" + imageList.size());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_image_preview;
    }
}

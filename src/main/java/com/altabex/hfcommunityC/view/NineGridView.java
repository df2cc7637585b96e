/*
 * Shows up to nine image URLs as square cells, three per row, sized from the width it is given.
 * setUrls reuses, adds or trims ImageView children to match the list and loads each one through
 * GlideUtil. onMeasure derives the cell size and row count, and onLayout places child i at column
 * i % 3 and row i / 3. Taps report the cell index and that index's URL.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altabex.hfcommunityC.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 九宫格图片: 最多9张, 每行3张正方形格子. 点击回调 (view, 下标, 图片地址).
 */
public class NineGridView extends ViewGroup {

    public interface OnNineClickListener {
        void onNineListener(View view, int position, String url);
    }

    private static final int MAX = 9;
    private static final int COLUMNS = 3;
    /**
     * Four density-independent pixels between cells, e.g. 12 px at density 3.
     */
    private final int gap;
    private ArrayList<String> urls = new ArrayList<>();
    private OnNineClickListener listener;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 复用已有的 ImageView, 多余的移除.
     */
    public void setUrls(ArrayList<String> list) {
        // The list is kept by reference and click handlers read it when tapped, so a reused cell
        // reports the URL from the latest list.
        urls = list;
        int count = Math.min(list.size(), MAX);
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int index = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onNineListener(v, index, urls.get(index));
                    }
                });
                addView(imageView);
            }
            GlideUtil.load(getContext(), imageView, list.get(i));
        }
        requestLayout();
    }

    public void setOnNineListener(OnNineClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With width 330, no padding and gap 12, each cell is (330 - 24) / 3 = 102; Math.max stops
        // a negative size on very narrow widths.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        // Rows round up: five images give (5 + 2) / 3 = 2 rows, so the height is 2 * 102 + 12 =
        // 216 in the example above. No images give height 0 plus padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}

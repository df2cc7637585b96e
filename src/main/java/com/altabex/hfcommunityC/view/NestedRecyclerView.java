/*
 * RecyclerView whose measured height, when the parent does not fix it exactly, is the total height
 * reported by its FlowLayoutManager plus the top and bottom padding. This lets the view take the
 * full height of its flowed items instead of the size it is offered.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Requires the layout manager to be a FlowLayoutManager; any other type makes this cast
        // fail.
        FlowLayoutManager layoutManager = (FlowLayoutManager) getLayoutManager();
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width;
        int height;

        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width the view takes the full screen width, even when the parent
            // sends an AT_MOST limit.
            width = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // For example, a total height of 300 with 8 pixels of top padding and 8 of bottom
            // padding gives a height of 316.
            height = layoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }
}

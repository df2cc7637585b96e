/*
 * Button-like layout holding an image and a name, filled from my_button_item_view_style
 * attributes. Construction inflates item_button and binds ivImg and tvName. The attribute
 * constructor then reads index 0 as an image resource and index 1 as text, and initData shows
 * them.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altabex.hfcommunityC.R;

/**
 * 带图标和文字的按钮view
 * <p>
 */
public class MyButtonView extends RelativeLayout {

    ImageView ivImg;

    TextView tvName;

    private int img;

    private String text;

    private Context context;

    public MyButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
        initAttrs(attributeSet);
    }

    /**
     * No attributes are read here; setTvName and setIvImg can fill the view later.
     */
    public MyButtonView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.my_button_item_view_style);
        if (typedArray.hasValue(0)) {
            img = typedArray.getResourceId(0, -1);
        }
        if (typedArray.hasValue(1)) {
            text = typedArray.getString(1);
        }
        typedArray.recycle();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(text)) {
            tvName.setText(text);
        }
        // The image view is made visible only for a positive resource id; otherwise its visibility
        // stays as the layout sets it.
        if (img > 0) {
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setImageResource(img);
        }
    }

    private void initView() {
        View view = View.inflate(context, R.layout.item_button, this);
        ButterKnife.bind(view);
    }

    /**
     * Null or empty names are ignored, so the name cannot be cleared this way.
     */
    public void setTvName(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    public void setIvImg(int img) {
        if (img > 0) {
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setImageResource(img);
        }
    }
}

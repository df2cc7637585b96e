/*
 * List row made of an optional left icon, a title, right-hand text with an optional drawable, and
 * a bottom divider, set up from item_view_style attributes. Construction inflates view_item into
 * this layout and binds the children. The attribute constructor then reads the attributes, and
 * initData applies them. Later setters change the children directly, and showRight records whether
 * a right drawable is meant to be shown.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.utils.CommonUtils;

/**
 * 带title标题的列表view（单独列表型）
 * <p>
 */
public class ItemView extends RelativeLayout {

    public RelativeLayout rl_item;

    public TextView tv_title;

    public TextView tv_right;

    public View v_bottom_line;

    public ImageView mIvIcon;

    private String title;

    private String rightTitle;

    private float titleSize;

    private float rightTitleSize;

    /**
     * A value of 0 means no icon; only values above 0 are shown.
     */
    private int iconResource;

    //是否显示分割线
    private boolean isShowDivider = true;

    //右边图标
    private int rightArrowResource;

    //是否显示右边箭头
    private boolean showRight = true;

    //两边的间距
    private float paddingSize = 0;

    private Context context;
    private View view;

    /**
     * Order matters here: initView must bind the children before initAttrs applies values to them.
     */
    public ItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.titleSize = 0;
        this.context = context;
        initView();
        initAttrs(attributeSet);
    }

    /**
     * Attributes are neither read nor applied here, so the icon, divider and right drawable stay
     * as the layout defines them.
     */
    public ItemView(Context context) {
        super(context);
        this.titleSize = 0;
        this.context = context;
        initView();
    }

    /**
     * Indices with no value leave the field defaults in place, such as the divider shown and the
     * right drawable allowed.
     */
    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.item_view_style);
        if (typedArray.hasValue(10)) {
            title = typedArray.getString(10);
        }
        if (typedArray.hasValue(11)) {
            titleSize = typedArray.getDimensionPixelSize(11, 16);
        }
        if (typedArray.hasValue(1)) {
            iconResource = typedArray.getResourceId(1, -1);
        }
        if (typedArray.hasValue(4)) {
            rightTitle = typedArray.getString(4);
        }
        if (typedArray.hasValue(7)) {
            rightTitleSize = typedArray.getDimensionPixelSize(7, 16);
        }
        if (typedArray.hasValue(8)) {
            isShowDivider = typedArray.getBoolean(8, true);
        }
        if (typedArray.hasValue(3)) {
            rightArrowResource = typedArray.getResourceId(3, -1);
        }
        if (typedArray.hasValue(9)) {
            showRight = typedArray.getBoolean(9, true);
        }
        if (typedArray.hasValue(2)) {
            paddingSize = typedArray.getDimension(2, 0);
        }
        typedArray.recycle();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(rightTitle)) {
            tv_right.setText(rightTitle);
        }
        v_bottom_line.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
        if (titleSize > 0) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (rightTitleSize > 0) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);
        }
        // Resource ids are positive, so a field left at 0, or the -1 fallback, leaves the icon as
        // the layout has it.
        if (iconResource > 0) {
            mIvIcon.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(iconResource);
        }
        // setCompoundDrawables needs bounds, so they are set to the drawable's intrinsic size
        // first.
        if (rightArrowResource > 0) {
            Drawable drawableRight = getResources().getDrawable(rightArrowResource);
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
                    drawableRight.getIntrinsicHeight());
            tv_right.setCompoundDrawables(null, null, drawableRight, null);
        }
        if (paddingSize != 0) {
            view.setPadding((int) paddingSize, 0, (int) paddingSize, 0);
        }
        // This runs last, so a false flag removes the right drawable that was set just above.
        setShowRightIcon(showRight);
    }

    /**
     * Passing true does nothing: it neither brings back a removed drawable nor changes showRight.
     */
    public void setShowRightIcon(boolean isShow) {
        if (!isShow) {
            tv_right.setCompoundDrawables(null, null, null, null);
        }
    }

    public void initView() {
        view = View.inflate(context, R.layout.view_item, this);
        ButterKnife.bind(view);
    }

    public void setRightTitle(String rightTitle) {
        if (!TextUtils.isEmpty(rightTitle)) {
            tv_right.setText(rightTitle);
        }
    }

    /**
     * This method is needed because setRightTitle ignores empty text.
     */
    public void setRightTitleEmpty() {
        tv_right.setText("");
    }

    public String getRightTitle() {
        return tv_right.getText().toString();
    }

    public void setIcon(int iconResource) {
        if (iconResource > 0) {
            mIvIcon.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(iconResource);
        }
    }

    /**
     * Stores the id and keeps showRight in step with it: a positive id shows the drawable, while 0
     * or less clears it.
     */
    public void setRightIcon(int rightArrowResource) {
        this.rightArrowResource = rightArrowResource;
        if (this.rightArrowResource > 0) {
            showRight = true;
            Drawable drawableRight = getResources().getDrawable(this.rightArrowResource);
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            tv_right.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            showRight = false;
            tv_right.setCompoundDrawables(null, null, null, null);
        }
    }

    public boolean getRightIconShowing() {
        return showRight;
    }

    public void setRightOnclick(OnClickListener onClickListener) {
        tv_right.setOnClickListener(onClickListener);
    }

    public void showDivider(boolean is) {
        v_bottom_line.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty titles are ignored, so the current text stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public String getTitle() {
        return tv_title.getText().toString();
    }

    /**
     * Sizes are given in dp and converted with CommonUtils.dip2px. The cast requires the icon's
     * parent to supply RelativeLayout params.
     */
    public void setIconSize(int width, int height) {
        RelativeLayout.LayoutParams params = (LayoutParams) mIvIcon.getLayoutParams();
        params.width = CommonUtils.dip2px(width);
        params.height = CommonUtils.dip2px(height);
        mIvIcon.setLayoutParams(params);
    }
}

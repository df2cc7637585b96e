/*
 * Wraps the title, right-side text and right-side image of a toolbar inside a given root view, so
 * screens can set them without looking views up. The constructor binds the fields through
 * ButterKnife, which runs CommonTopBar_ViewBinding, and then sets the title and right text to 14sp
 * and the right text to the accent colour. Each setter makes its view visible as it sets it, so a
 * view hidden in the layout appears on first use. Call onDestroy once when the owning screen is
 * torn down; after that the fields are null and the null-checked setters do nothing.
 */
package com.altabex.hfcommunityC.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.hfcommunityC.R;
import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

public class CommonTopBar {

    public TextView mTitle;
    public TextView mRightText;
    public ColorFilterImageView mRightImage;
    private Context mContext;
    private View rootView;
    protected Unbinder mUnBinder;
    public CommonTopBar(Context context, View mRootView) {
        mContext = context;
        rootView = mRootView;
        // Fills mTitle, mRightText and mRightImage. A view missing from rootView leaves its field
        // null, and the calls below on mTitle and mRightText would then throw
        // NullPointerException, so the root view must contain both.
        mUnBinder = ButterKnife.bind(this,rootView);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }

    public void setToolBarTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }
    public void setToolBarTitle(int title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Unlike the other setters this one has no null check, so mRightText must be bound before it
     * is called.
     */
    public void setRightTextOnclick(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }
    public void setRightText(String title) {
        if (mRightText != null) {
            mRightText.setText(title);
            mRightText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextColor(int color) {
        if (mRightText != null) {
            mRightText.setTextColor(color);
            mRightText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(int title) {
        if (mRightText != null) {
            mRightText.setText(title);
            mRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" when the view is not bound; otherwise surrounding spaces are dropped, so "  Save
     * " comes back as "Save".
     */
    public String getRightText(){
        if (mRightText != null) {
            return mRightText.getText().toString().trim();
        }else{
            return "";
        }
    }

    public void setRightImage(int resId) {
        if (mRightImage != null) {
            mRightImage.setClickable(true);
            mRightImage.setImageResource(resId);
            mRightImage.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImageClick(View.OnClickListener listener) {
        if (mRightImage != null) {
            mRightImage.setOnClickListener(listener);
        }
    }

    /**
     * mUnBinder is kept after unbinding and unbind throws IllegalStateException on a second call,
     * so calling onDestroy twice throws.
     */
    public void onDestroy(){
        if (mUnBinder != null){
            mUnBinder.unbind();
        }
    }

    public void setRightTextVisible(boolean isVisible){
        if (mRightText != null) {
            if (isVisible) {
                mRightText.setVisibility(View.VISIBLE);
            } else {
                mRightText.setVisibility(View.GONE);
            }
        }
    }
}

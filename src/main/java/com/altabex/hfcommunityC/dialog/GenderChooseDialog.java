/*
 * Bottom sheet offering male, female and cancel choices, all reported to one caller listener. The
 * constructor inflates and binds the layout, attaches the listener, sets the content, and then
 * stretches the transparent window across the bottom edge.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.hfcommunityC.R;

/**
 * 性别选择
 */
public class GenderChooseDialog extends Dialog {
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;

    private Context mContext;

    public GenderChooseDialog(Context mContext, View.OnClickListener listener) {
        // Uses the default dialog theme; the transparent background set below removes the window's
        // own frame color.
        super(mContext);
        this.mContext = mContext;
        View view = initView(listener);
        setContentView(view);

        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0; // 设置x坐标
        lp.y = 0; // 设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Attributes are applied after setContentView, on the same window that now holds the
        // layout.
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gender_choose, null);
        ButterKnife.bind(this, view);
        // The listener goes on the three TextViews, not the RelativeLayout rows, so clicks
        // register on the texts and the listener must branch on view id.
        tvMale.setOnClickListener(listener);
        tvFemale.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return view;
    }
}

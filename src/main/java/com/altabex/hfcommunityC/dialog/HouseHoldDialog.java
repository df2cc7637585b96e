/*
 * Bottom sheet for choosing an identity from four rows plus cancel. The identity string given to
 * the constructor hides rows from the top down. "1" hides row one, "2" hides rows one and two, and
 * "3" hides the first three. "4" hides all four so only cancel remains, while any other value,
 * including null, shows every row. Views are bound in initView, and initData then applies the
 * hiding before the window is pinned full-width at the bottom.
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
 * @description：选择身份
 */
public class HouseHoldDialog extends Dialog {
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private final Context mContext;
    /**
     * Compared only with "1" to "4" by equals on the literal, so null is accepted.
     */
    private final String identity;

    public HouseHoldDialog(Context mContext, String identity, View.OnClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.identity = identity;
        View view = initView(listener);
        setContentView(view);
        // Must follow initView, because the row fields are null until binding.
        initData();


        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0; // 设置x坐标
        lp.y = 0; // 设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(true);
    }

    private void initData() {
        // The cases are cumulative. For example, identity "2" hides rlOne and rlTwo, leaving rows
        // three and four plus cancel.
        if ("1".equals(identity)) {
            rlOne.setVisibility(View.GONE);
        } else if ("2".equals(identity)) {
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.GONE);
        } else if ("3".equals(identity)) {
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
        } else if ("4".equals(identity)) {
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlFour.setVisibility(View.GONE);
        }
    }

    private View initView(View.OnClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_house_hold, null);
        ButterKnife.bind(this, view);
        // Clicks are attached to the TextViews inside the rows, so the listener must branch on
        // view id; hidden rows cannot deliver clicks.
        tvOne.setOnClickListener(listener);
        tvTwo.setOnClickListener(listener);
        tvThree.setOnClickListener(listener);
        tvFour.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return view;
    }

}

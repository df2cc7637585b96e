/*
 * Bottom sheet with four labelled rows whose texts come from one of two string arrays, chosen by
 * type. Each row's click goes to the caller's listener, which identifies the row by view id and
 * reads its label through the matching getter. The dialog does not close itself on a row click.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altabex.hfcommunityC.R;

/**
 * 四个选项的底部弹框. type 0: 上门时间段(快速报修); type 1: 通行证有效次数(访客预约).
 * 点击 tv_one..tv_four 交给调用方的监听, 调用方用 getOne()..getFour() 取文字.
 */
public class VisitTimeDialog extends Dialog {

    private final TextView[] rows = new TextView[4];

    public VisitTimeDialog(Context context, View.OnClickListener listener, int type) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_four, null);
        // Only type 1 selects the effective-number labels; 0 and any other value select the time
        // spans.
        String[] labels = context.getResources().getStringArray(type == 1 ? R.array.visit_effective_numbers : R.array.visit_time_spans);
        int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};
        // The chosen array must have at least four entries, or labels[i] throws; entries past the
        // fourth are ignored.
        for (int i = 0; i < 4; i++) {
            rows[i] = view.findViewById(ids[i]);
            rows[i].setText(labels[i]);
            rows[i].setOnClickListener(listener);
        }
        // 取消不经过调用方: 它会把行上的文字当作已选值
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The getters return the row text as shown; for example, getThree returns labels[2] of the
     * chosen array.
     */
    public String getOne() {
        return rows[0].getText().toString();
    }

    public String getTwo() {
        return rows[1].getText().toString();
    }

    public String getThree() {
        return rows[2].getText().toString();
    }

    public String getFour() {
        return rows[3].getText().toString();
    }
}

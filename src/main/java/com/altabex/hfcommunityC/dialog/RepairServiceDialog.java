/*
 * Bottom sheet that reuses the four-row choice layout for two choices: personal and public repair.
 * Clicks on the two rows go to the caller's listener, which tells them apart by view id and must
 * dismiss the dialog itself. Cancel and outside touches close it here.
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
 * 选择报修分类: tv_one 个人报修, tv_two 公共报修, 点击交给调用方的监听.
 */
public class RepairServiceDialog extends Dialog {

    public RepairServiceDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_four, null);
        TextView tvOne = view.findViewById(R.id.tv_one);
        TextView tvTwo = view.findViewById(R.id.tv_two);
        tvOne.setText(R.string.personal_repair);
        tvTwo.setText(R.string.public_report);
        tvOne.setOnClickListener(listener);
        tvTwo.setOnClickListener(listener);
        // GONE, unlike INVISIBLE, removes the unused third and fourth rows from layout, so the
        // sheet shows only two rows and takes no extra space.
        view.findViewById(R.id.tv_three).setVisibility(View.GONE);
        view.findViewById(R.id.tv_four).setVisibility(View.GONE);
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
}

/*
 * Bottom sheet offering two share targets. Both rows go to the caller's listener, which tells them
 * apart by view id and dismisses the dialog if it needs to. Only cancel and outside touches close
 * it from here.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altabex.hfcommunityC.R;

/**
 * 分享方式: ll_wechat 微信, ll_msg 短信. 点击交给调用方的监听(分享本身由调用方完成).
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.ll_wechat).setOnClickListener(listener);
        view.findViewById(R.id.ll_msg).setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Bottom gravity, with a full-width and wrap-height layout, places it as a sheet along the
        // bottom edge of the screen.
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }
}

/*
 * Two-field dialog for the old and the new password. It never dismisses itself. The caller's
 * listener gets both button clicks, tells them apart by view id, reads the fields through the
 * getters and decides when to close.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.altabex.hfcommunityC.R;

/**
 * 修改密码: 原密码和新密码两个输入框. 取消(tv_cancel)和确定(tv_confirm)都交给调用方的监听.
 */
public class ChangeSecretDialog extends Dialog {

    private final EditText etOldPsd;
    private final EditText etNewPsd;

    public ChangeSecretDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_secret, null);
        etOldPsd = view.findViewById(R.id.et_old_psd);
        etNewPsd = view.findViewById(R.id.et_new_psd);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(listener);
        setContentView(view);
        // Touching outside leaves it open, so a stray tap keeps the typed text.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Both getters trim surrounding whitespace, so input of only spaces reads as an empty string.
     */
    public String getOldPsdText() {
        return etOldPsd.getText().toString().trim();
    }

    public String getNewPsdText() {
        return etNewPsd.getText().toString().trim();
    }
}

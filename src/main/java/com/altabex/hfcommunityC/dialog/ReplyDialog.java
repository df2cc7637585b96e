/*
 * Bottom-sheet text input for replies, opened with the keyboard up. Callers set it up by chaining
 * setHintText and setOnBtnCommitClickListener, then read the trimmed text through getContent. The
 * dialog does not close on commit, so the caller must dismiss it.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.altabex.hfcommunityC.R;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 底部回复输入框, 弹出时带键盘. 内容为空时不交给调用方.
 */
public class ReplyDialog extends Dialog {

    private final EditText etContent;
    /**
     * The commit view has no click handling until setOnBtnCommitClickListener is called.
     */
    private final View tvCommit;

    public ReplyDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reply, null);
        etContent = view.findViewById(R.id.et_content);
        tvCommit = view.findViewById(R.id.tv_commit);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE shows the keyboard whenever this window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setCanceledOnTouchOutside(true);
    }

    public ReplyDialog setHintText(String hint) {
        etContent.setHint(hint);
        return this;
    }

    public ReplyDialog setOnBtnCommitClickListener(final View.OnClickListener listener) {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContent trims, so input of only spaces counts as empty: a toast is shown and
                // the caller's listener is not called.
                if (TextUtils.isEmpty(getContent())) {
                    ToastUtils.showShort(getContext().getString(R.string.ple_set_comment_content));
                    return;
                }
                listener.onClick(v);
            }
        });
        return this;
    }

    public String getContent() {
        return etContent.getText().toString().trim();
    }
}

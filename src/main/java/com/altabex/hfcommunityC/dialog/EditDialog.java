/*
 * Centered text-input dialog with a title, an input field and cancel and confirm buttons that both
 * report to one caller-supplied click listener. initView sizes the window, inflates and binds the
 * layout, and then either pre-fills the field with the hint argument or hides the field when that
 * argument is empty. show() writes the field text and requests the soft keyboard before the window
 * appears. dismiss() hides the keyboard before closing, and getInputText reads the typed result.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.utils.CommonUtils;

/**
 * @description：编辑弹框
 */

public class EditDialog extends Dialog {

    @BindView(R.id.et_family_name)
    EditText etFamilyName;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;

    /**
     * Passes an empty hint and title, so the input field is hidden and the layout's own title text
     * stays.
     */
    public EditDialog(Context mContext, View.OnClickListener onClickListener) {
        this(mContext, onClickListener, "", "");
    }

    public EditDialog(Context mContext, View.OnClickListener onClickListener, String hint, String title) {
        super(mContext, R.style.AlertDialogStyle);
        this.mContext = mContext;

        initView(onClickListener, hint, title);
    }

    private void initDefaultView(View.OnClickListener listener) {
        initView(listener, "", "");
    }

    private void initView(View.OnClickListener onClickListener, String hint, String title) {
        Window window = getWindow();// 获得窗口
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0;   //对话框的位置
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set, null);
        ButterKnife.bind(this, view);
        //设置默认是的输入框文字，不设置则隐藏
        if (!TextUtils.isEmpty(hint)) {
            // The hint argument becomes real editable text here, not placeholder text; setHint is
            // the separate path for placeholder text.
            setFamilyName(hint);
        } else {
            etFamilyName.setVisibility(View.GONE);
        }
        //设置标题
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Both buttons share one listener, so the listener must tell them apart by view id.
        tvCancle.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);

        // Touching outside does not close it; only the buttons or the back key can.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public String getInputText(){
        return etFamilyName.getText().toString();
    }

    public void setFamilyName(String name){
        etFamilyName.setText(name);
        etFamilyName.setSelection(name.length());//将光标移到末尾
    }

    /**
     * 设置输入框提示文字
     */
    public void setHint(String hint) {
        etFamilyName.setHint(hint);
    }

    /**
     * 显示弹窗（弹出键盘）
     */
    @Override
    public void show() {
        // "" is not null, so this plain show() empties the field and discards text set in the
        // constructor or by setFamilyName.
        show("");
    }

    /**
     * 显示弹窗（弹出键盘）
     */
    public void show(String defaultStr) {
        // A null argument keeps the current field text; any other string replaces it and moves the
        // cursor to its end.
        if (defaultStr != null) setFamilyName(defaultStr);
        // The keyboard is requested before super.show() so it comes up together with the dialog.
        CommonUtils.showSoftwareKeyboard(mContext, etFamilyName);
        super.show();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the input field is still attached, before the window goes
        // away.
        CommonUtils.hideSoftwareKeyboard(mContext, etFamilyName);
        super.dismiss();
    }
}

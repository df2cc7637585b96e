/*
 * Builds a three-button action sheet whose first two buttons are relabelled according to a type
 * code, with one caller-supplied click listener serving all three buttons. The constructor stores
 * the type, inflates the layout and binds the buttons through OperationSceneDialog_ViewBinding. It
 * relabels the buttons in init, attaches the listener, then stretches the window along the bottom
 * of the screen. No button dismisses the dialog on its own, not even cancel. The listener gets the
 * clicked view and must decide, for example by its id, what to do and when to close.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.altabex.hfcommunityC.R;

public class OperationSceneDialog extends Dialog {
    private Context mContext;

    Button btnEdit;
    Button btnDelete;
    Button btnCancel;

    public static final int HOUSE_MEMBERS = 1;
    /**
     * 选择头像
     */
    public static final int TYPE_SELECT_HEAD = 2;
    public static final int TYPE_PICTURE = 3;
    /**
     * 1 是 业主 成员管理；
     * 2 是 选择头像；
     * 3 是 选择照片
     */
    private int dialogType;

    public OperationSceneDialog(@NonNull Context context,
                                View.OnClickListener onClickListener,
                                int dialogType) {
        super(context, R.style.ActionSheetDialogStyle);
        // Must be assigned before setContentView, because initView calls init, which reads
        // dialogType.
        this.dialogType = dialogType;
        mContext = context;
        setContentView(initView(onClickListener));

        Window window = getWindow();
        // CENTER supplies the horizontal centring and BOTTOM overrides its vertical part, so the
        // sheet sits centred along the bottom edge.
        window.setGravity(Gravity.CENTER | Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        // Zero offsets keep the window exactly at the position the gravity gives it.
        params.x = 0;
        params.y = 0;
        // Full width and wrap-content height make the sheet span the available width and be only
        // as tall as its buttons.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_operation_scene, null);
        ButterKnife.bind(this, view);

        init();

        // The same listener goes on all three buttons, and cancel gets no built-in dismiss.
        btnEdit.setOnClickListener(onClickListener);
        btnDelete.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);

        return view;
    }

    private void init() {
        // Any value other than the three constants matches no case, so the buttons keep the texts
        // and colours from the layout.
        switch (dialogType){
            case HOUSE_MEMBERS:
                // Example: with HOUSE_MEMBERS, btnEdit shows R.string.pass in colorAccent and
                // btnDelete shows R.string.no_pass in dark red.
                btnEdit.setText(mContext.getString(R.string.pass));
                btnDelete.setText(mContext.getString(R.string.no_pass));
                btnEdit.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                btnDelete.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_dark));
                break;
            case TYPE_SELECT_HEAD:
                btnEdit.setText(mContext.getString(R.string.jmui_take_photo));
                btnDelete.setText(mContext.getString(R.string.select_from_gallery));
                // Only btnDelete's colour changes here; btnEdit keeps the colour from the layout.
                btnDelete.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case TYPE_PICTURE:
                // Unlike TYPE_SELECT_HEAD, the gallery string goes on btnEdit here and btnDelete
                // shows the scan text.
                btnEdit.setText(mContext.getString(R.string.select_from_gallery));
                btnDelete.setText(mContext.getString(R.string.scan_code));
                btnDelete.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
        }
    }
}

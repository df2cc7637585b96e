/*
 * Bottom action sheet for a comment, offering reply, delete, report, copy and cancel buttons that
 * all go to one caller listener. The type given to the constructor decides which buttons stay
 * visible. init runs right after binding and before the listeners are attached. The window is then
 * stretched to full width and pinned to the bottom.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.hfcommunityC.R;

/**
 * 评论设置弹窗
 */
public class FriendsCircleSettingDialog extends Dialog {
    @BindView(R.id.btn_reply)
    Button btnReply;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private Context mContext;
    private int mType;

    public FriendsCircleSettingDialog(Context mContext, View.OnClickListener listener, int type) {
        super(mContext, R.style.ActionSheetDialogStyle);
        this.mContext = mContext;
        // Stored before initView because init reads it during view setup.
        this.mType = type;
        View view = initView(listener);
        setContentView(view);

        Window win = getWindow();
        // lp.x and lp.y of 0 together with this gravity keep the sheet flush with the bottom edge.
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0; // 设置x坐标
        lp.y = 0; // 设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        this.setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener listener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_friends_setting, null);
        ButterKnife.bind(this, view);
        //初始化几个按钮显示、隐藏
        init();
        // One listener serves all five buttons and must branch on view id; hidden buttons keep the
        // listener but cannot be tapped.
        btnReply.setOnClickListener(listener);
        btnDelete.setOnClickListener(listener);
        btnReport.setOnClickListener(listener);
        btnCopy.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);

        return  view;
    }

    /**
     * Type 1 hides delete. Type 2 hides reply and report, and type 3 hides reply and delete. Types
     * 4 and 5 repeat 2 and 3 and also force copy visible. Any other value keeps the layout's own
     * visibility.
     */
    private void init(){
        if(mType == 1){
            btnDelete.setVisibility(View.GONE);
        }else if(mType == 2){
            btnReply.setVisibility(View.GONE);
            btnReport.setVisibility(View.GONE);
        }else if(mType == 3){
            btnReply.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }else if(mType == 4){
            btnReply.setVisibility(View.GONE);
            btnReport.setVisibility(View.GONE);
            btnCopy.setVisibility(View.VISIBLE);
        }else if(mType == 5){
            btnReply.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnCopy.setVisibility(View.VISIBLE);
        }
    }
}

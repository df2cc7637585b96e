// Stand-in for yzsbaseactivitylib (com.yzs.yzsbaseactivitylib, not served): LoadingDialogUtils, one shared loading dialog.
package com.yzs.yzsbaseactivitylib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialogUtils {

    private static Dialog dialog;
    private static Activity owner;

    public static void showLoadingDialog(Context context) {
        cancelLoadingDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        owner = context instanceof Activity ? (Activity) context : null;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 没有显示中的对话框时什么都不做；宿主已销毁时只丢弃引用
     */
    public static void cancelLoadingDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}

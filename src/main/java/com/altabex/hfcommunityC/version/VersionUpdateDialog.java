/*
 * A centered dialog that offers an app update, then downloads and installs it in place. The
 * constructor inflates the layout, binds views through ButterKnife and sets size and cancel rules
 * from isForceUpdate. Pressing the update button swaps the buttons for a progress area and starts
 * a VersionLoadUtil, whose listener drives the progress bar and closes the dialog when the
 * download ends. In forced mode the dialog cannot be dismissed by an outside touch or the back
 * key.
 */
package com.altabex.hfcommunityC.version;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.utils.CommonUtils;

import java.io.File;

public class VersionUpdateDialog extends Dialog {
    private Activity mContext;
    private String updateTips; // 更新提示
    private String downloadUrl; // 下载地址
    private boolean isForceUpdate;//是否强制更新

    public VersionUpdateDialog(Activity context, String updateTips,
                               String downloadUrl, boolean isForceUpdate) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        this.updateTips = updateTips;
        this.downloadUrl = downloadUrl;
        this.isForceUpdate = isForceUpdate;

        View view = initView();
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width is three quarters of the shorter screen side, divided first in integer math: 1081
        // / 4 = 270, then 270 * 3 = 810.
        lp.width = CommonUtils.getScreenShorterDimen() / 4 * 3;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        // Forced updates can't be cancelled with the back key or an outside touch; the key
        // listener below also consumes back presses in that mode.
        setCancelable(!isForceUpdate);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 当是强制更新时,监听返回键的事件，否则取消更新
                if( isForceUpdate && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }


    private View initView() {
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_version_download, null);
        // Binding must run before the bound fields below are used, because it is what fills them
        // from contentView.
        ButterKnife.bind(this, contentView);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // An empty tip keeps whatever text the layout defines; GetVersionUtils always passes an
        // empty string.
        if (!TextUtils.isEmpty(updateTips)) {
            tvUpdateInfo.setText(updateTips);
        }

        if (isForceUpdate) {
            tvCancle.setVisibility(View.GONE);
        }else {
            tvCancle.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    /**
     * These fields are filled by VersionUpdateDialog_ViewBinding when ButterKnife.bind runs, so
     * they are null until initView binds them.
     */
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;//更新信息
    @BindView(R.id.tv_upadte)
    TextView tvUpadte;//更新键
    @BindView(R.id.pb_circle)
    ProgressBar pbCircle;
    @BindView(R.id.tv_tip_wait)
    TextView tvTipWait;
    @BindView(R.id.rl_pre_progress)
    RelativeLayout rlPreProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.progressview)
    TextView progressview;
    @BindView(R.id.rl_downloading_progress)
    RelativeLayout rlDownloadingProgress;
    @BindView(R.id.fl_updating)
    FrameLayout flUpdating;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.view)
    View vLine;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @OnClick({R.id.tv_cancle, R.id.tv_upadte})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_cancle:
                dismiss();

                // Finishing the activity and calling System.exit ends the whole process, so the
                // user cannot keep using a version whose replacement is forced.
                if (isForceUpdate) {//如果是强制更新，需要结束当前的APP
                    mContext.finish();
                    System.exit(0);
                }
                break;
            case R.id.tv_upadte:
                llBottom.setVisibility(View.GONE);//展示不同的页面
                vLine.setVisibility(View.GONE);
                flUpdating.setVisibility(View.VISIBLE);
                //更新当前的版本
                File destDir = Environment.getExternalStorageDirectory();
                // This is the same path GetVersionUtils clears before each check.
                String apkPath=destDir.toString()+"/"+ "hfCommunity" +".apk";
                // The download starts inside this constructor. The listener set on the next line
                // still receives every event, because messages are handled on this UI thread after
                // the click returns.
                VersionLoadUtil loadlUtil =new VersionLoadUtil(mContext,downloadUrl,apkPath);
                loadlUtil.setLoadingListener(new VersionLoadUtil.LoadListener() {

                    @Override
                    public void downStart(int filesize) {
                        // Swaps the waiting indicator for the percentage bar once reading is about
                        // to begin.
                        rlPreProgress.setVisibility(View.INVISIBLE);
                        rlDownloadingProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void downloading(int percentSize, int downloadlength) {
                        progressBar.setProgress(percentSize);
                        progressview.setText(String.valueOf(percentSize) + "%");
                    }

                    @Override
                    public void downSuccess() {//下载成功
                        // Only closes the dialog; VersionLoadUtil launches the installer itself
                        // after this call.
                        dismiss();
                    }

                    @Override
                    public void downFailed() {//下载失败
                        ToastUtils.showShort(mContext.getResources().getString(R.string.download_failure));
                        dismiss();
                    }
                });
                break;
        }
    }

}

/*
 * Asks the server whether a newer app version exists and, depending on whether it runs from the
 * splash screen and whether the update is forced, shows a VersionUpdateDialog or only reports the
 * outcome. updateVersion deletes any previously downloaded package, optionally shows a loading
 * dialog, then calls the update API asynchronously; the result arrives in onSuccess, onFailed or
 * the error consumer. Each of those paths ends by calling the optional isupgrade callback, which
 * must be set with setUpgradeListener before updateVersion to receive the result.
 */
package com.altabex.hfcommunityC.version;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.VersionBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.io.File;

public class GetVersionUtils {

    /**
     * Receives (true, 1) when an update dialog was shown, (false, 2) when no dialog is needed now,
     * and (false, 3) when the check failed.
     */
    public isShouldUpgradeCallback mCallback;
    /**
     * 上下文Activity
     */
    private Activity mActivity;

    private Dialog mUpdateDialog; // 更新版本要用到的Dialog

    public void setUpgradeListener(isShouldUpgradeCallback callback){
        mCallback = callback;
    }

    public GetVersionUtils(Activity activity){
        mActivity = activity;
    }

    /**
     * 版本更新
     */
    public void updateVersion(boolean showloading, final boolean issplash) { //false 静默更新；true 正常更新

        // Returning early while a dialog is up keeps a second dialog from stacking on the first;
        // in that case the callback is not called.
        if( null != mUpdateDialog && mUpdateDialog.isShowing()) {//如果更新对话框已显示，停止更新
            return;
        }

        File destDir = Environment.getExternalStorageDirectory();
        // This is the same path VersionUpdateDialog downloads into, so a package left over from an
        // earlier download is removed before a new check.
        String apkPath=destDir.toString()+"/"+ "hfCommunity" +".apk";
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();//删除已经下载好的app
        }

        if (showloading){
            LoadingDialogUtils.showLoadingDialog(mActivity);//弹出加载框
        }

        App.getApiService().checkUpdate()
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean versionInfo) {
                        LoadingDialogUtils.cancelLoadingDialog();//取消弹出加载框
                        if (versionInfo != null) {
                            // Only a strictly higher server version code counts as new; equal
                            // codes go to the (false, 2) branch.
                            if (versionInfo.apkVersionsCode > AppUtils.getAppVersionCode()) {//判断是否有新版本
                                // An upgradeWay of "2" marks a forced update.
                                boolean isForceUpdate = versionInfo.upgradeWay.equals("2");

                                if (issplash){
                                    if (isForceUpdate) { //如果是强制更新，在启动页就直接进行更新
                                        mUpdateDialog = new VersionUpdateDialog(mActivity,
                                                "", versionInfo.apkUrl, isForceUpdate);
                                        mUpdateDialog.show();
                                        if(null != mCallback){
                                            mCallback.isupgrade(true, 1);//有新版本且需要强制更新
                                        }
                                    }else {//不是强制更新，不在启动页就直接进行更新，而是去到主页再进行更新
                                        if(null != mCallback){
                                            mCallback.isupgrade(false, 2);//有新版本且无需强制更新
                                        }
                                    }
                                }else{ //正常更新
                                    // Outside the splash screen the dialog is always built as
                                    // non-forced, even when the server marks the update as forced,
                                    // so it stays cancelable.
                                    mUpdateDialog = new VersionUpdateDialog(mActivity,
                                            "", versionInfo.apkUrl, false);
                                    mUpdateDialog.show();
                                    if(null != mCallback){
                                        mCallback.isupgrade(true, 1);//有新版本
                                    }
                                }


                            } else {
                                if(null != mCallback){
                                    mCallback.isupgrade(false, 2);//无新版本
                                }

                            }
                        }else {
                            onUpdateFailed();//版本更新失败
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        onUpdateFailed();//版本更新失败
                    }

                }, new ErrorConsumer(R.string.get_version_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onUpdateFailed();//版本更新失败
                    }
                });
    }

    private void onUpdateFailed() {
        if(null != mCallback){
            mCallback.isupgrade(false, 3);
        }
    }

    public interface isShouldUpgradeCallback{

        void isupgrade(boolean isShouldUpgrade,int code);
    }

}

/*
 * Runs the launch screen. It asks for storage read and write permissions and starts a version
 * check once they are granted. When the check reports no upgrade with status 2 or 3, it posts a
 * delayed message through MyHandler that opens the login screen and closes this one. On the first
 * launch, denied permissions are asked for once more; otherwise a denial exits the app.
 */
package com.altabex.hfcommunityC.activity;

import android.Manifest;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.base.CommonIntent;
import com.altabex.hfcommunityC.utils.MyHandler;
import com.altabex.hfcommunityC.utils.SharedPreferencesUtils;
import com.altabex.hfcommunityC.version.GetVersionUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity implements  GetVersionUtils.isShouldUpgradeCallback, MyHandler.HandlerCallBack {

  private static final String[] PERMISSIONS = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
  };

  private static final String firstLogin = "IS_FIRST_LOGIN";
  /**
   * Delay in milliseconds before the login jump: 2500 ms is 2.5 s.
   */
  private long SPLASH_WAIT_TIME = 2500;

  private static final int WRIT_READ_PERM = 118;

  private static final int JUMP_TO_MAIN = 0x00;
  private static final int JUMP_TO_LOGIN = 0x01;
  private int count = 0;
  private GetVersionUtils getVersionUtils;

  MyHandler mHandler = new MyHandler(this);

  @Override
  public int getContentViewResId() {
    return R.layout.activity_splash;
  }

  @Override
  public boolean showToolBar() {
    return false;
  }

  @Override
  public void initView() {
    super.initView();
    // 申请存储权限后检查版本, 无需更新时由 isupgrade 跳到登录页
    check();
  }

  /**
   * EasyPermissions calls this method again for this request code once the permissions are
   * granted, so the version check also starts after a grant.
   */
  @AfterPermissionGranted(WRIT_READ_PERM)
  private void check() {
    if (hasPermission()) {
      getVersionUtils = new GetVersionUtils(this);
      getVersionUtils.updateVersion(false,true);
      getVersionUtils.setUpgradeListener(this);
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.need_about_permission), WRIT_READ_PERM, PERMISSIONS);
    }
  }

  private boolean hasPermission() {
    return EasyPermissions.hasPermissions(this, PERMISSIONS);
  }

  @Override
  public void initImmersion() {
    super.initImmersion();
    ImmersionBar.with(this).transparentBar().init();
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> list) {
    // Stored flag, 0 until the first denial is handled. On the first launch, the first denial
    // shows a toast and asks again (count goes from 0 to 1), and a second denial exits. The flag
    // is then 1, so on later launches any denial exits at once.
    int is_first = (int) SharedPreferencesUtils.getParam(mContext, firstLogin, 0);
    if (is_first == 0) {
      if(count >= 1){
        finish();
        System.exit(0);
      }else{
        count++;
        ToastUtils.showShort("为保证正常使用本APP,请允许该权限,否则将无法正常使用。");
        EasyPermissions.requestPermissions(this, getString(R.string.need_about_permission), WRIT_READ_PERM, PERMISSIONS);
      }
      // Reached only after a repeated request, because the exit path ends the process before this
      // line.
      SharedPreferencesUtils.setParam(mContext, firstLogin, 1);
    } else {
      finish();
      System.exit(0);
    }
    super.onPermissionsDenied(requestCode, list);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      // Removes any queued login jump so it cannot start LoginActivity after this activity is
      // destroyed.
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  @Override
  public void isupgrade(boolean isupgrade, int status) {
    // Only a non-upgrade result with status 2 or 3 schedules the login jump. Other results
    // schedule nothing here, nor does a result that comes after onDestroy.
    if (mHandler != null && !isupgrade&&(status==2||status==3)) {
      mHandler.sendEmptyMessageDelayed(JUMP_TO_LOGIN, SPLASH_WAIT_TIME);
    }
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case JUMP_TO_MAIN:
        CommonIntent.startMainActivity(this);
        break;
      case JUMP_TO_LOGIN:
        // Finishing removes the splash from the back stack, so pressing back on the login screen
        // does not return here.
        Start.start(this, LoginActivity.class);
        finish();
        break;
    }
  }
}

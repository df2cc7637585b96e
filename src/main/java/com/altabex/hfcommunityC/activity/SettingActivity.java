/*
 * Shows the settings screen with a toolbar. After super.initView runs, it titles the toolbar and
 * puts the app's version name in the version row, e.g. "V 1.2".
 */
package com.altabex.hfcommunityC.activity;

import com.blankj.utilcode.util.AppUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.view.ItemView;

public class SettingActivity extends BaseActivity {
  ItemView itemVersion;

  @Override
  public int getContentViewResId() {
    return R.layout.activity_setting;
  }

  @Override
  public boolean showToolBar() {
    return true;
  }

  @Override
  public void initView() {
    super.initView();
    topBar.setToolBarTitle(mContext.getString(R.string.setting));
    itemVersion.setRightTitle("V " + AppUtils.getAppVersionName());
  }

}

/*
 * Shows the privacy policy page bundled with the app in a web view under the shared toolbar, which
 * showToolBar turns on and initView titles with the privacy string.
 */
package com.altabex.hfcommunityC.activity;

import android.webkit.WebView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;

/**
 * 隐私政策: 显示应用自带的 assets/privacy.html
 */
public class PrivacyActivity extends BaseActivity {

    WebView webView;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.privacy));
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}

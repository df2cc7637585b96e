/*
 * Opens the page named by the "web_url" extra in a web view with JavaScript and DOM storage
 * enabled, under the shared toolbar. Each page title the web view reports replaces the toolbar
 * title. BaseActivity calls getBundleExtras before initView, so url is set when loadUrl runs.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;

/**
 * 网页: 轮播图和邻友圈广告的链接 (extra "web_url")
 */
public class WebViewLoadActivity extends BaseActivity {

    WebView webView;
    private String url;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getString returns null when the extra is missing.
        url = extras.getString("web_url");
    }

    @Override
    public void initView() {
        super.initView();
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the loaded pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // 页内链接留在本页打开, 标题用网页标题
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                topBar.setToolBarTitle(title);
            }
        });
        webView.loadUrl(url);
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

/*
 * Binds the single WebView of a WebViewLoadActivity. The constructor finds it by id in the source
 * view, which is the window's decor view by default, and assigns it to target.webView. unbind
 * clears that field and the target, so a second unbind throws.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class WebViewLoadActivity_ViewBinding implements Unbinder {
  private WebViewLoadActivity target;

  @UiThread
  public WebViewLoadActivity_ViewBinding(WebViewLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewLoadActivity_ViewBinding(WebViewLoadActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

/*
 * Binds WebViewActivity's webview field to the R.id.webview view and clears it again on unbind,
 * following ButterKnife's Unbinder contract, so the activity drops its view reference when
 * bindings are released.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

/**
 * Hand-written from WebViewActivity's @BindView (no annotation processor runs).
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The one-argument form searches the window's decor view, so it needs the activity's content
    // view set first.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}

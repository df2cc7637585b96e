/*
 * Binds the fragment's two annotated view fields. The constructor looks up the RecyclerView and
 * the SmartRefreshLayout by id in the inflated view and fails if either is missing or has the
 * wrong type. unbind nulls both fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorsMsgFragment_ViewBinding implements Unbinder {
  private VisitorsMsgFragment target;

  @UiThread
  public VisitorsMsgFragment_ViewBinding(VisitorsMsgFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
  }
}

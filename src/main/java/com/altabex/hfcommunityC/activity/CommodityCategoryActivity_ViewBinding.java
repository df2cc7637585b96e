/*
 * Binds the RecyclerView with id recycle into CommodityCategoryActivity.recycle and sets it back
 * to null on unbind. The lookup throws if the layout lacks that id or the view is not a
 * RecyclerView.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class CommodityCategoryActivity_ViewBinding implements Unbinder {
  private CommodityCategoryActivity target;

  @UiThread
  public CommodityCategoryActivity_ViewBinding(CommodityCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityCategoryActivity_ViewBinding(CommodityCategoryActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCategoryActivity target = this.target;
    // target is nulled before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}

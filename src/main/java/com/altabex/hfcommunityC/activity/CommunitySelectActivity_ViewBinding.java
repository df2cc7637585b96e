/*
 * Attaches the three views of CommunitySelectActivity by id: the area text tvChoose, the list
 * recycle and the empty-state text tvNoData. It sets all three back to null on unbind. Each lookup
 * throws if its id is missing or the view has another type, so the layout must contain all three.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class CommunitySelectActivity_ViewBinding implements Unbinder {
  private CommunitySelectActivity target;

  @UiThread
  public CommunitySelectActivity_ViewBinding(CommunitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunitySelectActivity_ViewBinding(CommunitySelectActivity target, View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above rather than null the
    // fields again.
    this.target = null;

    target.tvChoose = null;
    target.recycle = null;
    target.tvNoData = null;
  }
}

/*
 * Assigns the list and the refresh layout, found by id, to the fragment's fields; unbind nulls
 * them, and a second unbind throws.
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

public class RepairMsgFragment_ViewBinding implements Unbinder {
  private RepairMsgFragment target;

  @UiThread
  public RepairMsgFragment_ViewBinding(RepairMsgFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairMsgFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
  }
}

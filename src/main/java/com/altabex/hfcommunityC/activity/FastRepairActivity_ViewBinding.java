/*
 * Binds FastRepairActivity's two tab labels, their two underline views and the fragment container
 * from its layout. Taps on either label go to the activity's onViewClicked through debouncing
 * listeners, which ignore taps that come in quick succession. The two clickable views are kept
 * here so that unbind can detach their listeners. unbind clears all five bound fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FastRepairActivity_ViewBinding implements Unbinder {
  private FastRepairActivity target;

  private View view7f0800a9;

  private View view7f0800af;

  @UiThread
  public FastRepairActivity_ViewBinding(FastRepairActivity target) {
    // With no source view given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastRepairActivity_ViewBinding(final FastRepairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_fast_repair, "field 'tvFastRepair' and method 'onViewClicked'");
    target.tvFastRepair = Utils.castView(view, R.id.tv_fast_repair, "field 'tvFastRepair'", TextView.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair_msg, "field 'tvRepairMsg' and method 'onViewClicked'");
    target.tvRepairMsg = Utils.castView(view, R.id.tv_repair_msg, "field 'tvRepairMsg'", TextView.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are bound as plain View; only the container is cast to FrameLayout.
    target.viewFastRepair = Utils.findRequiredView(source, R.id.view_fast_repair, "field 'viewFastRepair'");
    target.viewRepairMsg = Utils.findRequiredView(source, R.id.view_repair_msg, "field 'viewRepairMsg'");
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRepairActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFastRepair = null;
    target.tvRepairMsg = null;
    target.viewFastRepair = null;
    target.viewRepairMsg = null;
    target.framelayout = null;

    // Removing the listeners drops their reference to the activity before the views are released.
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
  }
}

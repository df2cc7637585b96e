/*
 * Connects VersionUpdateDialog's fields to views in its layout and routes clicks on the update and
 * cancel buttons to onViewClicked. ButterKnife.bind finds this class by its name and calls the
 * two-argument constructor with the inflated content view; unbind reverses every assignment and
 * detaches both click listeners.
 */
package com.altabex.hfcommunityC.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View viewTvUpadte;

  private View viewTvCancle;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target) {
    // Uses the dialog window's decor view as the search root when no explicit root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateDialog_ViewBinding(final VersionUpdateDialog target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has the wrong type, so the layout and the fields must stay in step.
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_upadte, "field 'tvUpadte' and method 'onViewClicked'");
    target.tvUpadte = Utils.castView(view, R.id.tv_upadte, "field 'tvUpadte'", TextView.class);
    viewTvUpadte = view;
    // A debouncing listener ignores further clicks until the current one has been posted, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'pbCircle'", ProgressBar.class);
    target.tvTipWait = Utils.findRequiredViewAsType(source, R.id.tv_tip_wait, "field 'tvTipWait'", TextView.class);
    target.rlPreProgress = Utils.findRequiredViewAsType(source, R.id.rl_pre_progress, "field 'rlPreProgress'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progressview, "field 'progressview'", TextView.class);
    target.rlDownloadingProgress = Utils.findRequiredViewAsType(source, R.id.rl_downloading_progress, "field 'rlDownloadingProgress'", RelativeLayout.class);
    target.flUpdating = Utils.findRequiredViewAsType(source, R.id.fl_updating, "field 'flUpdating'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.view, "field 'vLine'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // A second unbind throws instead of doing nothing, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateInfo = null;
    target.tvUpadte = null;
    target.pbCircle = null;
    target.tvTipWait = null;
    target.rlPreProgress = null;
    target.progressBar = null;
    target.tvTip = null;
    target.progressview = null;
    target.rlDownloadingProgress = null;
    target.flUpdating = null;
    target.tvCancle = null;
    target.vLine = null;
    target.llBottom = null;

    // Detaching the listeners drops the references from the views back to the dialog.
    viewTvUpadte.setOnClickListener(null);
    viewTvUpadte = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}

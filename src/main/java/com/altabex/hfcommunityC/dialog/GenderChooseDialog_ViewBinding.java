/*
 * Fills GenderChooseDialog's three TextViews and three RelativeLayouts from the ids in its layout,
 * and nulls all six on unbind. The two-argument constructor is reached through ButterKnife.bind
 * with the inflated view, while the one-argument form searches the window's decor view.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class GenderChooseDialog_ViewBinding implements Unbinder {
  private GenderChooseDialog target;

  @UiThread
  public GenderChooseDialog_ViewBinding(GenderChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderChooseDialog_ViewBinding(GenderChooseDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws here, including for the
    // row layouts the dialog never touches after binding.
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.rlMale = Utils.findRequiredViewAsType(source, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.rlFemale = Utils.findRequiredViewAsType(source, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderChooseDialog target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMale = null;
    target.rlMale = null;
    target.tvFemale = null;
    target.rlFemale = null;
    target.tvCancel = null;
    target.rlCancel = null;
  }
}

/*
 * Binds HouseHoldDialog's four row layouts, four row texts and cancel text by id, and nulls all
 * nine on unbind. The dialog reaches the two-argument constructor through ButterKnife.bind with
 * its inflated layout. The one-argument form uses the window's decor view, which holds these views
 * only after content is set.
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

public class HouseHoldDialog_ViewBinding implements Unbinder {
  private HouseHoldDialog target;

  @UiThread
  public HouseHoldDialog_ViewBinding(HouseHoldDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseHoldDialog_ViewBinding(HouseHoldDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has a different view type, so dialog_house_hold
    // must contain all nine views even though identity may hide some rows.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseHoldDialog target = this.target;
    // Nulling target before the fields turns a second unbind into an IllegalStateException rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvCancel = null;
  }
}

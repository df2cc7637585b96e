/*
 * Binds MainActivity's frame layout and five tab check boxes to views looked up by id, and unbind
 * clears those fields again. No listeners are set here; the activity wires its own tab listeners
 * in initView.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.mainRb = Utils.findRequiredViewAsType(source, R.id.main_rb, "field 'mainRb'", CheckBox.class);
    target.serviceRb = Utils.findRequiredViewAsType(source, R.id.service_rb, "field 'serviceRb'", CheckBox.class);
    target.qrCodeRb = Utils.findRequiredViewAsType(source, R.id.qr_code_rb, "field 'qrCodeRb'", CheckBox.class);
    target.communityRb = Utils.findRequiredViewAsType(source, R.id.community_rb, "field 'communityRb'", CheckBox.class);
    target.myRb = Utils.findRequiredViewAsType(source, R.id.my_rb, "field 'myRb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.mainRb = null;
    target.serviceRb = null;
    target.qrCodeRb = null;
    target.communityRb = null;
    target.myRb = null;
  }
}

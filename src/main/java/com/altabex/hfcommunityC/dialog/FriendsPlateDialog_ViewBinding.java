/*
 * Binds FriendsPlateDialog's recycle field to the view with id recycle and clears it on unbind.
 * ButterKnife.bind in the dialog drives the two-argument constructor with the inflated layout as
 * source.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FriendsPlateDialog_ViewBinding implements Unbinder {
  private FriendsPlateDialog target;

  @UiThread
  public FriendsPlateDialog_ViewBinding(FriendsPlateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsPlateDialog_ViewBinding(FriendsPlateDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView, which would stop the dialog's
    // construction.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsPlateDialog target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}

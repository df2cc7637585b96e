/*
 * Butter Knife binding that fills HouseLeaseManagerActivity's recycle field from the source view,
 * by default the activity's decor view, and clears it again on unbind.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class HouseLeaseManagerActivity_ViewBinding implements Unbinder {
  private HouseLeaseManagerActivity target;

  public HouseLeaseManagerActivity_ViewBinding(HouseLeaseManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseLeaseManagerActivity_ViewBinding(HouseLeaseManagerActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseLeaseManagerActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than silently run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}

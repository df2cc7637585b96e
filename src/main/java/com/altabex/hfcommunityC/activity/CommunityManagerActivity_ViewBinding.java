/*
 * Connects the RecyclerView with id recycle to CommunityManagerActivity.recycle, searching under
 * the window's decor view by default, and sets the field back to null on unbind. A view that is
 * missing or of the wrong type throws during construction.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class CommunityManagerActivity_ViewBinding implements Unbinder {
  private CommunityManagerActivity target;

  @UiThread
  public CommunityManagerActivity_ViewBinding(CommunityManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityManagerActivity_ViewBinding(CommunityManagerActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityManagerActivity target = this.target;
    // Because target was nulled by the first unbind, calling unbind again throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}

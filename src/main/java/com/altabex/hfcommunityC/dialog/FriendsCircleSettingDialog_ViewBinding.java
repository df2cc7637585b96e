/*
 * Wires the five Button fields of FriendsCircleSettingDialog to their ids and clears them on
 * unbind. The two-argument constructor receives the inflated sheet from ButterKnife.bind. The
 * one-argument form searches the window's decor view instead, which holds the buttons only once
 * content is set.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FriendsCircleSettingDialog_ViewBinding implements Unbinder {
  private FriendsCircleSettingDialog target;

  @UiThread
  public FriendsCircleSettingDialog_ViewBinding(FriendsCircleSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsCircleSettingDialog_ViewBinding(FriendsCircleSettingDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a Button, so the layout must contain all
    // five even for types that later hide some.
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleSettingDialog target = this.target;
    // target is nulled first, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReply = null;
    target.btnDelete = null;
    target.btnReport = null;
    target.btnCopy = null;
    target.btnCancel = null;
  }
}

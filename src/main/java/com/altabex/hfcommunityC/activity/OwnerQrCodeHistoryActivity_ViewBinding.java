/*
 * Connects OwnerQrCodeHistoryActivity's list field to the layout's R.id.recycle view and clears it
 * again in unbind(), which may run only once.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class OwnerQrCodeHistoryActivity_ViewBinding implements Unbinder {
  private OwnerQrCodeHistoryActivity target;

  public OwnerQrCodeHistoryActivity_ViewBinding(OwnerQrCodeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnerQrCodeHistoryActivity_ViewBinding(OwnerQrCodeHistoryActivity target, View source) {
    this.target = target;

    // Throws during construction if the layout lacks this id or the view is not a RecyclerView.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OwnerQrCodeHistoryActivity target = this.target;
    // A second unbind() throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}

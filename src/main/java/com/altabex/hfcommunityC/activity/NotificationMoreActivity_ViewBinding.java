/*
 * Connects NotificationMoreActivity's list and refresh-layout fields to their views by id and
 * clears both in unbind(), which may run only once.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotificationMoreActivity_ViewBinding implements Unbinder {
  private NotificationMoreActivity target;

  public NotificationMoreActivity_ViewBinding(NotificationMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationMoreActivity_ViewBinding(NotificationMoreActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // Like the list above, this view is required: a missing id or another widget type throws
    // during construction.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch recycle or refreshLayout, since both are null.
    target.recycle = null;
    target.refreshLayout = null;
  }
}

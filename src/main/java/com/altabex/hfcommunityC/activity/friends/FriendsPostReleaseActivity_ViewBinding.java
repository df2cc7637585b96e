/*
 * Assigns FriendsPostReleaseActivity's text field and image grid from views found in its layout,
 * and unbind clears them. There are no click bindings; the activity sets its own listeners on the
 * toolbar and the grid adapter.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FriendsPostReleaseActivity_ViewBinding implements Unbinder {
  private FriendsPostReleaseActivity target;

  @UiThread
  public FriendsPostReleaseActivity_ViewBinding(FriendsPostReleaseActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsPostReleaseActivity_ViewBinding(FriendsPostReleaseActivity target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsPostReleaseActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.recycle = null;
  }
}

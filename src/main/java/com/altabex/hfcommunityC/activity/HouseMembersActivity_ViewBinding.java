/*
 * Copies the four views that HouseMembersActivity uses from the layout into its fields by id, and
 * sets those fields back to null on unbind. The one-argument constructor searches the activity
 * window's decor view; the two-argument one takes any root view. findRequiredViewAsType throws if
 * an id is missing or the view has a different type.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class HouseMembersActivity_ViewBinding implements Unbinder {
  private HouseMembersActivity target;

  @UiThread
  public HouseMembersActivity_ViewBinding(HouseMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseMembersActivity_ViewBinding(HouseMembersActivity target, View source) {
    this.target = target;

    target.tvBigCommunity = Utils.findRequiredViewAsType(source, R.id.tv_big_community, "field 'tvBigCommunity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recycleOwner = Utils.findRequiredViewAsType(source, R.id.recycle_owner, "field 'recycleOwner'", RecyclerView.class);
    target.recycleOther = Utils.findRequiredViewAsType(source, R.id.recycle_other, "field 'recycleOther'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseMembersActivity target = this.target;
    // unbind works only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigCommunity = null;
    target.tvAddress = null;
    target.recycleOwner = null;
    target.recycleOther = null;
  }
}

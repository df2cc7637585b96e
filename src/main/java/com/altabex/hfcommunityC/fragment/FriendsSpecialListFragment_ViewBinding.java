/*
 * Ties FriendsSpecialListFragment to its layout. The constructor finds recycle and refreshLayout
 * by id in the given view and assigns them to the fragment, and it fails if either view is
 * missing. unbind clears both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsSpecialListFragment_ViewBinding implements Unbinder {
  private FriendsSpecialListFragment target;

  public FriendsSpecialListFragment_ViewBinding(FriendsSpecialListFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FriendsSpecialListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
  }
}

/*
 * Looks up the activity's two bound views by id, sets its recycle and refreshLayout fields, and
 * clears them on unbind.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCommentDetailActivity_ViewBinding implements Unbinder {
  private FriendsCommentDetailActivity target;

  @UiThread
  public FriendsCommentDetailActivity_ViewBinding(FriendsCommentDetailActivity target) {
    // Without an explicit root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsCommentDetailActivity_ViewBinding(FriendsCommentDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type, naming the field in
    // its message.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCommentDetailActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
  }
}

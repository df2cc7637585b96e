/*
 * Finds the topic screen's list, refresh layout and join icon by their topic-specific ids and
 * assigns them to the activity's fields. It sends join clicks through a debouncing listener to the
 * parameterless onViewClicked. unbind clears those fields and the listener.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsTopicActivity_ViewBinding implements Unbinder {
  private FriendsTopicActivity target;

  private View viewIvJoin;

  @UiThread
  public FriendsTopicActivity_ViewBinding(FriendsTopicActivity target) {
    // Lookups start at the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsTopicActivity_ViewBinding(final FriendsTopicActivity target, View source) {
    this.target = target;

    View view;
    // The list and refresh layout come from the ids recycleTopic and refreshLayoutTopic, not from
    // the plain recycle and refreshLayout ids.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycleTopic, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayoutTopic, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_join, "field 'ivJoin' and method 'onViewClicked'");
    target.ivJoin = Utils.castView(view, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    viewIvJoin = view;
    // The debouncing listener drops repeat taps until the main looper runs again, so one quick
    // double tap opens a single release screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsTopicActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.ivJoin = null;

    // The view is detached from its listener so it no longer holds the activity.
    viewIvJoin.setOnClickListener(null);
    viewIvJoin = null;
  }
}

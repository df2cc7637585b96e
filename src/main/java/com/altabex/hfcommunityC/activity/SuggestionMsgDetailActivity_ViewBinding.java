/*
 * Connects SuggestionMsgDetailActivity to its layout by assigning its four text views and its
 * image grid, and clears them again in unbind.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class SuggestionMsgDetailActivity_ViewBinding implements Unbinder {
  private SuggestionMsgDetailActivity target;

  public SuggestionMsgDetailActivity_ViewBinding(SuggestionMsgDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup checks both that the id exists and that the view has the expected type, and fails
   * otherwise, so all five fields are non-null and correctly typed after construction.
   */
  public SuggestionMsgDetailActivity_ViewBinding(SuggestionMsgDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuggestionMsgDetailActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvBody = null;
    target.recycle = null;
  }
}

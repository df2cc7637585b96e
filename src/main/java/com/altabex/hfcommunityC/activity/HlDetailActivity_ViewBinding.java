/*
 * Butter Knife binding for HlDetailActivity: the constructors look up the title, status, time and
 * body text views and the RecyclerView in the given source view, and unbind clears those fields
 * again. The one-argument constructor searches the activity's decor view, so it must run after the
 * content view is set, or findRequiredViewAsType fails on the missing ids.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class HlDetailActivity_ViewBinding implements Unbinder {
  private HlDetailActivity target;

  public HlDetailActivity_ViewBinding(HlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HlDetailActivity_ViewBinding(HlDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HlDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvBody = null;
    target.recycle = null;
  }
}

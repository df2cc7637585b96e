/*
 * Binds FpListAdapter.ViewHolder's title and body TextViews to the tv_title and tv_body views of a
 * row, failing if either id is missing or has the wrong view type. unbind clears both fields and
 * throws if run twice on the same instance.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FpListAdapter.ViewHolder target;

  public FpListAdapter$ViewHolder_ViewBinding(FpListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
  }

  @Override
  public void unbind() {
    FpListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBody = null;
  }
}

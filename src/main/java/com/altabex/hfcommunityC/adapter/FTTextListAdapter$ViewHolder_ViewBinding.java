/*
 * Looks up the single TextView with id tv inside a row view and stores it in
 * FTTextListAdapter.ViewHolder.tv. unbind clears that field and throws if it is called a second
 * time on the same instance.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FTTextListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FTTextListAdapter.ViewHolder target;

  public FTTextListAdapter$ViewHolder_ViewBinding(FTTextListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FTTextListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}

/*
 * Assigns the left and right TextViews of the house-lease ViewHolder from the row and nulls them
 * in unbind. A missing id or wrong view type makes findRequiredViewAsType throw, naming the field.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class HlManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HlManagerAdapter.ViewHolder target;

  public HlManagerAdapter$ViewHolder_ViewBinding(HlManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    HlManagerAdapter.ViewHolder target = this.target;
    // Allows one unbind only; this.target is cleared first so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}

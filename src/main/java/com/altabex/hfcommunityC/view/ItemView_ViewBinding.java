/*
 * Binder that sets ItemView's five public child fields from ids in the source view, with
 * iv_left_icon feeding mIvIcon, and clears them in unbind. Binding a second target needs a new
 * instance, because unbind nulls target and a repeated unbind throws IllegalStateException.
 */
package com.altabex.hfcommunityC.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  /**
   * The view serves as its own source, as happens when ButterKnife.bind is given the ItemView
   * itself.
   */
  public ItemView_ViewBinding(ItemView target) {
    this(target, target);
  }

  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.v_bottom_line = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail.
    this.target = null;
    
    target.rl_item = null;
    target.tv_title = null;
    target.tv_right = null;
    target.v_bottom_line = null;
    target.mIvIcon = null;
  }
}

/*
 * Assigns the icon and the four text fields of the house-member ViewHolder from the row and nulls
 * them in unbind. The ivIcon field is looked up by the id tv_icon. A missing id or wrong view type
 * makes findRequiredViewAsType throw, naming the field.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class HouseMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouseMembersAdapter.ViewHolder target;

  public HouseMembersAdapter$ViewHolder_ViewBinding(HouseMembersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseMembersAdapter.ViewHolder target = this.target;
    // Allows one unbind only; the target is cleared before the fields so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvCommunity = null;
    target.tvIdentity = null;
    target.tvPhone = null;
    target.tvButton = null;
  }
}

/*
 * Butter Knife binding for HouseLeaseActivity: it fills the five view fields from the source view
 * and hooks the house row and the submit button to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks. Those two views are kept in fields
 * so unbind can remove their listeners after clearing the activity's fields. unbind may run only
 * once; a second call throws.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class HouseLeaseActivity_ViewBinding implements Unbinder {
  private HouseLeaseActivity target;

  private View itemHouseView;
  private View tvUpdateView;

  public HouseLeaseActivity_ViewBinding(HouseLeaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseLeaseActivity_ViewBinding(final HouseLeaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and this description names both the field and
    // the click method in that error.
    view = Utils.findRequiredView(source, R.id.item_house, "field 'itemHouse' and method 'onViewClicked'");
    target.itemHouse = Utils.castView(view, R.id.item_house, "field 'itemHouse'", ItemView.class);
    itemHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemEditView.class);
    target.etRent = Utils.findRequiredViewAsType(source, R.id.et_rent, "field 'etRent'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseLeaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHouse = null;
    target.itemPhone = null;
    target.etRent = null;
    target.recycle = null;
    target.tvUpdate = null;

    // Detaching the listeners stops a click on a view that is still attached from calling into the
    // released activity.
    itemHouseView.setOnClickListener(null);
    itemHouseView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}

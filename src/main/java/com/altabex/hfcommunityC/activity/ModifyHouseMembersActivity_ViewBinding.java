/*
 * Wires ModifyHouseMembersActivity to its layout. It fills seven view fields from the activity's
 * view tree and routes clicks on the gender, household and face entry rows to onViewClicked
 * through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class ModifyHouseMembersActivity_ViewBinding implements Unbinder {
  private ModifyHouseMembersActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View viewItemGender;

  private View viewItemHousehold;

  private View viewItemFaceEntry;

  public ModifyHouseMembersActivity_ViewBinding(ModifyHouseMembersActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyHouseMembersActivity_ViewBinding(final ModifyHouseMembersActivity target,
      View source) {
    this.target = target;

    View view;
    target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name, "field 'itemMemberName'", ItemEditView.class);
    target.itemIdCard = Utils.findRequiredViewAsType(source, R.id.item_id_card, "field 'itemIdCard'", ItemEditView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemEditView.class);
    // findRequiredView fails with an exception naming this description when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemView.class);
    viewItemGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_household, "field 'itemHousehold' and method 'onViewClicked'");
    target.itemHousehold = Utils.castView(view, R.id.item_household, "field 'itemHousehold'", ItemView.class);
    viewItemHousehold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_face_entry, "field 'itemFaceEntry' and method 'onViewClicked'");
    target.itemFaceEntry = Utils.castView(view, R.id.item_face_entry, "field 'itemFaceEntry'", ItemView.class);
    viewItemFaceEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFaceEntryTrue = Utils.findRequiredViewAsType(source, R.id.iv_face_entry_true, "field 'ivFaceEntryTrue'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModifyHouseMembersActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMemberName = null;
    target.itemIdCard = null;
    target.itemPhone = null;
    target.itemGender = null;
    target.itemHousehold = null;
    target.itemFaceEntry = null;
    target.ivFaceEntryTrue = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewItemGender.setOnClickListener(null);
    viewItemGender = null;
    viewItemHousehold.setOnClickListener(null);
    viewItemHousehold = null;
    viewItemFaceEntry.setOnClickListener(null);
    viewItemFaceEntry = null;
  }
}

/*
 * Binds the views of an AuthenticationActivity layout into the activity's fields and routes clicks
 * on five rows to its onViewClicked method, then undoes both in unbind. The constructor looks up
 * each view by id under the source view and casts it to ItemEditView, ItemView or ImageView. Each
 * clickable row is also kept in its own field so that unbind can clear its listener later. unbind
 * nulls target before anything else, so a second call throws instead of clearing twice.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private AuthenticationActivity target;

  /**
   * This field and the next four hold the rows that get click listeners, kept only so unbind can
   * detach those listeners.
   */
  private View view2131230943;

  private View view2131230945;

  private View view2131230929;

  private View view2131230963;

  private View view2131230939;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the root, so every id below is searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemEditView.class);
    target.itemIdCard = Utils.findRequiredViewAsType(source, R.id.item_id_card, "field 'itemIdCard'", ItemEditView.class);
    // Rows with a click handler are fetched as a plain View first, so the same object can be cast
    // into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemView.class);
    view2131230943 = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a double tap
    // runs onViewClicked once; the clicked view is passed along so one handler serves all five
    // rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_household, "field 'itemHousehold' and method 'onViewClicked'");
    target.itemHousehold = Utils.castView(view, R.id.item_household, "field 'itemHousehold'", ItemView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // itemCommunity is bound but gets no listener from this class.
    target.itemCommunity = Utils.findRequiredViewAsType(source, R.id.item_community, "field 'itemCommunity'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.item_building, "field 'itemBuilding' and method 'onViewClicked'");
    target.itemBuilding = Utils.castView(view, R.id.item_building, "field 'itemBuilding'", ItemView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unit, "field 'itemUnit' and method 'onViewClicked'");
    target.itemUnit = Utils.castView(view, R.id.item_unit, "field 'itemUnit'", ItemView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_face_entry, "field 'itemFaceEntry' and method 'onViewClicked'");
    target.itemFaceEntry = Utils.castView(view, R.id.item_face_entry, "field 'itemFaceEntry'", ItemView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFaceEntryTrue = Utils.findRequiredViewAsType(source, R.id.iv_face_entry_true, "field 'ivFaceEntryTrue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemIdCard = null;
    target.itemGender = null;
    target.itemHousehold = null;
    target.itemCommunity = null;
    target.itemBuilding = null;
    target.itemUnit = null;
    target.itemFaceEntry = null;
    target.ivFaceEntryTrue = null;

    // Setting the listeners to null drops the anonymous listeners, and with them the views'
    // references to the activity.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}

/*
 * Connects the activity's fields to views in its layout by id and sends clicks on six of them to
 * onViewClicked. The constructor fills the eight view fields. Six of those views also get click
 * listeners and are kept here, so unbind can remove the listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemView;

public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees the null and throws.
   */
  private UserInformationActivity target;

  /**
   * Views that carry a listener are held apart from the activity's fields, so their listeners can
   * still be removed after those fields are cleared.
   */
  private View ivPhotoView;

  private View itemNickNameView;

  private View itemGenderView;

  private View itemPhoneView;

  private View itemChangeSecretView;

  private View tvLogoutView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is absent from the layout, so
    // every binding here is required.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens one dialog or sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // itemName and itemIdCard are display-only and get no listener.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemView.class);
    target.itemIdCard = Utils.findRequiredViewAsType(source, R.id.item_id_card, "field 'itemIdCard'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.item_nick_name, "field 'itemNickName' and method 'onViewClicked'");
    target.itemNickName = Utils.castView(view, R.id.item_nick_name, "field 'itemNickName'", ItemView.class);
    itemNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemView.class);
    itemGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'itemPhone' and method 'onViewClicked'");
    target.itemPhone = Utils.castView(view, R.id.item_phone, "field 'itemPhone'", ItemView.class);
    itemPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_secret, "field 'itemChangeSecret' and method 'onViewClicked'");
    target.itemChangeSecret = Utils.castView(view, R.id.item_change_secret, "field 'itemChangeSecret'", ItemView.class);
    itemChangeSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.itemName = null;
    target.itemIdCard = null;
    target.itemNickName = null;
    target.itemGender = null;
    target.itemPhone = null;
    target.itemChangeSecret = null;
    target.tvLogout = null;

    // Removing the listeners drops the views' references back to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    itemNickNameView.setOnClickListener(null);
    itemNickNameView = null;
    itemGenderView.setOnClickListener(null);
    itemGenderView = null;
    itemPhoneView.setOnClickListener(null);
    itemPhoneView = null;
    itemChangeSecretView.setOnClickListener(null);
    itemChangeSecretView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}

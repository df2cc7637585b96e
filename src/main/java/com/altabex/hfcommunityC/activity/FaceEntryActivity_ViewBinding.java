/*
 * Binds FaceEntryActivity's three text views from its layout. Taps on the camera and gallery views
 * go to its onViewClicked through debouncing listeners, which ignore taps that come in quick
 * succession. The two clickable views are also held here so that unbind can remove their
 * listeners. unbind clears every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FaceEntryActivity_ViewBinding implements Unbinder {
  private FaceEntryActivity target;

  private View view7f080122;

  private View view7f08012a;

  @UiThread
  public FaceEntryActivity_ViewBinding(FaceEntryActivity target) {
    // With no source view given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceEntryActivity_ViewBinding(final FaceEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, and names the field in
    // the message.
    target.tvEntryFalseHint = Utils.findRequiredViewAsType(source, R.id.tv_entry_false_hint, "field 'tvEntryFalseHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pictures, "field 'tvPictures' and method 'onViewClicked'");
    target.tvPictures = Utils.castView(view, R.id.tv_pictures, "field 'tvPictures'", TextView.class);
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceEntryActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEntryFalseHint = null;
    target.tvPictures = null;
    target.tvPhoto = null;

    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}

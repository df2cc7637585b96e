/*
 * Connects OwnerQrCodeFragment's view fields to its layout and sends clicks to its onViewClicked.
 * The constructor looks up each required view by id, casts it and assigns it to the fragment
 * field. The two arrows and the two items also get a click listener, and their views are kept here
 * so unbind can remove those listeners. unbind clears every field and listener once; a second call
 * throws.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemView;

public class OwnerQrCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that detects a second unbind.
   */
  private OwnerQrCodeFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these four views.
   */
  private View ivLeftView;
  private View ivRightView;
  private View itemFaceRecognitionView;
  private View itemFaceHistoryView;

  @UiThread
  public OwnerQrCodeFragment_ViewBinding(final OwnerQrCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time, with the quoted field and method named in the message,
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts at most one QR request
    // or one camera flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views only need lookup and type check; they take no clicks.
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvQrCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_hint, "field 'tvQrCodeHint'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    view = Utils.findRequiredView(source, R.id.item_face_recognition, "field 'itemFaceRecognition' and method 'onViewClicked'");
    target.itemFaceRecognition = Utils.castView(view, R.id.item_face_recognition, "field 'itemFaceRecognition'", ItemView.class);
    itemFaceRecognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_face_history, "field 'itemFaceHistory' and method 'onViewClicked'");
    target.itemFaceHistory = Utils.castView(view, R.id.item_face_history, "field 'itemFaceHistory'", ItemView.class);
    itemFaceHistoryView = view;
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
    OwnerQrCodeFragment target = this.target;
    // Clearing target first makes any later unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvPrevious = null;
    target.tvNext = null;
    target.tvQrCode = null;
    target.ivQrCode = null;
    target.tvQrCodeHint = null;
    target.cardview = null;
    target.itemFaceRecognition = null;
    target.itemFaceHistory = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment through
    // the click handlers.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    itemFaceRecognitionView.setOnClickListener(null);
    itemFaceRecognitionView = null;
    itemFaceHistoryView.setOnClickListener(null);
    itemFaceHistoryView = null;
  }
}

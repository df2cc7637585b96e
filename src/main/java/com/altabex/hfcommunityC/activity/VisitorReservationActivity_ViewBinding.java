/*
 * Binds a VisitorReservationActivity to its layout. It finds the two tab labels, their two
 * indicator views and the fragment container by id. Clicks on both labels go to
 * target.onViewClicked, which tells them apart by view id. unbind nulls the target's fields and
 * removes both listeners, and it works once per binding.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class VisitorReservationActivity_ViewBinding implements Unbinder {
  private VisitorReservationActivity target;

  /**
   * The two label views are kept here so that unbind can detach their listeners after the target
   * fields are cleared.
   */
  private View tvReservationRegisterView;

  private View tvVisitorsMsgView;

  @UiThread
  public VisitorReservationActivity_ViewBinding(VisitorReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorReservationActivity_ViewBinding(final VisitorReservationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_reservation_register, "field 'tvReservationRegister' and method 'onViewClicked'");
    target.tvReservationRegister = Utils.castView(view, R.id.tv_reservation_register, "field 'tvReservationRegister'", TextView.class);
    tvReservationRegisterView = view;
    // The listener is debounced, so repeated rapid taps on a tab produce a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitors_msg, "field 'tvVisitorsMsg' and method 'onViewClicked'");
    target.tvVisitorsMsg = Utils.castView(view, R.id.tv_visitors_msg, "field 'tvVisitorsMsg'", TextView.class);
    tvVisitorsMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The indicator views are stored as plain View, so no cast is needed.
    target.viewReservationRegister = Utils.findRequiredView(source, R.id.view_reservation_register, "field 'viewReservationRegister'");
    target.viewVisitorsMsg = Utils.findRequiredView(source, R.id.view_visitors_msg, "field 'viewVisitorsMsg'");
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReservationRegister = null;
    target.tvVisitorsMsg = null;
    target.viewReservationRegister = null;
    target.viewVisitorsMsg = null;
    target.framelayout = null;

    // Setting the listener to null removes the view's reference to the anonymous listener, which
    // holds the activity.
    tvReservationRegisterView.setOnClickListener(null);
    tvReservationRegisterView = null;
    tvVisitorsMsgView.setOnClickListener(null);
    tvVisitorsMsgView = null;
  }
}

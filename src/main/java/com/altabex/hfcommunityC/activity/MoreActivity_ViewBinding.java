/*
 * Binds fifteen MyButtonView fields of MoreActivity to their layout views and sends a click on any
 * of them to the single MoreActivity.onViewClicked handler. The constructor looks up each view by
 * id, casts and stores it in the activity field, keeps a raw View reference in a field of its own,
 * and attaches a debouncing click listener. unbind() must be called at most once: it clears the
 * activity's fields, removes every listener and drops the stored views. Adding a button means
 * touching all three places (field, constructor block, unbind lines) with the same id.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.MyButtonView;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), which is how a second unbind() call is detected.
   */
  private MoreActivity target;

  /**
   * Each viewBtn* field keeps the looked-up View so unbind() can remove its click listener after
   * the activity's own button field has been cleared.
   */
  private View viewBtnKey;

  private View viewBtnVisitors;

  private View viewBtnRepair;

  private View viewBtnSuggest;

  private View viewBtnBill;

  private View viewBtnStopPay;

  private View viewBtnAnnouncement;

  private View viewBtnCall;

  private View viewBtnSpaceReservation;

  private View viewBtnLease;

  private View viewBtnServiceAppointment;

  private View viewBtnNeighborhood;

  private View viewBtnVideoSurveillance;

  private View viewBtnHouseManagement;

  private View viewBtnVideoIntercom;

  /**
   * Binds against the activity's window decor view, so the content view must already be set before
   * this is called, or the lookups below fail.
   */
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every button is required: a missing id or a view that is not a MyButtonView throws during
   * construction, and the buttons bound before it keep their listeners.
   */
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws an IllegalStateException carrying this description
    // when the id is not in the source hierarchy; the text names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_key, "field 'btnKey' and method 'onViewClicked'");
    // castView throws if the found view is not a MyButtonView, so the layout's widget type must
    // match the field type.
    target.btnKey = Utils.castView(view, R.id.btn_key, "field 'btnKey'", MyButtonView.class);
    viewBtnKey = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been handled, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same method with the clicked view, so onViewClicked has
        // to tell the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visitors, "field 'btnVisitors' and method 'onViewClicked'");
    target.btnVisitors = Utils.castView(view, R.id.btn_visitors, "field 'btnVisitors'", MyButtonView.class);
    viewBtnVisitors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair, "field 'btnRepair' and method 'onViewClicked'");
    target.btnRepair = Utils.castView(view, R.id.btn_repair, "field 'btnRepair'", MyButtonView.class);
    viewBtnRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'onViewClicked'");
    target.btnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'btnSuggest'", MyButtonView.class);
    viewBtnSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bill, "field 'btnBill' and method 'onViewClicked'");
    target.btnBill = Utils.castView(view, R.id.btn_bill, "field 'btnBill'", MyButtonView.class);
    viewBtnBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the blocks above; the `view` local is reused for each button, which is why
    // each block copies it into its own viewBtn* field right away.
    view = Utils.findRequiredView(source, R.id.btn_stop_pay, "field 'btnStopPay' and method 'onViewClicked'");
    target.btnStopPay = Utils.castView(view, R.id.btn_stop_pay, "field 'btnStopPay'", MyButtonView.class);
    viewBtnStopPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_announcement, "field 'btnAnnouncement' and method 'onViewClicked'");
    target.btnAnnouncement = Utils.castView(view, R.id.btn_announcement, "field 'btnAnnouncement'", MyButtonView.class);
    viewBtnAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", MyButtonView.class);
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_space_reservation, "field 'btnSpaceReservation' and method 'onViewClicked'");
    target.btnSpaceReservation = Utils.castView(view, R.id.btn_space_reservation, "field 'btnSpaceReservation'", MyButtonView.class);
    viewBtnSpaceReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lease, "field 'btnLease' and method 'onViewClicked'");
    target.btnLease = Utils.castView(view, R.id.btn_lease, "field 'btnLease'", MyButtonView.class);
    viewBtnLease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each anonymous listener holds a reference to `target`, which is why unbind() must detach
    // them all.
    view = Utils.findRequiredView(source, R.id.btn_service_appointment, "field 'btnServiceAppointment' and method 'onViewClicked'");
    target.btnServiceAppointment = Utils.castView(view, R.id.btn_service_appointment, "field 'btnServiceAppointment'", MyButtonView.class);
    viewBtnServiceAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_neighborhood, "field 'btnNeighborhood' and method 'onViewClicked'");
    target.btnNeighborhood = Utils.castView(view, R.id.btn_neighborhood, "field 'btnNeighborhood'", MyButtonView.class);
    viewBtnNeighborhood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_surveillance, "field 'btnVideoSurveillance' and method 'onViewClicked'");
    target.btnVideoSurveillance = Utils.castView(view, R.id.btn_video_surveillance, "field 'btnVideoSurveillance'", MyButtonView.class);
    viewBtnVideoSurveillance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_house_management, "field 'btnHouseManagement' and method 'onViewClicked'");
    target.btnHouseManagement = Utils.castView(view, R.id.btn_house_management, "field 'btnHouseManagement'", MyButtonView.class);
    viewBtnHouseManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last button; the order of these blocks only changes which missing view is reported first
    // when several ids are absent.
    view = Utils.findRequiredView(source, R.id.btn_video_intercom, "field 'btnVideoIntercom' and method 'onViewClicked'");
    target.btnVideoIntercom = Utils.castView(view, R.id.btn_video_intercom, "field 'btnVideoIntercom'", MyButtonView.class);
    viewBtnVideoIntercom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity and the views; a second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // Guards against double unbinding: after the first call `target` is null, so this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer references the activity even if a
    // later line throws.
    this.target = null;

    // Nulling the activity's fields lets the views be collected once the activity is gone; code in
    // the activity must not touch these buttons after unbind().
    target.btnKey = null;
    target.btnVisitors = null;
    target.btnRepair = null;
    target.btnSuggest = null;
    target.btnBill = null;
    target.btnStopPay = null;
    target.btnAnnouncement = null;
    target.btnCall = null;
    target.btnSpaceReservation = null;
    target.btnLease = null;
    target.btnServiceAppointment = null;
    target.btnNeighborhood = null;
    target.btnVideoSurveillance = null;
    target.btnHouseManagement = null;
    target.btnVideoIntercom = null;

    // Removing the listener breaks the view-to-listener-to-activity reference chain; each stored
    // view is then dropped too.
    viewBtnKey.setOnClickListener(null);
    viewBtnKey = null;
    viewBtnVisitors.setOnClickListener(null);
    viewBtnVisitors = null;
    viewBtnRepair.setOnClickListener(null);
    viewBtnRepair = null;
    viewBtnSuggest.setOnClickListener(null);
    viewBtnSuggest = null;
    viewBtnBill.setOnClickListener(null);
    viewBtnBill = null;
    viewBtnStopPay.setOnClickListener(null);
    viewBtnStopPay = null;
    viewBtnAnnouncement.setOnClickListener(null);
    viewBtnAnnouncement = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnSpaceReservation.setOnClickListener(null);
    viewBtnSpaceReservation = null;
    viewBtnLease.setOnClickListener(null);
    viewBtnLease = null;
    viewBtnServiceAppointment.setOnClickListener(null);
    viewBtnServiceAppointment = null;
    viewBtnNeighborhood.setOnClickListener(null);
    viewBtnNeighborhood = null;
    viewBtnVideoSurveillance.setOnClickListener(null);
    viewBtnVideoSurveillance = null;
    viewBtnHouseManagement.setOnClickListener(null);
    viewBtnHouseManagement = null;
    // The viewBtn* fields are assumed non-null here, which holds because the constructor either
    // set all fifteen or threw.
    viewBtnVideoIntercom.setOnClickListener(null);
    viewBtnVideoIntercom = null;
  }
}

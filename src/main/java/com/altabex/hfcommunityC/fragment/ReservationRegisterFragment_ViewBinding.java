/*
 * Binds the fragment's views by id and sends their clicks to it, then undoes all of this in
 * unbind. The constructor writes each view into the fragment's package-private fields through
 * ButterKnife's Utils helpers, which throw when a required view is missing or has the wrong type.
 * Six views also get a DebouncingOnClickListener that calls onViewClicked, and those six are kept
 * in fields so unbind can remove the listeners. unbind may run only once, since it clears target
 * first and a second call throws IllegalStateException.
 */
package com.altabex.hfcommunityC.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class ReservationRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind call throw.
   */
  private ReservationRegisterFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener later.
   */
  private View view2131230943;

  private View view2131230966;

  private View view2131230971;

  private View view2131230948;

  private View view2131230938;

  private View view2131231237;

  public ReservationRegisterFragment_ViewBinding(final ReservationRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    // Views bound without a click handler are the text fields that the fragment's generate branch
    // reads.
    target.itemVisitorName = Utils.findRequiredViewAsType(source, R.id.item_visitor_name, "field 'itemVisitorName'", ItemEditView.class);
    // The description string only feeds the exception message thrown when the view is missing or
    // fails the cast.
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemView.class);
    view2131230943 = view;
    // ButterKnife's debouncing listener ignores further clicks until the re-enable that the
    // previous click posted has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemVisitorPhone = Utils.findRequiredViewAsType(source, R.id.item_visitor_phone, "field 'itemVisitorPhone'", ItemEditView.class);
    target.itemVisitorCar = Utils.findRequiredViewAsType(source, R.id.item_visitor_car, "field 'itemVisitorCar'", ItemEditView.class);
    target.itemVisitorNumber = Utils.findRequiredViewAsType(source, R.id.item_visitor_number, "field 'itemVisitorNumber'", ItemEditView.class);
    target.itemOtherVisitorName = Utils.findRequiredViewAsType(source, R.id.item_other_visitor_name, "field 'itemOtherVisitorName'", ItemEditView.class);
    view = Utils.findRequiredView(source, R.id.item_visit_to_address, "field 'itemVisitToAddress' and method 'onViewClicked'");
    target.itemVisitToAddress = Utils.castView(view, R.id.item_visit_to_address, "field 'itemVisitToAddress'", ItemView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_visitor_time, "field 'itemVisitorTime' and method 'onViewClicked'");
    target.itemVisitorTime = Utils.castView(view, R.id.item_visitor_time, "field 'itemVisitorTime'", ItemView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_leave_time, "field 'itemLeaveTime' and method 'onViewClicked'");
    target.itemLeaveTime = Utils.castView(view, R.id.item_leave_time, "field 'itemLeaveTime'", ItemView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_effective_time, "field 'itemEffectiveTime' and method 'onViewClicked'");
    target.itemEffectiveTime = Utils.castView(view, R.id.item_effective_time, "field 'itemEffectiveTime'", ItemView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view goes to the same onViewClicked switch, which tells it apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_generate, "field 'tvGenerate' and method 'onViewClicked'");
    target.tvGenerate = Utils.castView(view, R.id.tv_generate, "field 'tvGenerate'", TextView.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and cleared before the fields are reset, so the guard holds even
    // if a later step throws.
    ReservationRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to views from a destroyed
    // layout.
    target.itemVisitorName = null;
    target.itemGender = null;
    target.itemVisitorPhone = null;
    target.itemVisitorCar = null;
    target.itemVisitorNumber = null;
    target.itemOtherVisitorName = null;
    target.itemVisitToAddress = null;
    target.itemVisitorTime = null;
    target.itemLeaveTime = null;
    target.itemEffectiveTime = null;
    target.tvGenerate = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
  }
}

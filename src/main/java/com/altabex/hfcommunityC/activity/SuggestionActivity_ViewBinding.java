/*
 * Connects SuggestionActivity to its layout. It assigns the five view fields, sends taps on both
 * tab headers to onViewClicked through a debouncing listener, and undoes all of this in unbind.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View tvSuggestView;

  private View tvHistoryView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public SuggestionActivity_ViewBinding(SuggestionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails at once if its id is missing from the layout, so every bound
   * field is non-null after construction. The header views are kept in fields so unbind can detach
   * their listeners.
   */
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onViewClicked'");
    target.tvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    tvSuggestView = view;
    // Both headers share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSuggest = Utils.findRequiredView(source, R.id.view_suggest, "field 'viewSuggest'");
    target.viewHistory = Utils.findRequiredView(source, R.id.view_history, "field 'viewHistory'");
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // Unbinding is allowed only once, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuggest = null;
    target.tvHistory = null;
    target.viewSuggest = null;
    target.viewHistory = null;
    target.framelayout = null;

    // Removing the listeners stops them from calling back into the activity after unbind.
    tvSuggestView.setOnClickListener(null);
    tvSuggestView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}

/*
 * Binds the activity's views and clicks: the two-argument constructor finds each required view in
 * source by id, casts it, stores it in the activity's field and wires the three clickable rows to
 * onViewClicked. The one-argument form uses the window's decor view as source. unbind undoes this
 * once, nulling the fields and detaching the listeners. The three click views are kept in fields
 * so unbind can reach them.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class FriendsSecondPostReleaseActivity_ViewBinding implements Unbinder {
  private FriendsSecondPostReleaseActivity target;

  private View rlAllNewClick;
  private View rlIsExchangeClick;
  private View itemChooseTypeClick;

  @UiThread
  public FriendsSecondPostReleaseActivity_ViewBinding(FriendsSecondPostReleaseActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsSecondPostReleaseActivity_ViewBinding(final FriendsSecondPostReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type raises an error; the description string names the
    // field in that error message.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editBody = Utils.findRequiredViewAsType(source, R.id.edit_body, "field 'editBody'", EditText.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", ItemEditView.class);
    target.checkNew = Utils.findRequiredViewAsType(source, R.id.check_new, "field 'checkNew'", CheckedTextView.class);
    // The clickable rows are looked up once, cast for the field and kept for unbind, so the field
    // and the listener share one view.
    view = Utils.findRequiredView(source, R.id.rl_all_new, "field 'rlAllNew' and method 'onViewClicked'");
    target.rlAllNew = Utils.castView(view, R.id.rl_all_new, "field 'rlAllNew'", RelativeLayout.class);
    rlAllNewClick = view;
    // A debouncing listener ignores taps that follow an accepted click too closely, so a burst of
    // taps reaches onViewClicked once and does not open the category picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkExchange = Utils.findRequiredViewAsType(source, R.id.check_exchange, "field 'checkExchange'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_is_exchange, "field 'rlIsExchange' and method 'onViewClicked'");
    target.rlIsExchange = Utils.castView(view, R.id.rl_is_exchange, "field 'rlIsExchange'", RelativeLayout.class);
    rlIsExchangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_choose_type, "field 'itemChooseType' and method 'onViewClicked'");
    target.itemChooseType = Utils.castView(view, R.id.item_choose_type, "field 'itemChooseType'", ItemView.class);
    itemChooseTypeClick = view;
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
    FriendsSecondPostReleaseActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.editBody = null;
    target.llEdit = null;
    target.recycle = null;
    target.itemPrice = null;
    target.checkNew = null;
    target.rlAllNew = null;
    target.checkExchange = null;
    target.rlIsExchange = null;
    target.itemChooseType = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    rlAllNewClick.setOnClickListener(null);
    rlAllNewClick = null;
    rlIsExchangeClick.setOnClickListener(null);
    rlIsExchangeClick = null;
    itemChooseTypeClick.setOnClickListener(null);
    itemChooseTypeClick = null;
  }
}

/*
 * Connects FriendsComplaintActivity's view fields to views found in its layout, and sends clicks
 * on the submit view to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listener; it can run only once.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FriendsComplaintActivity_ViewBinding implements Unbinder {
  private FriendsComplaintActivity target;

  private View view7f0904c3;

  @UiThread
  public FriendsComplaintActivity_ViewBinding(FriendsComplaintActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsComplaintActivity_ViewBinding(final FriendsComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upadte, "field 'tvUpadte' and method 'onViewClicked'");
    target.tvUpadte = Utils.castView(view, R.id.tv_upadte, "field 'tvUpadte'", TextView.class);
    view7f0904c3 = view;
    // DebouncingOnClickListener ignores clicks that arrive while one is being handled, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsComplaintActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so this check holds on every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBody = null;
    target.recycle = null;
    target.edit = null;
    target.tvUpadte = null;

    // Dropping the listener releases the anonymous class that holds the activity.
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
  }
}

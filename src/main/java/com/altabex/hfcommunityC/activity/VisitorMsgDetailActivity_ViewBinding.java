/*
 * Binds the seven ItemView rows of a VisitorMsgDetailActivity. The constructor finds each row by
 * id in the source view and stores it on the target's field. unbind nulls those fields and
 * releases the target. No listeners are set up, so unbinding only clears references.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemView;

public class VisitorMsgDetailActivity_ViewBinding implements Unbinder {
  private VisitorMsgDetailActivity target;

  @UiThread
  public VisitorMsgDetailActivity_ViewBinding(VisitorMsgDetailActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorMsgDetailActivity_ViewBinding(VisitorMsgDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ItemView. The quoted
    // field name is used in that error message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemView.class);
    target.itemCar = Utils.findRequiredViewAsType(source, R.id.item_car, "field 'itemCar'", ItemView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", ItemView.class);
    target.itemVisitTime = Utils.findRequiredViewAsType(source, R.id.item_visit_time, "field 'itemVisitTime'", ItemView.class);
    target.itemLeaveTime = Utils.findRequiredViewAsType(source, R.id.item_leave_time, "field 'itemLeaveTime'", ItemView.class);
    target.itemEffective = Utils.findRequiredViewAsType(source, R.id.item_effective, "field 'itemEffective'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorMsgDetailActivity target = this.target;
    // Because target is cleared on the next line, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPhone = null;
    target.itemCar = null;
    target.itemAddress = null;
    target.itemVisitTime = null;
    target.itemLeaveTime = null;
    target.itemEffective = null;
  }
}

/*
 * Binder that sets MyButtonView's ivImg and tvName from the ids iv_img and tv_name in the source
 * view, and nulls them on unbind. Each instance can unbind once; a second call throws
 * IllegalStateException.
 */
package com.altabex.hfcommunityC.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class MyButtonView_ViewBinding implements Unbinder {
  private MyButtonView target;

  public MyButtonView_ViewBinding(MyButtonView target) {
    this(target, target);
  }

  /**
   * Both ids must exist in the source view; a missing one fails with the field name in the error
   * message.
   */
  public MyButtonView_ViewBinding(MyButtonView target, View source) {
    this.target = target;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.ivImg = null;
    target.tvName = null;
  }
}

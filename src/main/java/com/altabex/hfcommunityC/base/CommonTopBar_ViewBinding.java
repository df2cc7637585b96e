/*
 * ButterKnife binder for CommonTopBar. The constructor looks up three views by id under source as
 * optional views and leaves a field null when its id is absent; unbind clears the same three
 * fields.
 */
package com.altabex.hfcommunityC.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

public class CommonTopBar_ViewBinding implements Unbinder {
  private CommonTopBar target;

  public CommonTopBar_ViewBinding(CommonTopBar target, View source) {
    this.target = target;

    target.mTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findOptionalViewAsType(source, R.id.tv_toolbar_right, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findOptionalViewAsType(source, R.id.iv_toolbar_right, "field 'mRightImage'", ColorFilterImageView.class);
  }

  @Override
  public void unbind() {
    CommonTopBar target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightText = null;
    target.mRightImage = null;
  }
}

/*
 * Binds a UserMainActivity to its layout. The constructor finds each required view by id in the
 * source view, casts it to the field's type and stores it on the target. It also routes clicks on
 * the profile row to target.onViewClicked. unbind clears those fields and the listener, and it
 * works once per binding.
 */
package com.altabex.hfcommunityC.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.hfcommunityC.R;

public class UserMainActivity_ViewBinding implements Unbinder {
  private UserMainActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * the target's fields are nulled.
   */
  private View rlUpdataUserInfoView;

  @UiThread
  public UserMainActivity_ViewBinding(UserMainActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMainActivity_ViewBinding(final UserMainActivity target, View source) {
    this.target = target;

    View view;
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineAccount = Utils.findRequiredViewAsType(source, R.id.mine_account, "field 'mineAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_updata_user_info, "field 'rlUpdataUserInfo' and method 'onViewClicked'");
    target.rlUpdataUserInfo = Utils.castView(view, R.id.rl_updata_user_info, "field 'rlUpdataUserInfo'", RelativeLayout.class);
    rlUpdataUserInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked once, with the clicked view passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainActivity target = this.target;
    // target is cleared just below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHead = null;
    target.mineName = null;
    target.mineAccount = null;
    target.rlUpdataUserInfo = null;
    target.ivRight = null;
    target.tabLayout = null;
    target.viewPager = null;

    rlUpdataUserInfoView.setOnClickListener(null);
    rlUpdataUserInfoView = null;
  }
}

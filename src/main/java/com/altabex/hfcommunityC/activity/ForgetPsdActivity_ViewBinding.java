/*
 * Wires ForgetPsdActivity to its layout. The constructor finds each required view by id in the
 * source view, which is the window's decor view in the one-argument form, casts it and stores it
 * in the activity's field. For five of the views it also attaches a DebouncingOnClickListener that
 * forwards the click to onViewClicked; the three input fields are bound without listeners. unbind
 * reverses this, nulling the fields and removing the listeners, and may run only once.
 */
package com.altabex.hfcommunityC.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have been cleared.
   */
  private ForgetPsdActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can detach its listener later.
   */
  private View view2131230974;

  private View view2131231113;

  private View view2131230897;

  private View view2131230898;

  private View view2131230899;

  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230974 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked sees them, on top
    // of the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget_country_code, "field 'rlForgetCountryCode' and method 'onViewClicked'");
    target.rlForgetCountryCode = Utils.castView(view, R.id.rl_forget_country_code, "field 'rlForgetCountryCode'", RelativeLayout.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Input fields are found and cast in a single call because they need no click listener.
    target.forgetEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.forget_et_phone_user, "field 'forgetEtPhoneUser'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_send_code, "field 'forgetSendCode' and method 'onViewClicked'");
    target.forgetSendCode = Utils.castView(view, R.id.forget_send_code, "field 'forgetSendCode'", TextView.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.forgetEtCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'forgetEtCode'", TextInputEditText.class);
    target.forgetEtPassword = Utils.findRequiredViewAsType(source, R.id.forget_et_password, "field 'forgetEtPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_show_password, "field 'forgetShowPassword' and method 'onViewClicked'");
    target.forgetShowPassword = Utils.castView(view, R.id.forget_show_password, "field 'forgetShowPassword'", ImageView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv_enter, "field 'forgetTvEnter' and method 'onViewClicked'");
    target.forgetTvEnter = Utils.castView(view, R.id.forget_tv_enter, "field 'forgetTvEnter'", TextView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // A second unbind throws instead of failing silently on already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlForgetCountryCode = null;
    target.forgetEtPhoneUser = null;
    target.forgetSendCode = null;
    target.forgetEtCode = null;
    target.forgetEtPassword = null;
    target.forgetShowPassword = null;
    target.forgetTvEnter = null;

    // The anonymous listeners capture the final target, so removing them releases each view's
    // reference to the activity.
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}

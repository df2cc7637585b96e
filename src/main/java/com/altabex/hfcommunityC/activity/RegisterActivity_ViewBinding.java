/*
 * Wires RegisterActivity to its layout. The constructor finds each required view by id and casts
 * it into the activity's field. For six clickable views it also installs a debouncing listener
 * that forwards the click to onViewClicked, and keeps each of those views in a field of its own.
 * unbind may run only once: it clears the activity's fields and uses the saved views to remove
 * every listener the constructor installed.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private RegisterActivity target;

  /**
   * Each of these views is kept only so that unbind can remove its click listener. The constructor
   * sets all six.
   */
  private View ivBackView;
  private View countryCodeView;
  private View sendCodeView;
  private View showPasswordView;
  private View enterView;
  private View privacyView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message includes the given
    // description of the field and method. castView then checks that the view has the expected
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.registerCodeCountry = Utils.findRequiredViewAsType(source, R.id.register_code_country, "field 'registerCodeCountry'", TextInputEditText.class);
    // The country-code row, and the privacy text below, also forward their clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_register_country_code, "field 'rlRegisterCountryCode' and method 'onViewClicked'");
    target.rlRegisterCountryCode = Utils.castView(view, R.id.rl_register_country_code, "field 'rlRegisterCountryCode'", RelativeLayout.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.register_et_phone_user, "field 'registerEtPhoneUser'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.register_send_code, "field 'registerSendCode' and method 'onViewClicked'");
    target.registerSendCode = Utils.castView(view, R.id.register_send_code, "field 'registerSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", TextInputEditText.class);
    target.registerEtPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'registerEtPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.register_show_password, "field 'registerShowPassword' and method 'onViewClicked'");
    target.registerShowPassword = Utils.castView(view, R.id.register_show_password, "field 'registerShowPassword'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_enter, "field 'registerTvEnter' and method 'onViewClicked'");
    target.registerTvEnter = Utils.castView(view, R.id.register_tv_enter, "field 'registerTvEnter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacyTv' and method 'onViewClicked'");
    target.privacyTv = Utils.castView(view, R.id.privacy_tv, "field 'privacyTv'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of going on to use the already-cleared saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.registerCodeCountry = null;
    target.rlRegisterCountryCode = null;
    target.registerEtPhoneUser = null;
    target.registerSendCode = null;
    target.registerEtCode = null;
    target.registerEtPassword = null;
    target.registerShowPassword = null;
    target.registerTvEnter = null;
    target.privacyTv = null;

    // The listeners are removed, not only the references dropped, because each anonymous listener
    // holds the activity as its target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}

/*
 * Connects a LoginActivity to the views of its layout. The constructor looks up each view by
 * resource id and stores it in the activity's field of matching type. For eight of those views it
 * also installs a click listener that forwards to the activity's single onViewClicked method. The
 * binding keeps its own references to those eight clickable views so that unbind can later detach
 * their listeners. Construction must happen after the layout is in place, and unbind may be called
 * only once; afterwards every bound field in the activity is null.
 */
package com.altabex.hfcommunityC.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can clear this view's click listener. Each of the eight View fields here
   * plays the same role for one clickable view.
   */
  private View view2131231022;

  private View view2131231021;

  private View view2131231029;

  private View view2131231030;

  private View view2131231033;

  private View view2131231031;

  private View view2131231032;

  private View view2131231028;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Display-only views are looked up and cast in one step with findRequiredViewAsType. Clickable
   * views are fetched with findRequiredView first, so the same View can be cast into the field,
   * remembered for unbind and given a listener. A missing id or a view of the wrong class makes
   * the lookup throw, and the string passed along names the field for that error message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_code_phone_user, "field 'loginCodePhoneUser' and method 'onViewClicked'");
    target.loginCodePhoneUser = Utils.castView(view, R.id.login_code_phone_user, "field 'loginCodePhoneUser'", TextInputEditText.class);
    view2131231022 = view;
    // Every listener in this constructor calls the same onViewClicked and hands over the clicked
    // view, so the activity must tell the views apart by their ids. The debouncing base class
    // ignores extra clicks posted in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike loginCodePhoneUser above, this field gets no listener, so taps on it reach no handler
    // set here.
    target.loginEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.login_et_phone_user, "field 'loginEtPhoneUser'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.login_clear_text, "field 'loginClearText' and method 'onViewClicked'");
    target.loginClearText = Utils.castView(view, R.id.login_clear_text, "field 'loginClearText'", ImageView.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginClearWord = Utils.findRequiredViewAsType(source, R.id.login_clear_word, "field 'loginClearWord'", TextView.class);
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.login_showing_password, "field 'loginShowingPassword' and method 'onViewClicked'");
    target.loginShowingPassword = Utils.castView(view, R.id.login_showing_password, "field 'loginShowingPassword'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_enter, "field 'loginTvEnter' and method 'onViewClicked'");
    target.loginTvEnter = Utils.castView(view, R.id.login_tv_enter, "field 'loginTvEnter'", TextView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "field 'loginTvRegister' and method 'onViewClicked'");
    target.loginTvRegister = Utils.castView(view, R.id.login_tv_register, "field 'loginTvRegister'", TextView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "field 'loginTvForgetPassword' and method 'onViewClicked'");
    target.loginTvForgetPassword = Utils.castView(view, R.id.login_tv_forget_password, "field 'loginTvForgetPassword'", TextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_msg_login, "field 'loginTvMsgLogin' and method 'onViewClicked'");
    target.loginTvMsgLogin = Utils.castView(view, R.id.login_tv_msg_login, "field 'loginTvMsgLogin'", TextView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'loginLogo'", TextView.class);
    // Container layouts follow the same rule: if the layout holds a view of a different class
    // under this id, the cast fails here during binding rather than later.
    target.userPhoneCode = Utils.findRequiredViewAsType(source, R.id.userPhoneCode, "field 'userPhoneCode'", TextInputLayout.class);
    target.loginPhoneCodeNext = Utils.findRequiredViewAsType(source, R.id.login_phone_code_next, "field 'loginPhoneCodeNext'", ImageView.class);
    target.userNameContainer = Utils.findRequiredViewAsType(source, R.id.userNameContainer, "field 'userNameContainer'", TextInputLayout.class);
    target.loginEtPhoneUserSms = Utils.findRequiredViewAsType(source, R.id.login_et_phone_user_sms, "field 'loginEtPhoneUserSms'", TextInputEditText.class);
    // The eighth and last clickable view. Its reference goes into view2131231028, which unbind
    // clears last.
    view = Utils.findRequiredView(source, R.id.login_send_code_sms, "field 'loginSendCodeSms' and method 'onViewClicked'");
    target.loginSendCodeSms = Utils.castView(view, R.id.login_send_code_sms, "field 'loginSendCodeSms'", TextView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.passWordContainer = Utils.findRequiredViewAsType(source, R.id.passWordContainer, "field 'passWordContainer'", TextInputLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field. The nulling below still has the
    // activity to work on, while any later unbind sees null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, both clickable and display-only.
    target.loginCodePhoneUser = null;
    target.loginEtPhoneUser = null;
    target.loginClearText = null;
    target.loginClearWord = null;
    target.loginEtPassword = null;
    target.loginShowingPassword = null;
    target.loginTvEnter = null;
    target.loginTvRegister = null;
    target.loginTvForgetPassword = null;
    target.loginTvMsgLogin = null;
    target.loginLogo = null;
    target.userPhoneCode = null;
    target.loginPhoneCodeNext = null;
    target.userNameContainer = null;
    target.loginEtPhoneUserSms = null;
    target.loginSendCodeSms = null;
    target.passWordContainer = null;
    target.linearLayout = null;

    // Detaching each listener removes the anonymous listeners that capture the activity, so the
    // views no longer reach the activity through them. Each view reference is dropped right after.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
  }
}

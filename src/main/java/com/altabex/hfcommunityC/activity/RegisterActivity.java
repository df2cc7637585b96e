/*
 * Drives the phone registration screen. Three text watchers each keep one flag, for phone, code
 * and password, and enable the submit button only while all three hold. A 60-second countdown also
 * gates the send-code button. Clicks go through onViewClicked, which checks the phone number
 * format before either network call. getRegisterCode starts the countdown on success, and register
 * closes the screen shortly after a successful response. onDestroy cancels and drops the timer.
 */
package com.altabex.hfcommunityC.activity;

import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.utils.UIUtil;

import io.reactivex.functions.Consumer;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {

  ImageView ivBack;
  TextInputEditText registerCodeCountry;
  RelativeLayout rlRegisterCountryCode;
  TextInputEditText registerEtPhoneUser;
  TextView registerSendCode;
  TextInputEditText registerEtCode;
  TextInputEditText registerEtPassword;
  ImageView registerShowPassword;
  TextView registerTvEnter;
  TextView privacyTv;

  private boolean showPassword;

  /**
   * Each flag is written by its own watcher and read by the other two, so submit is enabled only
   * when all three are true.
   */
  private boolean phonecorrect, phonecode, passwordcorrect;

  /**
   * Counts down 60 seconds in 1-second steps. The label shows whole seconds by integer division,
   * e.g. 59000 ms left gives 59000 / 1000 = "59s". While it runs, the send button stays disabled.
   */
  private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
    @Override
    public void onTick(long l) {
      runningThree = true;
      registerSendCode.setEnabled(false);
      registerSendCode.setText(l / 1000 + "s");
    }

    @Override
    public void onFinish() {
      runningThree = false;
      registerSendCode.setEnabled(true);
      registerSendCode.setText(R.string.get_verify_code);
    }
  };

  /**
   * True from the first tick until onFinish. The phone watcher reads it so that typing a number of
   * valid length does not re-enable the send button during the countdown.
   */
  private boolean runningThree;


  @Override
  public int getContentViewResId() {
    return R.layout.activity_register;
  }

  @Override
  public void initView() {
    super.initView();
    // The plain prefix is set first and the clickable privacy text is appended after it, so only
    // the appended part acts as a link.
    privacyTv.setText(R.string.register_means);
    SpannableString string = new SpannableString(getString(R.string.privacy));
    // The span covers the whole privacy string, from 0 to its length, and opens PrivacyActivity.
    // updateDrawState keeps the default link styling, then forces an underline and the accent
    // color.
    string.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Start.start(RegisterActivity.this, PrivacyActivity.class);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(mContext.getResources().getColor(R.color.colorAccent));
      }
    }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    privacyTv.append(string);
    // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
    privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
    initListener();

    // Both buttons start disabled, and only the watchers below enable them once the input is long
    // enough.
    registerSendCode.setEnabled(false);
    registerTvEnter.setEnabled(false);
  }

  private void initListener() {
    registerEtPhoneUser.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only length is checked here, not format: "13800000000" (11 characters) passes and a
        // 10-character entry fails. The exact format check comes later, in onViewClicked.
        if (!TextUtils.isEmpty(s) && s.length() >= 11) {
          if (!runningThree) {
            registerSendCode.setTextColor(getResources().getColor(R.color.login_text_color));
            registerSendCode.setEnabled(true);
          }
          phonecorrect = true;
          if (phonecode && passwordcorrect) {
            registerTvEnter.setEnabled(true);
          }
        } else {
          // Dropping below 11 characters disables both buttons and clears the flag, so submit
          // cannot stay enabled with a short number.
          registerSendCode.setEnabled(false);
          registerTvEnter.setEnabled(false);
          phonecorrect = false;
        }


      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    registerEtCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A code of at least 4 characters sets its flag. Anything shorter, including an empty
        // field, disables submit.
        if (!TextUtils.isEmpty(s) && s.length() >= 4) {
          phonecode = true;
          if (phonecorrect && passwordcorrect) {
            registerTvEnter.setEnabled(true);
          }
        } else {
          registerTvEnter.setEnabled(false);
          phonecode = false;
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    registerEtPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passwords need at least 6 characters; with 5, submit stays disabled even when phone and
        // code are valid.
        if (!TextUtils.isEmpty(s) && s.length() >= 6) {
          passwordcorrect = true;
          if (phonecorrect && phonecode) {
            registerTvEnter.setEnabled(true);
          }
        } else {
          registerTvEnter.setEnabled(false);
          passwordcorrect = false;
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops further ticks from touching the views. Nulling the timer is what the null
    // check in getRegisterCode relies on.
    if (null != downTimer) downTimer.cancel();
    downTimer = null;
  }

  /**
   * Receives clicks from every view the generated binding registers. An id with no case here
   * passes through without action.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.register_send_code:
        // A number can pass the length watcher yet fail this exact-format check, e.g. 12 digits.
        // Then only a toast is shown and no request is sent.
        if (RegexUtils.isMobileExact(registerEtPhoneUser.getText().toString())) {
          getRegisterCode();
        } else {
          ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
        }
        break;
      case R.id.register_show_password:
        // Each toggle swaps both the eye icon and the transformation, between plain and masked
        // text.
        showPassword = !showPassword;
        if (showPassword) {
          registerShowPassword.setImageResource(R.mipmap.icon_visable);
          registerEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          registerShowPassword.setImageResource(R.mipmap.icon_invisable);
          registerEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        // Moves the cursor back to the end of the text after the transformation changes.
        registerEtPassword.setSelection(registerEtPassword.getText().toString().length());
        break;
      case R.id.register_tv_enter:
        if (RegexUtils.isMobileExact(registerEtPhoneUser.getText().toString())) {
          register();
        } else {
          ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
        }
        break;
    }
  }

  /**
   * 注册请求
   */
  private void register() {
    String account = registerEtPhoneUser.getText().toString();
    String code = registerEtCode.getText().toString();
    String password = registerEtPassword.getText().toString();
    // Arguments go in the order account, password, code. A response code of 0 means success, any
    // other code shows the server's message, and a null response or an error shows the generic
    // failure text.
    App.getApiService().register(account,  password,code).compose(RxUtil.applyObservableAsync()).subscribe(new Consumer<ResponseData>() {
      @Override
      public void accept(ResponseData responseData) throws Exception {
        if (responseData != null) {
          if (responseData.getCode()== 0) {
            ToastUtils.showShort(getResources().getString(R.string.register_success));
            // finish() is posted through UIUtil with a delay argument of 1000, so the success
            // toast is shown before the screen closes.
            UIUtil.postTaskSafely(new Runnable() {
              @Override
              public void run() {
                finish();
              }
            },1000);
          } else {
            ToastUtils.showShort(responseData.getMsg());
          }
        } else {
          ToastUtils.showShort(getResources().getString(R.string.register_failure));
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        ToastUtils.showShort(getResources().getString(R.string.register_failure));
      }
    });
  }

  /**
   * 获取注册验证码
   */

  private void getRegisterCode() {
    // Sends the phone text with the fixed "0" argument. A response code of 0 counts as success,
    // any other code shows the server message, and a null response or an error shows the failure
    // text.
    App.getApiService().getAuthCode(registerEtPhoneUser.getText().toString(), "0").compose
        (RxUtil.applyObservableAsync()).subscribe(new Consumer<ResponseData<String>>() {
      @Override
      public void accept(ResponseData<String> responseData) throws Exception {
        if (responseData != null) {
          if (responseData.getCode() == 0) {
            ToastUtils.showShort(getResources().getString(R.string.get_code_success));
            // The countdown starts only on success, so after a failed request the button stays
            // enabled for a retry. After onDestroy the timer is gone and nothing starts.
            if (downTimer != null) downTimer.start();
          } else {
            ToastUtils.showShort(responseData.getMsg());
          }
        } else {
          ToastUtils.showShort(getResources().getString(R.string.get_code_failure));
        }


      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        ToastUtils.showShort(getResources().getString(R.string.get_code_failure));
      }
    });
  }
}

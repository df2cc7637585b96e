/*
 * Drives a password-reset screen: the user types a phone number, requests an SMS code, enters the
 * code and a new password, then submits. Three text watchers keep boolean flags for minimum
 * lengths of 11, 4 and 6 characters, and the submit button is enabled only when all three flags
 * are true. A 60-second CountDownTimer disables the send-code button between requests. Clicks
 * reach onViewClicked, which re-checks the phone format before calling getAuthCode or updateUser;
 * each sends an asynchronous request through App.getApiService() and reports the result by toast.
 */
package com.altabex.hfcommunityC.activity;

import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.UIUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ForgetPsdActivity extends BaseActivity {

    /**
     * These view fields are assigned by ForgetPsdActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView ivBack;

    TextInputEditText forgetEtPhoneUser;
    TextView forgetSendCode;
    TextInputEditText forgetEtCode;
    TextInputEditText forgetEtPassword;
    ImageView forgetShowPassword;
    TextView forgetTvEnter;
    RelativeLayout rlForgetCountryCode;
    /**
     * False means the password is masked; each tap on forgetShowPassword flips it.
     */
    private boolean showPassword;
    /**
     * True from the first tick until onFinish, so the phone watcher does not re-enable the
     * send-code button while a countdown is running.
     */
    private boolean runningThree;//标记短信倒计时
    /**
     * Each flag is written only by its own field's watcher; the submit button is enabled once the
     * last of the three becomes true and disabled as soon as any one turns false.
     */
    private boolean phonecorrect,passwordcorrect,phonecode;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_forget_psd;
    }

    //倒计时
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            runningThree = true;
            forgetSendCode.setEnabled(false);
            forgetSendCode.setText((millisUntilFinished / 1000) + "s");
        }
        @Override
        public void onFinish() {
            runningThree = false;
            forgetSendCode.setEnabled(true);
            forgetSendCode.setText(R.string.get_verify_code);
        }
    };

    @Override
    public void initView() {
        super.initView();
        initListener();
        forgetSendCode.setEnabled(false);
        forgetTvEnter.setEnabled(false);
    }

    private void initListener() {
        forgetEtPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is tested here; the phone format is checked with
                // RegexUtils.isMobileExact when a button is clicked. Going below 11 characters
                // disables both buttons, even during a countdown.
                if (!TextUtils.isEmpty(s) && s.length() >= 11) {//手机号输入框字符数达到11位以后启用按钮，否则禁用
                    // While the timer runs, onTick and onFinish own the send-code button's enabled
                    // state.
                    if (!runningThree) {//倒计时已结束
                        forgetSendCode.setEnabled(true);
                    }
                    phonecorrect = true;
                    if (phonecode&&passwordcorrect) {
                        forgetTvEnter.setEnabled(true);
                    }

                } else {
                    forgetSendCode.setEnabled(false);
                    forgetTvEnter.setEnabled(false);
                    phonecorrect = false;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        forgetEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full code is not checked here; the server judges it when updateUser submits.
                if (!TextUtils.isEmpty(s) && s.length() >= 4) {//验证码输入框字符数达到4位以后启用按钮，否则禁用
                    phonecode = true;
                    if (phonecorrect&&passwordcorrect) {
                        forgetTvEnter.setEnabled(true);
                    }

                } else {
                    forgetTvEnter.setEnabled(false);
                    phonecode = false;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        forgetEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The click handler does not check the password again, so this 6-character check
                // is the only client-side password rule.
                if (!TextUtils.isEmpty(s) && s.length() >= 6) {//密码输入框字符数达到6位以后启用按钮，否则禁用
                    passwordcorrect = true;
                    if (phonecorrect&&phonecode) {
                        forgetTvEnter.setEnabled(true);
                    }

                } else {
                    forgetTvEnter.setEnabled(false);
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
        // Cancelling stops further onTick and onFinish calls on a destroyed screen. Setting the
        // field to null lets a late getAuthCode response see that the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.forget_send_code:
                // Rapid repeat taps are dropped before any request is sent.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                String phoneValue = forgetEtPhoneUser.getText().toString();
                // This is stricter than the 11-character length check, so an 11-digit string can
                // still be rejected here.
                if (RegexUtils.isMobileExact(phoneValue)) {
                    getAuthCode();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                }
                break;
            case R.id.forget_show_password:
                showPassword = !showPassword;
                if (showPassword) {//显示
                    forgetShowPassword.setImageResource(R.mipmap.icon_visable);
                    // HideReturnsTransformationMethod shows the text as plain characters;
                    // PasswordTransformationMethod masks it again.
                    forgetEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    forgetShowPassword.setImageResource(R.mipmap.icon_invisable);
                    forgetEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                forgetEtPassword.setSelection(forgetEtPassword.getText().toString().length());
                break;
            case R.id.forget_tv_enter:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The button's enabled state reflects only lengths, so the format is validated
                // again before submitting.
                if (!RegexUtils.isMobileExact(forgetEtPhoneUser.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(forgetEtCode.getText().toString())||forgetEtCode.getText().toString().length()<4) {
                    ToastUtils.showShort(getResources().getString(R.string.enter_correct_verify_code));
                    return;
                }
                updateUser();
                break;
        }
    }

    private void updateUser() {
        String phone = forgetEtPhoneUser.getText().toString();
        String code = forgetEtCode.getText().toString();
        String password = forgetEtPassword.getText().toString();
        // The arguments are passed in the order phone, password, code.
        Observable<ResponseData<String>> observable = App.getApiService().forgot(phone, password,code);
        observable.compose(RxUtil.<ResponseData<String>>applyObservableAsync())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> data) {
                        if (data != null) {
                            // A code of 0 means success. Any other code shows the server's
                            // message, and a null body or a thrown error shows the generic failure
                            // text.
                            if (data.getCode() == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                // Closing is delayed by 1,000 ms after the success toast is shown.
                                UIUtil.postTaskSafely(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.modify_failure));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.modify_failure));
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        String phone = forgetEtPhoneUser.getText().toString();
        // The phone is sent with the fixed second argument "2".
        Observable<ResponseData<String>> observable = App.getApiService().getAuthCode(phone, "2");
        observable.compose(RxUtil.<ResponseData<String>>applyObservableAsync())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> data) throws Exception {
                        if (data != null) {
                            // Success is code 0; other codes show the server's message and leave
                            // the timer stopped, so the button stays enabled for a retry.
                            if (data.getCode()==0) {
                                ToastUtils.showShort(getResources().getString(R.string.get_code_success));
                                // 页面已销毁时计时器为空
                                if (downTimer != null) {
                                    // The countdown starts only after the server accepts the
                                    // request, not when the button is tapped.
                                    downTimer.start();
                                }
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.get_code_failure));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.get_code_failure));
                    }
                });
    }

}

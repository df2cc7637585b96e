/*
 * Login screen with phone and password fields, a clear button for the phone, a show/hide password
 * toggle, links to register and reset the password, and an enter button that validates the input
 * before passing it to EnterUtil. initView pre-fills the phone and the saved password from the
 * current user and then attaches the listeners. The two text watchers turn the enter button on or
 * off. onViewClicked switches on the clicked view's id for the clear, toggle, enter and link
 * actions.
 */
package com.altabex.hfcommunityC.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.EnterUtil;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import butterknife.BindView;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_logo)
    TextView loginLogo;

    @BindView(R.id.login_et_phone_user)
    TextInputEditText loginEtPhoneUser;
    @BindView(R.id.login_et_phone_user_sms)
    TextInputEditText loginEtPhoneUserSms;
    @BindView(R.id.login_code_phone_user)
    TextInputEditText loginCodePhoneUser;
    @BindView(R.id.login_et_password)
    TextInputEditText loginEtPassword;

    @BindView(R.id.login_tv_msg_login)
    TextView loginTvMsgLogin;
    @BindView(R.id.login_tv_forget_password)
    TextView loginTvForgetPassword;
    @BindView(R.id.login_tv_enter)
    TextView loginTvEnter;
    @BindView(R.id.login_tv_register)
    TextView loginTvRegister;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.login_send_code_sms)
    TextView loginSendCodeSms;
    @BindView(R.id.login_phone_code_next)
    ImageView loginPhoneCodeNext;
    @BindView(R.id.login_clear_text)
    ImageView loginClearText;
    // The word beside the clear icon, shown and hidden with it.
    @BindView(R.id.login_clear_word)
    TextView loginClearWord;
    @BindView(R.id.user_name_container)
    TextInputLayout userNameContainer;
    @BindView(R.id.pass_word_container)
    TextInputLayout passWordContainer;
    @BindView(R.id.login_showing_password)
    ImageView loginShowingPassword;
    @BindView(R.id.user_phone_code)
    TextInputLayout userPhoneCode;
    /**
     * Starts false; each tap on the eye icon flips it.
     */
    private boolean showPassword;

    @Override
    public void initView() {
        super.initView();

        User curUser = App.getInstance().getCurUser();
        if (curUser != null) {
            loginEtPhoneUser.setText(curUser.memberPhone);
            if (!TextUtils.isEmpty(curUser.password)) {
                loginEtPassword.setText(curUser.password);
            }
        }

        // Listeners are attached after the pre-fill, so the pre-filled text fires no watcher: the
        // enter button keeps its current enabled state, and the clear icon is first updated on
        // focus or on the next edit.
        initListener();
    }

    private void initListener() {
        loginEtPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    loginClearText.setVisibility(View.GONE);
                } else {
                    loginClearText.setVisibility(View.VISIBLE);
                }
                loginClearWord.setVisibility(loginClearText.getVisibility());

                // Disables enter when the phone is empty or longer than 11 characters. Otherwise
                // enter is turned on only if the password has at least 6 characters; with a
                // shorter password the button is left as it is. For example, phone "138" with
                // password "abcdef" turns it on.
                if (TextUtils.isEmpty(s) || s.length() > 11) {
                    loginTvEnter.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(loginEtPassword.getText().toString()) || loginEtPassword.getText().toString().length() < 6) {
                        return;
                    }
                    loginTvEnter.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Updates the clear icon and its word when the phone field gains focus, which also covers
        // pre-filled text that the watcher never saw.
        loginEtPhoneUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(loginEtPhoneUser.getText())) {
                        loginClearText.setVisibility(View.GONE);
                    } else {
                        loginClearText.setVisibility(View.VISIBLE);
                    }
                    loginClearWord.setVisibility(loginClearText.getVisibility());
                }
            }
        });

        loginEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Disables enter when the password is empty or shorter than 6 characters;
                // otherwise turns it on only if the phone field has at least 6 characters.
                if (TextUtils.isEmpty(s) || s.length() < 6) {
                    loginTvEnter.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(loginEtPhoneUser.getText().toString()) || loginEtPhoneUser.getText().toString().length() < 6) {
                        return;
                    }
                    loginTvEnter.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The Done key only hides the keyboard and does not log in; returning true marks the
        // action as handled.
        loginEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CommonUtils.hideSoftwareKeyboard(LoginActivity.this, loginEtPassword);
                    return true;
                }
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.login_clear_text:
                loginEtPhoneUser.setText("");
                break;

            case R.id.login_showing_password:
                showPassword = !showPassword;

                if (showPassword) {
                    loginShowingPassword.setImageResource(R.mipmap.icon_visable);
                    // HideReturnsTransformationMethod shows the password as plain text;
                    // PasswordTransformationMethod masks it again.
                    loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginShowingPassword.setImageResource(R.mipmap.icon_invisable);
                    loginEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                loginEtPassword.setSelection(loginEtPassword.getText().toString().length());
                break;

            case R.id.login_tv_enter:
                // Validation is repeated here: the phone must match RegexUtils' exact mobile
                // pattern and the password must have at least 6 characters, with a toast and no
                // login if either check fails.
                if (!RegexUtils.isMobileExact(loginEtPhoneUser.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(loginEtPassword.getText().toString()) || loginEtPassword.getText().toString().length() < 6) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_psd));
                    return;
                }
                login();

                break;
            case R.id.login_tv_register:
                Start.start(LoginActivity.this, RegisterActivity.class);
                break;

            case R.id.login_tv_forget_password:
                Start.start(LoginActivity.this, ForgetPsdActivity.class);
                break;
        }
    }

    private void login() {
        // start login
        LoadingDialogUtils.showLoadingDialog(this);
        // Only the phone and password are set on this new User; EnterUtil carries out the login
        // with it.
        User user = new User();
        user.setMemberPhone(loginEtPhoneUser.getText().toString());
        user.setPassword(loginEtPassword.getText().toString());
        new EnterUtil(this, user).userEnter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

}

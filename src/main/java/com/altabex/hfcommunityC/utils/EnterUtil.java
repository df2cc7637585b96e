/*
 * Logs a user in with phone and password. On success, the returned access and refresh tokens go
 * into SPUtils under the keys OkHttpInterceptor sends and refreshes. The returned user becomes the
 * current user, and the main activity opens. Failures go to ErrorConsumer with the login-failure
 * text.
 */
package com.altabex.hfcommunityC.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.CommonIntent;
import com.altabex.hfcommunityC.bean.LoginUserData;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

public class EnterUtil {
    private Activity      mActivity;
    private User          user;
    public static final String OTHER_WX  = "wechat";
    public static final String OTHER_WB  = "3";
    public static final String OTHER_QQ  = "qq";



    public EnterUtil(Activity activity, User user) {
        mActivity = activity;
        this.user = user;
    }

    /**
     * Only an empty accountType starts the phone login; any other value makes this call do
     * nothing.
     */
    public void userEnter() {
        if (TextUtils.isEmpty(user.accountType)) {
            phoneEnter();
        }
    }

    private void phoneEnter() {
        App.getApiService().login(user.memberPhone, user.password)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<LoginUserData>() {
                    @Override
                    public void onSuccess(LoginUserData loginUserData) {
                        SPUtils.getInstance().put("access_token", loginUserData.getEnvBean().access_token);
                        SPUtils.getInstance().put("refresh_token", loginUserData.getEnvBean().refresh_token);
                        // responseData is the field ResponseConsumer set just before calling
                        // onSuccess.
                        onLoginSuccess(responseData, user.password);
                        LoadingDialogUtils.cancelLoadingDialog();
                    }
                }, new ErrorConsumer(R.string.login_failure));
    }

    /**
     * The local user shadows the field. The entered password is copied onto the server's User
     * before it is stored. Null data returns before the main activity opens, while a null user
     * still opens it.
     */
    private void onLoginSuccess(ResponseData<LoginUserData> responseData, String password) {
        LoginUserData data = responseData.getData();
        if (data == null) {
            return;
        }

        User user = data.getUser();
        if (user != null) {
            user.setPassword(password);
            App.getInstance().setCurUser(user);
        }

        CommonIntent.startMainActivity(mActivity);
    }
}

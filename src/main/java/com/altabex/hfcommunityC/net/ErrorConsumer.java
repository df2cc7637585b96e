/*
 * Turns a failed RxJava request into user feedback: it closes the loading dialog, logs the error,
 * then picks one message to show. HTTP errors prefer a JSON error body's msg, then the 491
 * login-expired path, then the status text, then the optional string resource. Other errors show
 * the network-error text or the exception message. Most text passes through
 * ResponseConsumer.showErrorMsg and may be filtered there, while the string resource is toasted
 * directly.
 */
package com.altabex.hfcommunityC.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.JsonUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Fallback message resource. 0, from the no-argument constructor, means none, so only server
     * or exception text is shown.
     */
    private int stringRes;

    public ErrorConsumer() {
    }

    public ErrorConsumer(int stringRes) {
        this.stringRes = stringRes;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        LoadingDialogUtils.cancelLoadingDialog();
        LogUtils.e("error : " + throwable);
        if (throwable instanceof HttpException) {
            HttpException httpException = ((HttpException) throwable);
            // Reading the error body consumes it, so it is read once here and the string is reused
            // below.
            String error = httpException.response().errorBody().string();
            // A body starting with '{' is taken as a ResponseData envelope. Its msg is shown and
            // handling stops, even when the status is 491.
            if (!TextUtils.isEmpty(error) && error.startsWith("{")) {
                //解析特定code的错误信息
                ResponseData rd = JsonUtil.toBean(error, ResponseData.class);
                if (rd != null) {
                    toast(rd.getMsg());
                }
                return;
            } else if(httpException.code() == 491) {
                needLogin();
                toast(App.getInstance().getString(R.string.login_expired));
                return;
            }

            String msg = getMsg(httpException);
            if (!TextUtils.isEmpty(msg)) {
                toast(msg);
            } else if (stringRes != 0) {
                ToastUtils.showShort(App.getInstance().getText(stringRes));
            }
        } else {
            if (stringRes <= 0) {
                final String message = throwable.getMessage();
                // A message containing "connect", such as a failed-to-connect exception text, is
                // replaced by the generic network-error string.
                toast(!TextUtils.isEmpty(message) && message.contains("connect") ? App.getInstance().getString(R.string.network_error) : message);
            } else {
                ToastUtils.showShort(App.getInstance().getText(stringRes));
            }
        }
    }

    private void toast(String toast) {
        ResponseConsumer.showErrorMsg(toast);
    }

    protected void needLogin() {
        App.logout(App.getInstance());
    }

    private String getMsg(HttpException httpException) {
        String msg = httpException.message();
        if (TextUtils.isEmpty(msg)) {
            msg = httpException.getMessage();
        }
        if (msg != null && msg.contains("time out")) {
            msg = App.getInstance().getString(R.string.network_time_out);
        }
        return msg;
    }
}

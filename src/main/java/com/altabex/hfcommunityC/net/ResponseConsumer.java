/*
 * Base subscriber for ResponseData envelopes that reads the server code and routes the payload.
 * Codes 0 and 200 count as success: non-null data goes to onSuccess, otherwise a non-null list
 * goes to onListSuccess, otherwise onSuccess gets null. Code 401 logs out. Every other code goes
 * to onFailed, and a null envelope shows the request-failure toast.
 */
package com.altabex.hfcommunityC.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.StringUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class ResponseConsumer<E> implements Consumer<ResponseData<E>> {


    /**
     * Set before any callback runs, so a subclass's onSuccess can read the whole envelope, not
     * just the payload.
     */
    protected ResponseData<E> responseData;


    @Override
    public void accept(ResponseData<E> responseData) throws Exception {

        this.responseData = responseData;

        if (responseData != null) {
            final int code = responseData.getCode();

            String msg = responseData.getMsg();
            if (code != 0 && code != 200 ) {
                LogUtils.e( "code : " + code + ", Error : " + msg);
                LoadingDialogUtils.cancelLoadingDialog();
                if (code == 1) {
                    ToastUtils.showShort(msg);
                }
            }
            if (code == 0 || code == 200) {
                if (responseData.getData() != null) {
                    onSuccess(responseData.getData());
                } else {
                    if (responseData.getList() != null) {
                        onListSuccess(responseData.getList());
                    } else {
                        onSuccess(responseData.getData());
                    }

                }
            } else if (code == 401) {
                App.logout(App.getInstance());
                LoadingDialogUtils.cancelLoadingDialog();
            } else {
                onFailed(code, msg);
            }
        } else {
            ToastUtils.showShort(App.getInstance().getResources().getString(R.string.request_failure));
            LoadingDialogUtils.cancelLoadingDialog();
        }

    }

    /**
     * Closes the loading dialog and passes msg to showErrorMsg. Subclasses may override it to
     * react to specific codes.
     */
    public void onFailed(int code, String msg) {

        LoadingDialogUtils.cancelLoadingDialog();
        showErrorMsg(msg);
    }

    public void onListSuccess(List<E> data) {
    }

    public abstract void onSuccess(E data);

    /**
     * Shows a toast only for non-empty text that StringUtil.isChinese accepts; any other text is
     * dropped without notice. ErrorConsumer and the interceptor also route their messages through
     * here.
     */
    public static void showErrorMsg(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        if (StringUtil.isChinese(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}

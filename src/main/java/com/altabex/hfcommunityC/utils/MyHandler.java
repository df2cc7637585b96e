/*
 * Delivers Handler messages to a callback held only through a weak reference, so a pending message
 * does not keep the callback's owner alive; once that owner is collected, its messages are
 * silently dropped.
 */
package com.altabex.hfcommunityC.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * MyHandler 解决leak的问题
 */
public class MyHandler extends Handler {

    private WeakReference<HandlerCallBack> tWeakReference;

    public MyHandler(HandlerCallBack handlerCallBack) {

        tWeakReference = new WeakReference<>(handlerCallBack);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        HandlerCallBack handlerCallBack = tWeakReference.get();

        if(null!=handlerCallBack){

            handlerCallBack.handleMessage(msg);
        }
    }


    public interface HandlerCallBack {
        void handleMessage(Message msg);
    }
}

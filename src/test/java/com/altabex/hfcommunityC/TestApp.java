package com.altabex.hfcommunityC;

import com.altabex.hfcommunityC.base.App;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.altabex.hfcommunityC.base.SpKeys;
import com.altabex.hfcommunityC.net.RetrofitManager;

import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * App as the manifest names it, with the stub server started on a free loopback port and the
 * SpKeys.TEST_IP setting pointed at it before App reads it.
 */
public class TestApp extends App {
    static StubServer server;
    /** An exception that reached the main thread's uncaught handler (RxJava hands its undelivered ones there): a phone ends the app. */
    static volatile Throwable crash;

    @Override
    public void onCreate() {
        try {
            server = StubServer.start(0);
            StubServer.trustStubCertificate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // utilcode keeps its SPUtils across Robolectric's tests: start each test from empty settings
        Utils.init(this);
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put(SpKeys.TEST_IP, server.baseUrl());
        crash = null;
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash = e);
        // so does RetrofitManager its client, with the cache dir of the test that built it: a new one each test, as in a new process
        ReflectionHelpers.setStaticField(RetrofitManager.class, "mOkHttpClient", null);
        super.onCreate();
    }
}

package com.altabex.hfcommunityC;

import com.altabex.hfcommunityC.base.App;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.altabex.hfcommunityC.base.SpKeys;

import stubserver.StubServer;

/**
 * App as the manifest names it, with the stub server started on a free loopback port and the
 * SpKeys.TEST_IP setting pointed at it before App reads it.
 */
public class TestApp extends App {
    static StubServer server;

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
        super.onCreate();
    }
}

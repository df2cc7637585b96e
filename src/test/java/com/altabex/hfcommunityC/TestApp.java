package com.altabex.hfcommunityC;

import com.altabex.hfcommunityC.base.App;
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
        getSharedPreferences("spUtils", MODE_PRIVATE).edit().putString(SpKeys.TEST_IP, server.baseUrl()).commit();
        super.onCreate();
    }
}

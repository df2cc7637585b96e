package com.altabex.hfcommunityC;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.altabex.hfcommunityC.activity.LoginActivity;
import com.altabex.hfcommunityC.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesLoginAfterSplash() {
        // the user allows the splash's storage request (the host's part)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = launch(launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(until(splash::isFinishing));
        assertTrue(next() instanceof LoginActivity);
    }
}

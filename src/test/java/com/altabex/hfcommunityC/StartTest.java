package com.altabex.hfcommunityC;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altabex.hfcommunityC.activity.LoginActivity;
import com.altabex.hfcommunityC.activity.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesLoginAfterSplash() {
        Activity splash = launch(launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        run(3500);
        assertTrue(splash.isFinishing());
        assertTrue(next() instanceof LoginActivity);
    }
}

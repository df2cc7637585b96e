/*
 * Starts the main screen as the root of a fresh task, clearing every activity already in that
 * task.
 */
package com.altabex.hfcommunityC.base;

import android.content.Context;
import android.content.Intent;

import com.altabex.hfcommunityC.activity.MainActivity;

/**
 * 公共跳转
 */
public class CommonIntent {

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

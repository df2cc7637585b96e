/*
 * Static shortcuts to the application object's Context, resources, main thread id and Handler,
 * plus helpers that run Runnables at once or queue them on that Handler.
 */
package com.altabex.hfcommunityC.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.altabex.hfcommunityC.base.App;

// ui工具类
public class UIUtil {
    // 获取安全的Context
    public static Context getContext() {
        return App.getInstance();
    }

    // 获取Resourse对象
    public static Resources getResourse() {
        return getContext().getResources();
    }

    // 获取String
    public static String getString(int id) {
        return getResourse().getString(id);
    }

    // 获取String[]
    public static String[] getStrings(int id) {
        return getResourse().getStringArray(id);
    }

    // 获取Color
    public static int getColor(int id) {
        return getResourse().getColor(id);
    }

    // 获取主线程id
    public static long getMainThreadId() {
        return App.getMainThreadId();
    }

    // 获取安全的Handler
    public static Handler getHandler() {
        return App.getHandler();
    }

    // 判断当前线程
    // 主线程运行,子线程交给Handler运行
    public static void postTaskSafely(Runnable runnable) {
        // Compares the calling thread's id with the stored main thread id; on a match the runnable
        // runs synchronously before this method returns, otherwise it is queued and runs later on
        // the Handler's thread.
        int currentTid = android.os.Process.myTid();
        long mainThreadId = getMainThreadId();
        if (currentTid == mainThreadId) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    // 延时操作
    public static void postTaskSafely(Runnable runnable, long delay) {
        getHandler().postDelayed(runnable, delay);
    }

    // 取消消息
    public static void removeMessages() {
        // A null token removes every pending callback and message on the shared Handler, including
        // ones posted by other callers.
        getHandler().removeCallbacksAndMessages(null);
    }
}

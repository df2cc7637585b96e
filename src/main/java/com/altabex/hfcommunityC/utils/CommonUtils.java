/*
 * Static UI and formatting helpers: soft keyboard show and hide, a click debounce, dp/px
 * conversion, date formatters and relative-time text, and the screen's shorter side. Two helpers
 * keep static state, lastClickTime and shortDimen, which every caller shares without
 * synchronization.
 */
package com.altabex.hfcommunityC.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.altabex.hfcommunityC.base.App;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CommonUtils {
    //显示软键盘
    public static void showSoftwareKeyboard(final Context context, final View v) {
        // A new Timer per call runs the request 200 ms later on its own background thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(v, 0);

            }
        }, 200);
    }

    //隐藏软键盘
    public static void hideSoftwareKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private static long lastClickTime;

    /**
     * Returns true for a click within 700 ms of the last accepted one, and only accepted clicks
     * move lastClickTime. Example: clicks at 1000, 1500 and 1800 ms give false, true, false, since
     * 1500 is 500 ms after 1000 and 1800 is 800 ms after it.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 700) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int shortDimen = 0;

    public static SimpleDateFormat dateFormat(String pattern){
        // Returns a new instance on each call, so callers never share one. dateUsFormat fixes the
        // US locale, so digits and month names don't follow the device locale.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat dateUsFormat(String pattern){
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Only the hours and minutes left after whole days are returned. For example, a difference of
     * 26 h 30 min gives day 1, hour 2, min 30, and so "2时30分".
     */
    public static String getTimedifference(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime();
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long ss = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;
        return hour + "时" + min + "分";
    }

    /**
     * date1 must match yyyy-MM-dd HH:mm:ss, or "" is returned. More than 3 days shows the month
     * and day; 1 to 3 days shows days; after that come hours, then whole minutes, else 刚刚. For
     * example, 5400 s ago gives hour 1 and so "1小时前". A future time makes every part zero or
     * negative and gives 刚刚.
     */
    public static String getTimeDifferenceCN(String date1) {

        Date date2 = new Date(System.currentTimeMillis());


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1Date = sdf.parse(date1);
            long diff = date2.getTime() - date1Date.getTime();
            long sec = diff / 1000;

            long day = sec / 86400;
            long hour = sec % 86400 / 3600;
            long min = sec % 86400 % 3600 / 60;

            if (day > 3) {
                return new SimpleDateFormat("MM月dd日").format(date1Date);
            } else if (day > 0) {
                return (int) day + "天前";
            } else if (hour > 0) {
                return (int) hour + "小时前";
            } else if (min >= 1) {
                return (int) min + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static int getScreenShorterDimen() {
        // 0 means not yet measured. The first call caches the smaller of the pixel height and
        // width, and later calls return that value even if the display changes.
        if (shortDimen == 0) {
            DisplayMetrics displayMetrics = App.getInstance().getResources().getDisplayMetrics();
            int h = displayMetrics.heightPixels;
            int w = displayMetrics.widthPixels;
            shortDimen = h > w ? w : h;
        }
        return shortDimen;
    }

    public static boolean isReplyMyself(String userId, String replyUserId) {
        return userId.equals(replyUserId);
    }
}

/*
 * Wraps the support ViewPager so that touch interception survives multi-touch errors:
 * onInterceptTouchEvent hands the event to the parent class, and if that call throws
 * IllegalArgumentException or ArrayIndexOutOfBoundsException, the error is logged and the event is
 * reported as not intercepted.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 自定义的ViewPager
 *
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 捕获多点触摸时系统抛出的异常
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
        }
        // This line is reached only after one of the two caught exceptions, and returning false
        // lets the touch go on to the child views.
        return false;
    }

}

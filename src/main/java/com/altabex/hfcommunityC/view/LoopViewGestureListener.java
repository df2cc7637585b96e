/*
 * Turns each fling on the wheel into a call to WheelView.scrollBy with the vertical velocity. It
 * ignores the horizontal speed and returns true to mark the fling as consumed.
 */
package com.altabex.hfcommunityC.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView loopView;

    LoopViewGestureListener(WheelView loopview) {
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}

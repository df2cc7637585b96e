/*
 * Timer step that plays out a fling on a WheelView. Each run moves totalScrollY by a distance
 * taken from the current velocity, slows the velocity by 20 and posts message 1000 to the wheel's
 * handler. Once the speed is 20 or less, it instead calls cancelFuture and posts message 2000.
 */
package com.altabex.hfcommunityC.view;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {

    /**
     * Integer.MAX_VALUE marks that no run has happened yet; the first run replaces it with the
     * fling speed, capped at ±2000.
     */
    float currentVelocity;

    final float velocityY;
    final WheelView loopView;

    InertiaTimerTask(WheelView loopview, float velocityY) {
        super();
        this.loopView = loopview;
        this.velocityY = velocityY;
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {

        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = velocityY;
            }
        }
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // At a speed of 2000 this moves 20 pixels per run. Because the speed drops by 20 each run,
        // a fling that starts at 2000 ends on its hundredth run.
        int dy = (int) ((currentVelocity * 10F) / 1000F);
        loopView.totalScrollY -= dy;
        if (!loopView.isLoop) {
            float itemHeight = loopView.itemHeight;
            float top = (-loopView.initPosition) * itemHeight;
            float bottom = (loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight;
            if (loopView.totalScrollY - itemHeight * 0.3 < top)
                top = loopView.totalScrollY + dy;
            else if (loopView.totalScrollY + itemHeight * 0.3 > bottom)
                bottom = loopView.totalScrollY + dy;

            // When the wheel does not loop and the scroll passes an end, the scroll is pinned to
            // that end and the speed is set to ±40. The decay below brings that to ±20, so the
            // next run ends the fling.
            if (loopView.totalScrollY <= top) {
                currentVelocity = 40F;
                loopView.totalScrollY = (int) top;
            } else if (loopView.totalScrollY >= bottom) {
                loopView.totalScrollY = (int) bottom;
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F)
            currentVelocity = currentVelocity + 20F;
        else
            currentVelocity = currentVelocity - 20F;
        this.loopView.handler.sendEmptyMessage(1000);
    }
}

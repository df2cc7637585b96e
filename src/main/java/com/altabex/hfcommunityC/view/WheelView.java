/*
 * Draws a list of strings as a vertical wheel and tracks the selection as initPosition plus a
 * pixel offset, totalScrollY. Finger drags change the offset directly in onTouchEvent; events also
 * pass through a GestureDetector, and scrollBy runs inertia as a task on one shared Timer. A
 * main-thread handler redraws or snaps. snap rounds the offset to a whole row and is the only
 * place in this class that calls the selection listener. With isLoop the index wraps around the
 * list; otherwise it is clamped to the ends.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择控件: 显示5行, 中间一行为选中项. 惯性滑动由 InertiaTimerTask 驱动, 手势由
 * LoopViewGestureListener 转给 scrollBy.
 */
public class WheelView extends View {

    private static final int VISIBLE_COUNT = 5;
    /**
     * One daemon Timer thread is shared by every wheel; each wheel cancels its own task before
     * scheduling another.
     */
    private static final Timer TIMER = new Timer(true);

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    // 相对 initPosition 的滚动距离(像素)
    int totalScrollY;
    int initPosition;
    boolean isLoop = true;
    float itemHeight;
    // 1000: 重绘; 2000: 惯性结束, 对齐到整行
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) snap();
            else invalidate();
        }
    };

    private List<String> items = new ArrayList<>();
    private String label = "";
    private TimerTask mFuture;
    private float lastY;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float baseline;
    private final GestureDetector gestureDetector;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(0xFF333333);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.set(paintCenter);
        paintOuter.setColor(0xFFAAAAAA);
        // A row is 2.4 times the text size, e.g. 115.2 px for 48 px text, and baseline shifts the
        // text so its glyphs centre on the row's y.
        itemHeight = textSize * 2.4F;
        baseline = -(paintCenter.descent() + paintCenter.ascent()) / 2;
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 在一行滚轮里加一个等宽的滚轮
     */
    public static WheelView addTo(LinearLayout parent) {
        WheelView wheel = new WheelView(parent.getContext());
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 换数据时保留当前下标(超出则取最后一项).
     */
    public void setItems(List<String> list) {
        int cur = getCurrentItem();
        items = list == null ? new ArrayList<String>() : list;
        // For example, index 30 with a new 30-item list becomes 29; an empty list gives 0.
        setCurrentItem(Math.min(cur, Math.max(0, items.size() - 1)));
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int n = getItemsCount();
        if (n == 0) return 0;
        // With itemHeight 100, initPosition 2 and totalScrollY -350, round(-3.5) is -3 and i is
        // -1. Looping over 12 items gives 11; otherwise i clamps to 0.
        int i = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? (i % n + n) % n : Math.max(0, Math.min(n - 1, i));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    int getItemsCount() {
        return items.size();
    }

    void cancelFuture() {
        if (mFuture != null) {
            mFuture.cancel();
            mFuture = null;
        }
    }

    void scrollBy(float velocityY) {
        cancelFuture();
        mFuture = new InertiaTimerTask(this, velocityY);
        TIMER.schedule(mFuture, 0, 10);
    }

    // 对齐到最近的一行并通知选中项
    private void snap() {
        cancelFuture();
        totalScrollY = (int) (Math.round(totalScrollY / itemHeight) * itemHeight);
        invalidate();
        if (listener != null) listener.onItemSelected(getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (itemHeight * VISIBLE_COUNT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getItemsCount();
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintOuter);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintOuter);
        if (n == 0) return;
        // change is the number of whole rows scrolled, truncated toward zero, and offset is the
        // leftover pixels, so rows slide smoothly between snaps.
        int change = (int) (totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        // One extra row above and below the five visible ones covers rows that are partly on
        // screen while scrolling.
        for (int i = -VISIBLE_COUNT / 2 - 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            int index = initPosition + change + i;
            if (isLoop) index = (index % n + n) % n;
            else if (index < 0 || index >= n) continue;
            float y = centerY + i * itemHeight - offset;
            // Only the row within half a row of the centre uses the dark paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            canvas.drawText(items.get(index) + label, getWidth() / 2F, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises totalScrollY and brings later items toward the
                // centre.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    // Without looping the offset is kept between the first and last item; for
                    // example, initPosition 3 and itemHeight 100 allow -300 at the top.
                    int top = (int) (-initPosition * itemHeight);
                    int bottom = (int) ((getItemsCount() - 1 - initPosition) * itemHeight);
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Any other action, such as up or cancel, snaps here unless the detector handled
                // the event, so a fling is not snapped at once.
                if (!fling) snap();
                break;
        }
        return true;
    }
}

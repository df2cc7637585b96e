// Stand-in for SmartRefreshLayout 1.0.x (not served): a layout around one content view; pull down at the top refreshes, pull up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    /** 松手时拖动距离超过它才触发 */
    private final float trigger;
    private View content;
    /**
     * The header and footer are plain spinners that appear or hide here, while the real layout
     * uses refresh header and footer views that move with the drag.
     */
    private ProgressBar header;
    private ProgressBar footer;
    private boolean enableRefresh = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private float downX;
    private float downY;
    /** 1 下拉，-1 上拉，0 未拖动 */
    private int dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // 指示器加在内容之后，画在内容上面
        header = indicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = indicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * 在主线程稍后开始刷新，所以可以在设置监听之前调用
     */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE && enableRefresh && refreshListener != null) {
                    startRefresh();
                }
            }
        });
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    /**
     * The header hides at once here, while the real finishRefresh keeps it shown until about a
     * second has passed since refreshing began.
     */
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            header.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragging(ev.getX() - downX, ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragging(ev.getX() - downX, dy);
                if (dragging != 0) {
                    // 阻尼：内容只跟随一半距离，且不越过起点
                    content.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 竖向拖动超过 touchSlop，且按下处的内容已到顶（下拉）或到底（上拉）时开始拖动
     */
    private void startDragging(float dx, float dy) {
        if (dragging != 0 || state != IDLE || content == null || Math.abs(dy) <= Math.max(touchSlop, Math.abs(dx))) {
            return;
        }
        if (dy > 0 && enableRefresh && refreshListener != null && !canScroll(content, -1, downX, downY)) {
            dragging = 1;
        } else if (dy < 0 && loadmoreListener != null && !canScroll(content, 1, downX, downY)) {
            dragging = -1;
        }
    }

    /**
     * view 或其在 (x, y)（父坐标）处的子孙还能朝 direction 滚动
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float cx = x - view.getLeft() + view.getScrollX();
            float cy = y - view.getTop() + view.getScrollY();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void release() {
        if (dragging == 0) {
            return;
        }
        float offset = Math.abs(content.getTranslationY());
        content.animate().translationY(0).start();
        if (offset * 2 >= trigger) {
            if (dragging > 0) {
                startRefresh();
            } else {
                state = LOADING;
                footer.setVisibility(VISIBLE);
                loadmoreListener.onLoadmore(this);
            }
        }
        dragging = 0;
    }
}

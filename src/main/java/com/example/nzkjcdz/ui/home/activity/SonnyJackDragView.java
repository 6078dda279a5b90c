/*
 * Floating container that a finger can move while plain taps still reach its child.
 * onInterceptTouchEvent records the start of each touch and claims the gesture once it passes the
 * touch slop; onTouchEvent then moves the container and, on release, can snap it to a side. The
 * down and start positions are state shared between these two methods.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮在页面上、可以拖动的容器: Builder 把给定的 View 以给定的位置和大小放到 Activity 的内容之上。
 * 点一下交给子 View 处理, 拖动则移动整个容器; needNearEdge 时松手后贴到最近的左右边缘。
 */
public class SonnyJackDragView extends FrameLayout {
    /**
     * Scaled system touch slop in pixels; movement within it still counts as a tap.
     */
    private final int touchSlop;
    private boolean needNearEdge;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    private SonnyJackDragView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone is enough: with a 24 px slop, a 30 px sideways move starts a
                // drag. Returning true takes later events away from the child.
                dragging = Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves under the finger;
                // the new position is the start position plus the finger's travel.
                setX(startX + ev.getRawX() - downRawX);
                setY(startY + ev.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (needNearEdge && getParent() instanceof View) {
                    int parentWidth = ((View) getParent()).getWidth();
                    // Snaps to the side nearest the view's centre. In a 1080 px parent, a 150 px
                    // view at x 400 has its centre at 475, below 540, so it goes to 0; at x 600 it
                    // goes to 930.
                    setX(getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth());
                }
                dragging = false;
                return true;
            default:
                // Returning true claims the gesture even when no child took the down, so later
                // moves then arrive here directly without the slop check.
                return true;
        }
    }

    public static class Builder {
        private Activity activity;
        private int defaultLeft;
        private int defaultTop;
        private boolean needNearEdge;
        private int size;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * activity and view must be set first; an unset size gives a 0 by 0 container placed at
         * the default margins.
         */
        public SonnyJackDragView build() {
            SonnyJackDragView dragView = new SonnyJackDragView(activity);
            dragView.needNearEdge = needNearEdge;
            dragView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = defaultLeft;
            params.topMargin = defaultTop;
            content.addView(dragView, params);
            return dragView;
        }
    }
}

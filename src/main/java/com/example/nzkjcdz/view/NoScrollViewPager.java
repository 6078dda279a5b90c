/*
 * A ViewPager whose finger swiping can be turned off; pages can still be changed from code because
 * only touch handling is overridden.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手指滑动翻页的 ViewPager。
 */
public class NoScrollViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled it never intercepts, so touches reach the child views, and onTouchEvent
        // returns false so no swipe starts.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}

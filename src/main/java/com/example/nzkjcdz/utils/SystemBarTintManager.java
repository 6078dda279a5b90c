/*
 * Adds a hidden, full-width View, as tall as the status bar, to the top of the window's decor
 * view. The caller shows it and sets its background to colour the area behind a translucent status
 * bar, so setStatusBarTintEnabled and setStatusBarTintResource work on that one View.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Android 4.4 透明状态栏下, 在状态栏位置垫一块有颜色的 View。
 */
public class SystemBarTintManager {
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        // The decor view is cast to ViewGroup so a child can be added, and FrameLayout params with
        // top gravity pin the child to the top edge.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        // If the height lookup fails this is 0, and the tint view takes no space even when
        // enabled.
        int height = StatusBarUtils.getStatusBarHeight(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        // Hidden until setStatusBarTintEnabled(true) is called.
        statusBarView.setVisibility(View.GONE);
        decor.addView(statusBarView, params);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }
}

/*
 * Reports whether an activity is null, finishing or already destroyed, so it should no longer be
 * updated.
 */
package com.example.nzkjcdz.http.okhttp;

import android.app.Activity;

/**
 * 页面是否已不能再更新。
 */
public class destroyUtil {
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

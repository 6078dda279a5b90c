/*
 * Debug logging under one fixed tag, controlled by a static switch that turns off both methods
 * together.
 */
package com.example.nzkjcdz.utils;

import android.util.Log;

/**
 * 日志工具: logInit(false) 关闭全部输出。
 */
public class LogUtils {
    private static final String TAG = "nzkjcdz";
    private static boolean enabled = true;

    public static void logInit(boolean isLog) {
        enabled = isLog;
    }

    public static void logd(String msg) {
        if (enabled) {
            // String.valueOf makes a null message log as "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logjson(String json) {
        if (enabled) {
            // The separate "-json" tag lets JSON output be filtered apart from ordinary logs.
            Log.d(TAG + "-json", String.valueOf(json));
        }
    }
}

/*
 * Reads and writes string values in the app-private SharedPreferences file "config".
 */
package com.example.nzkjcdz.utils;

import android.content.Context;

/**
 * 保存在 SharedPreferences "config" 里的字符串; 没有的键读出 ""。
 */
public class SPUtils {
    private static final String NAME = "config";

    public static String getSharedStringData(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply updates the in-memory value at once, so the next get sees it, and writes to disk
        // in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

/*
 * Converts dp to pixels by multiplying by the screen density; for example, 10 dp at density 3.0
 * gives 30 px.
 */
package com.example.nzkjcdz.ui.home.util;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class DisplayUtils {
    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

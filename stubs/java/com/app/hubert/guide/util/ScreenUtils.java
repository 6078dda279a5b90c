/* Stand-in for NewbieGuide's ScreenUtils (com.app.hubert.guide, not served by any registry here): screen size from DisplayMetrics. */
package com.app.hubert.guide.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

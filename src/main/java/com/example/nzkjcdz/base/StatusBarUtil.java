/*
 * Sets the status bar either transparent, through StatusBarUtils, or to a colour resource.
 * Colouring needs the Lollipop window API, so on KitKat the colour falls back to transparency and
 * below KitKat nothing happens.
 */
package com.example.nzkjcdz.base;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.example.nzkjcdz.utils.StatusBarUtils;

/**
 * 状态栏: 透明 (内容画到状态栏下面) 或指定颜色。
 */
public class StatusBarUtil {

    public static void transparencyBar(Activity activity) {
        StatusBarUtils.setStatusTransparent(activity, false);
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar ignores setStatusBarColor, and the colour is only painted
            // once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags change first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
        }
    }
}

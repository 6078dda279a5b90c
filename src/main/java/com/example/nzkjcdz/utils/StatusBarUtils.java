/*
 * Makes the status bar transparent so page content is drawn under it, and reads the status bar
 * height. API 21+ clears translucency and paints the bar transparent; API 19–20 only sets the
 * translucent flag; older versions are left unchanged.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏 (内容画到状态栏下面) 和状态栏高度。
 */
public class StatusBarUtils {

    /** dark 为 true 时状态栏文字用深色 (6.0 起), 适合浅色页面。 */
    public static void setStatusTransparent(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
            // insets the same when the bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light status bar flag exists only from API 23, so on API 21–22 dark is
                // ignored.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // This replaces all system UI flags set earlier on the decor view.
            window.getDecorView().setSystemUiVisibility(flags);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen by name and returns 0 if the resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

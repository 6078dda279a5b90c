/*
 * Assorted static helpers: logging, hiding the soft keyboard, dp to pixel conversion, the
 * installed version name, an email format check, and the distance from the user's stored location
 * to a point.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.app.App;

import java.util.regex.Pattern;

/**
 * 常用的静态工具。
 */
public class Utils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static void out(String tag, String msg) {
        // Logs at info level under a fixed tag, with the caller's tag put in front of the message.
        Log.i("nzkjcdz", tag + " " + msg);
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void hideSoftKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is null, since its window token is needed.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 当前安装的版本名, 例如 1.0.5.5。 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" if the package lookup fails.
            return "";
        }
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** 用户当前位置到 point 的公里数, 如 "2.35" (调用方自己加 km); 位置未知时为 ""。 */
    public static String getDistance(LatLng point) {
        // A null userLocation means the user's position is not known yet.
        NaviLatLng user = App.getInstance().userLocation;
        if (user == null || point == null) {
            return "";
        }
        float[] result = new float[1];
        // distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(user.getLatitude(), user.getLongitude(), point.latitude, point.longitude, result);
        // Metres / 1000 gives kilometres with two decimals, and Locale.US keeps '.' as the decimal
        // mark on every device; 2345.6 m gives "2.35".
        return String.format(java.util.Locale.US, "%.2f", result[0] / 1000f);
    }
}

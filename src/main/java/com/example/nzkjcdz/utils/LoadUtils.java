/*
 * Keeps one static progress dialog for the whole app. Showing a new dialog first dismisses the
 * previous one, and dismissing is safe to repeat.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 等待对话框: 同一时间只有一个; 关闭多次无妨。
 */
public class LoadUtils {
    /**
     * The static field holds the last dialog, and with it that dialog's Context, until it is
     * dismissed.
     */
    private static ProgressDialog dialog;

    public static void showWaitProgress(Context context, String msg) {
        // Skips a null context or a finishing activity so no dialog is put on a window that is
        // going away.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dissmissWaitProgress();
        dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Back can cancel the dialog. The field still points at it until the next dismiss, and
        // dismissing it again is harmless.
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dissmissWaitProgress() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // 宿主页面已经销毁
            }
            // Cleared even when dismiss threw, so a dead dialog is not kept.
            dialog = null;
        }
    }
}

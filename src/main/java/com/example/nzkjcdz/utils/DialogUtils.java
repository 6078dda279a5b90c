/*
 * Builds every instance dialog through one private builder, so they all get the same button
 * handling, and keeps the last shown dialog so dismiss can close it. Each instance has a single
 * listener that serves all its dialogs, and either button closes the dialog before calling it. The
 * static helpers use a fresh instance with no listener, so their button only closes the dialog.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.nzkjcdz.R;

/**
 * 应用里的提示框。实例方法显示的对话框: 确定键先关闭对话框再调 listener.onSave(),
 * 取消键先关闭再调 listener.onCancel(); listener 可以在显示之后再设。
 */
public class DialogUtils {
    /**
     * Only the most recently shown dialog; showing another replaces it, so dismiss closes the
     * newest one.
     */
    private Dialog dialog;
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onSave();

        void onCancel();
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /** 标题、内容、确定键, cancel 为 null 时没有取消键。显示并返回对话框。 */
    public Dialog showDialog(Context context, String title, String msg, String ok, String cancel) {
        return show(builder(context, title, msg, ok, cancel));
    }

    /** 未支付订单的提醒。 */
    public void unpaidDialog(Activity activity, String title, String msg, String ok, String cancel) {
        show(builder(activity, title, msg, ok, cancel));
    }

    /** 新版本提示; cancel 为 null 时是强制更新, 不能取消。 */
    public void showUpdateVersion(Activity activity, String version, String depict, String ok, String cancel) {
        AlertDialog.Builder builder = builder(activity, "发现新版本 V" + version, depict, ok, cancel);
        // Forced update: without a cancel text, the back key and outside touches cannot close the
        // dialog either.
        builder.setCancelable(cancel != null);
        show(builder);
    }

    /** 下载进度框: 内容里有 horizontalProgressBar 和一开始隐藏的 bt_install。返回内容 View。 */
    public View showUpdateDialog(Activity activity) {
        // The caller gets the inflated view so it can drive the progress bar and the install
        // button.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_progress, null);
        show(new AlertDialog.Builder(activity).setTitle(R.string.u_update_downloading).setView(view));
        return view;
    }

    /** 充值前的提示。 */
    public void showPayMsg(Context context, String msg, String ok, String cancel) {
        show(builder(context, "温馨提示", msg, ok, cancel));
    }

    /** 退款规则说明, 只有一个确定键。 */
    public void showRefundMsg(Context context, String title, String msg, String ok) {
        show(builder(context, title, msg, ok, null));
    }

    /** 短暂的提示, 由调用方关闭 (dialogdismiss); ok 为空时没有按键。 */
    public Dialog showDialogToast(Activity activity, String title, String msg, String ok) {
        // An empty ok text becomes null, so the dialog has no buttons and stays until the caller
        // dismisses it.
        return show(builder(activity, title, msg, TextUtils.isEmpty(ok) ? null : ok, null));
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dialogdismiss() {
        dismiss();
    }

    /** 只有一个"确定"的通知。 */
    public static void showDialog(Context context, String title, String msg) {
        // Skipped for a null context or a finishing activity, where showing a window would fail.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // With a null button listener, pressing the button just closes the dialog.
        new DialogUtils().show(new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", null));
    }

    /** 账号在另一地点登录 (或登录失效) 被迫下线的通知。 */
    public static void show20Dialog(Activity activity) {
        showDialog(activity, "下线通知", "您的账号在另一地点登录，您已被迫下线!");
    }

    private AlertDialog.Builder builder(Context context, String title, String msg, String ok, String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        // An empty message leaves the dialog with only a title.
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (ok != null) {
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Dismissing first lets the callback show another dialog through this instance
                    // without that new dialog being closed afterwards.
                    dismiss();
                    if (listener != null) {
                        listener.onSave();
                    }
                }
            });
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        return builder;
    }

    private Dialog show(AlertDialog.Builder builder) {
        // Each call replaces the stored dialog, which is the one dismiss acts on.
        dialog = builder.create();
        dialog.show();
        return dialog;
    }
}

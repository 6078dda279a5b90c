/*
 * Checks runtime permissions, asks for them from an Activity or a support Fragment, and sorts the
 * system's answer for PermissionCallback receivers. Before asking, it checks every requested
 * permission for a rationale. If any one needs it, a dialog showing the caller's rationale text
 * comes first, and the real request runs only from its confirm button. The caller must pass its
 * own onRequestPermissionsResult arguments to the static method here, because nothing forwards
 * them automatically.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 查询、申请 (需要说明时先显示 rationale), 以及把系统的申请结果分给 PermissionCallback。
 */
public class EasyPermissions {

    /**
     * Each method is called only with a non-empty list, so a mixed result calls both methods in
     * turn: granted first, then denied.
     */
    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Returns true only if every listed permission is granted; with no permissions the loop does
     * nothing and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            // The flags are OR-ed together, so a single permission that needs a rationale puts the
            // dialog in front of the whole batch.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        // The request is wrapped in a Runnable so it can run straight away or later from the
        // dialog's confirm button.
        Runnable request = new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }
        };
        requestAfterRationale(activity, explain, rationale, request);
    }

    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(perms, requestCode);
            }
        };
        // The dialog needs a Context, so it is built on the fragment's host activity, while the
        // request itself still goes through the fragment.
        requestAfterRationale(fragment.getActivity(), explain, rationale, request);
    }

    /** 把结果分成已授予和被拒绝两组, 交给 receivers 里的每个 PermissionCallback。 */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Precondition: grantResults has at least as many entries as permissions, because the same
        // index is read from both arrays.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers that do not implement PermissionCallback are skipped, and every matching
        // receiver gets the same two list objects.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * If the user presses cancel, the request never runs, so no result reaches any callback for
     * that requestCode.
     */
    private static void requestAfterRationale(Context context, boolean explain, String rationale, final Runnable request) {
        if (!explain) {
            request.run();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(rationale)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

/*
 * Installs one shared handler for uncaught exceptions. It logs the thread name and stack trace,
 * then passes the exception to whatever handler was installed before it, if any.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理: 把未捕获的异常记入日志, 再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init again does nothing; without this check the handler would record itself as
        // the previous handler and forward to itself endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // With no earlier handler, the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

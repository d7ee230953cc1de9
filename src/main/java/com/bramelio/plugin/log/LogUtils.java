/*
 * Wraps Android Log so that info and warning lines share the tag "Bramelio".
 */
package com.bramelio.plugin.log;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "Bramelio";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}

/*
 * Writes through android.util.Log under one fixed tag; log and debug both write at debug priority,
 * and error writes at error priority.
 */
package com.dorverio.shoppingguide.util.common;

import android.util.Log;

/**
 * The app's log: debug and error lines under one tag.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}

package com.galdeto.chuangshoubao.util;

import android.util.Log;

/**
 * Logging for debugging, written at error level under one tag.
 */
public class DebugLog {
    private static final String TAG = "chuangshoubao";

    public static void e(String msg) {
        // Every message goes out at error level, whatever its weight.
        Log.e(TAG, msg);
    }
}

package com.dalterix.app.utils;

import android.util.Log;

/**
 * Debug log tagged with the calling class's simple name.
 */
public class LogUtils {

    public static void d(Class<?> clazz, String msg) {
        Log.d(clazz.getSimpleName(), msg);
    }
}

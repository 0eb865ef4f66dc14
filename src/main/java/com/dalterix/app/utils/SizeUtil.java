package com.dalterix.app.utils;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density, rounded to the nearest pixel.
 */
public class SizeUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

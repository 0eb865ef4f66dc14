/*
 * Each call builds a new GradientDrawable, so a caller can change its copy without touching
 * others. Both shapes use a 20 dp corner radius converted by SizeUtil.dip2px.
 */
package com.dalterix.app.utils;

import android.graphics.drawable.GradientDrawable;

import com.dalterix.app.R;
import com.dalterix.app.base.MyApplication;

/**
 * Rounded backgrounds in the theme colour bg_pink: a filled one and an outlined one.
 */
public class DrawableUtil {

    public static GradientDrawable getCornerDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // At density 1.5, this is (int)(20 × 1.5 + 0.5) = 30 px.
        drawable.setCornerRadius(SizeUtil.dip2px(MyApplication.getInstance(), 20));
        drawable.setColor(MyApplication.getInstance().getResources().getColor(R.color.bg_pink));
        return drawable;
    }

    public static GradientDrawable getStrokeDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(SizeUtil.dip2px(MyApplication.getInstance(), 20));
        // This is a 1 dp outline; no fill colour is set, so the inside stays transparent.
        drawable.setStroke(SizeUtil.dip2px(MyApplication.getInstance(), 1),
                MyApplication.getInstance().getResources().getColor(R.color.bg_pink));
        return drawable;
    }
}

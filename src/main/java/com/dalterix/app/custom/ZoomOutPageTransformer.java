/*
 * Scales ViewPager pages by their offset from the centre. The centred page is full size, a page
 * shrinks linearly to 0.8 as it moves one page away, and pages beyond that stay at 0.8.
 */
package com.dalterix.app.custom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (Math.abs(position) <= 1) {
            // Linear interpolation between the two scales: position 0.5 gives 0.8 + 0.5 × 0.2 =
            // 0.9, and position ±1 gives 0.8.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            // Side pages get a small shift of 1.6 to 2 pixels toward the centre, leftward for
            // pages on the right and rightward for pages on the left.
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            // Pages beyond one step to either side stay at minimum scale.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}

/*
 * Sets a title view's alpha from a page's vertical scroll offset.
 */
package com.evrorel.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.evrorel.shoppingguide.util.common.DensityUtil;

/**
 * Fades a title bar in as its page scrolls down, fully shown once the page has scrolled
 * {@link #FADE_DISTANCE_DP}.
 */
public class ScrollTitleHelper {

    private static final int FADE_DISTANCE_DP = 100;

    public static void updateOnScroll(Context context, int t, int oldt, View titleView) {
        // Example: at density 2, 100dp is 200px, so t 50 gives alpha 0.25, t 300 gives 1, and a
        // negative overscroll offset gives 0.
        titleView.setAlpha(Math.min(1f, Math.max(0, t) / (float) DensityUtil.dp2px(FADE_DISTANCE_DP)));
    }
}

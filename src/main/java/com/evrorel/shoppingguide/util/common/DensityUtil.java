/*
 * Converts dp to pixels and reads the status bar height, both from the system resources rather
 * than from an app context.
 */
package com.evrorel.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Sizes on this device's screen.
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Example: 5dp at density 3 is 15px, and a result of 2.5px rounds to 3.
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when no such dimension exists, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

/*
 * Formats page views and page events into info-level log lines under one tag.
 */
package com.evrorel.shoppingguide.util.stat;

import android.content.Context;
import android.util.Log;

/**
 * Page statistics. The analytics service they would go to is not rebuilt: each page view is
 * logged instead.
 */
public class PageStatTracker {

    private static final String TAG = "PageStat";

    public static void trackPage(Context context, String pageName) {
        Log.i(TAG, "page " + pageName);
    }

    public static void trackPageEvent(Context context, String position, String type, String pageName, String pageId) {
        // Example: position "top" and type "click" on page "home" with id "7" logs "page home [7]
        // at top click".
        Log.i(TAG, "page " + pageName + " [" + pageId + "] at " + position + " " + type);
    }
}

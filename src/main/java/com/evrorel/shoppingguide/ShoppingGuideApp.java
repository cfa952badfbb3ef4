/*
 * Keeps the Application in a static field from onCreate on; getContext returns null before that.
 */
package com.evrorel.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The app; it keeps its context for the helpers that have none of their own.
 */
public class ShoppingGuideApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application lives as long as the process, so holding it statically keeps no activity
        // alive.
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Formats events into info-level log lines and builds the underscore-joined routes that mark where
 * an event happened.
 */
package com.evrorel.shoppingguide.util.stat.event.click;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Event statistics. Routes are built here; the analytics service the events would go to is not
 * rebuilt, so each event is logged instead.
 */
public class EventStatTracker {

    private static final String TAG = "EventStat";

    public static void trackEvent(Context context, String type, String name, String position, String style, String extra) {
        // A null extra is left out of the line, while other null fields print as "null".
        Log.i(TAG, type + " " + name + " at " + position + " (" + style + ")" + (extra == null ? "" : " " + extra));
    }

    /**
     * The route to a place: the parent route and the place's name, joined by "_"; a new route (or
     * one with no parent) is the name alone.
     */
    public static String buildRoute(boolean newRoute, String parent, String name) {
        // Example: parent "home" and name "banner" give "home_banner". With newRoute true or an
        // empty parent, the result is just "banner".
        return newRoute || TextUtils.isEmpty(parent) ? name : parent + "_" + name;
    }
}

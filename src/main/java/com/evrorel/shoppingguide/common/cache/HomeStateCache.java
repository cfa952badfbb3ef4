/*
 * Holds one string in a static field; it starts as "-1" and is lost when the process ends.
 */
package com.evrorel.shoppingguide.common.cache;

/**
 * The home tab's last state, kept for this run of the app.
 */
public class HomeStateCache {

    private static String state = "-1";

    public static void save(String homeState) {
        state = homeState;
    }
}

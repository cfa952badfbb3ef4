/*
 * Maps a platform name to a server code by its place in a fixed list.
 */
package com.evrorel.shoppingguide.util.origin;

import java.util.Arrays;
import java.util.List;

/**
 * The code of the shop platform the goods come from, as the server takes it: 1 Taobao, 2 Tmall,
 * 3 JD, 4 Pinduoduo, 0 any other.
 */
public class OriginUtil {

    private static final List<String> ORIGINS = Arrays.asList("taobao", "tmall", "jd", "pdd");

    public static int getOriginType(String origin) {
        // Example: "jd" is at index 2, so it gives 3. Unknown names, differently cased names and
        // null give -1 + 1 = 0.
        return ORIGINS.indexOf(origin) + 1;
    }
}

/*
 * Builds request parameters: it copies the caller's entries that have values and adds the keys
 * that every request carries. The object form turns values into text and then reuses the string
 * form.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's parameters: the caller's entries without null values (which a query or form
 * can't carry), plus the ones every request sends.
 */
public class ParamsBuilder {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // A new map, so the caller's map is left as it was.
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // For example, {page=1, cid=null} becomes {page=1, platform=android, app=<package
            // name>}.
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        // Written after the copy, so a caller's own platform or app entry is overwritten.
        result.put("platform", "android");
        result.put("app", context.getPackageName());
        return result;
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                strings.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Copied into a map with Object values because, in Java generics, a Map<String, String> is
        // not a Map<String, Object>.
        return new HashMap<>(buildParams(strings, context));
    }
}

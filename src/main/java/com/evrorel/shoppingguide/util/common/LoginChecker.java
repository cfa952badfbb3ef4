/*
 * Reads the stored token from private shared preferences. A user counts as logged in when the
 * token is non-empty, and user requests carry it as the token parameter.
 */
package com.evrorel.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_net.params.ParamsBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Login state: the token of the user the app has stored. Sign-in itself is a service that is not
 * rebuilt here, so nothing in the app stores a user.
 */
public class LoginChecker {

    public static final String USER_PREFS = "user_info";
    public static final String KEY_TOKEN = "token";

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // With no stored token the default is the empty string, not null, so isLogin returns
        // false.
        return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    /** A request's parameters with the stored user's token, for the calls the server answers by user. */
    public static Map<String, String> buildUserParams(Context context) {
        Map<String, String> params = new HashMap<>();
        // The token is added even when it is empty. The map then goes through ParamsBuilder with
        // the application context.
        params.put("token", getToken(context));
        return ParamsBuilder.buildParams(params, context.getApplicationContext());
    }
}

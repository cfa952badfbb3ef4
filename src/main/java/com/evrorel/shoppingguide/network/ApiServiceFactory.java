/*
 * Each create builds a new Retrofit and service over the shared client, so a caller keeps the
 * result rather than creating one per call.
 */
package com.evrorel.shoppingguide.network;

import com.dtk.lib_net.RetrofitClient;

/**
 * The app's Retrofit service for a base URL.
 */
public class ApiServiceFactory {

    /** The app server's address. */
    public static final String BASE_URL = "http://mapi.shopguide.example/";

    public static ApiService create(String baseUrl) {
        return RetrofitClient.create(baseUrl, ApiService.class);
    }
}

package com.evrorel.shoppingguide.network;

import com.dtk.lib_net.RetrofitClient;

/**
 * The app's Retrofit service for a base URL.
 */
public class ApiServiceFactory {

    public static ApiService create(String baseUrl) {
        return RetrofitClient.create(baseUrl, ApiService.class);
    }
}

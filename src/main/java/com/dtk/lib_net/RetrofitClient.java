/*
 * Shares one OkHttpClient among all Retrofit services and ImageLoadUtil. Its interceptor runs on
 * every request: when the system property is set, it moves the request to that scheme, host and
 * port and keeps the path and the query.
 */
package com.dtk.lib_net;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every request goes through one OkHttp client.
 */
public final class RetrofitClient {

    /**
     * System property that points every base URL the code names at another server (for example
     * http://127.0.0.1:8080/). Unset, the code's own URLs stand.
     */
    public static final String BASE_URL_PROPERTY = "shoppingguide.api.baseUrl";

    /**
     * One client for every service, so all of them share the interceptor and OkHttp's connection
     * pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                // Read on every request rather than once, so a property set at runtime applies
                // from the next call.
                String override = System.getProperty(BASE_URL_PROPERTY);
                if (override != null && !override.isEmpty()) {
                    // HttpUrl.get throws IllegalArgumentException on a malformed value, and the
                    // call then fails.
                    HttpUrl base = HttpUrl.get(override);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
                }
                return chain.proceed(request);
            })
            .build();

    private RetrofitClient() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * Builds a new Retrofit on every call. The baseUrl must end in "/", as Retrofit requires, and
     * the RxJava2 adapter lets service methods return Observable.
     */
    public static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}

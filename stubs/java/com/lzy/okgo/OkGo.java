// Stand-in for OkGo's entry point (com.lzy.okgo.OkGo): only the GET request the app makes.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Builds requests that run on one shared OkHttpClient. The plain client follows the JVM's
 * http.proxyHost / http.proxyPort settings.
 */
public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(client, url);
    }
}

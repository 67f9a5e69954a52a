/*
 * A shared OkHttp client with 15-second connect and read timeouts, plus a plain GET that returns
 * the body as text.
 */
package com.velnotia.net.net.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Returns the body whatever the status code; a network failure throws IOException.
     */
    public static String getJson(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}

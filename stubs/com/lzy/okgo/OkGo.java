/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves. Only the members this
 * app calls: OkGo.get(url) gives a request whose execute(callback) runs asynchronously on the served
 * okhttp3 and reports back on the main thread, and whose execute() runs it synchronously.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}

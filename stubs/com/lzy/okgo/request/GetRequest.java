/*
 * Stand-in for OkGo's GET request (see com.lzy.okgo.OkGo): the HTTP work is done by the served okhttp3.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    private Call newCall() {
        return OkGo.getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Runs the request on okhttp's threads; the body is converted there by the callback, and
     * onSuccess or onError is then posted to the main thread. A status outside 2xx is an error.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Call call;
        try {
            call = newCall();
        } catch (final RuntimeException e) {      // e.g. a malformed url
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(null, null, e));
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(Response.<T>error(c, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) {
                        raw.close();
                        throw new IOException("HTTP " + raw.code() + " " + raw.message() + " for " + url);
                    }
                    result = Response.success(callback.convertResponse(raw), c, raw);
                } catch (Throwable t) {
                    result = Response.error(c, raw, t);
                }
                post(result);
            }

            private void post(final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    }
                });
            }
        });
    }
}

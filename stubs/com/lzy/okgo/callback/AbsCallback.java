/*
 * Stand-in for OkGo's callback base (see com.lzy.okgo.OkGo): converts the raw okhttp3 response on a
 * background thread, then hears onSuccess or onError on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }
}

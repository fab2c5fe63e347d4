package com.alnetia.common.net.okgo;

import com.alnetia.common.util.LogUtil;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for OkGo requests whose reply is JSON: T is the type argument the caller writes
 * (new JsonCallback<LslResponse<UserInfo>>() {...}), read with Gson off the main thread.
 * On the main thread, a success goes to onSuccess(T, Call, Response), which by default hands on to
 * onSuccess(T); a failure (no connection, a status outside 2xx, an unreadable body) goes to
 * onError(Call, Response, Exception), which by default hands on to onError(Exception). Callers
 * override the form they use; onSuccess(com.lzy.okgo.model.Response) and
 * onError(com.lzy.okgo.model.Response) are the entries the request calls.
 * An optional tag rides along with the callback (getTag()).
 */
public class JsonCallback<T> extends AbsCallback<T> {

    private Object tag;

    public JsonCallback() {
    }

    public JsonCallback(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return new JsonConvert<T>(JsonConvert.typeArgument(getClass())).convertResponse(response);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        onSuccess(response.body(), response.getRawCall(), response.getRawResponse());
    }

    public void onSuccess(T data, Call call, Response response) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        Throwable t = response.getException();
        onError(response.getRawCall(), response.getRawResponse(),
                t instanceof Exception ? (Exception) t : new Exception(t));
    }

    public void onError(Call call, Response response, Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
        LogUtil.e("request failed: " + e);
    }
}

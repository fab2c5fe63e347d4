package com.alnetia.common.net.okgo;

import com.alnetia.common.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a response body as JSON into T, with JsonUtil's Gson. T is the type given, else the type
 * argument of a subclass's generic superclass.
 */
public class JsonConvert<T> {

    private Type type;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    /** The body as T; the response is closed. An empty body or "null" is an error. */
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        try {
            if (body == null) {
                throw new IllegalStateException("Empty response body");
            }
            String json = body.string();
            T data = JsonUtil.fromJson(json, type != null ? type : typeArgument(getClass()));
            if (data == null) {
                throw new IllegalStateException("Empty response body");
            }
            return data;
        } finally {
            response.close();
        }
    }

    /** The first type argument of the class's generic superclass, Object when there is none. */
    static Type typeArgument(Class<?> cls) {
        Type superclass = cls.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}

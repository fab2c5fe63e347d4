/*
 * Converts objects to and from JSON through one shared Gson whose Date fields go through DateUtil.
 * Dates leave as "yyyy-MM-dd HH:mm:ss" and come back from any form StringToDate accepts.
 */
package com.alnetia.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Gson with dates written "yyyy-MM-dd HH:mm:ss" and read in the forms DateUtil.StringToDate reads.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    String text = json.getAsString();
                    // An empty date string becomes a null field instead of an error.
                    if (text.isEmpty()) {
                        return null;
                    }
                    Date date = DateUtil.StringToDate(text);
                    // Text that StringToDate cannot read, such as "tomorrow", fails the whole
                    // parse instead of becoming null.
                    if (date == null) {
                        throw new JsonParseException("Unreadable date: " + text);
                    }
                    return date;
                }
            })
            .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                @Override
                public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                    // Formatting follows DateUtil.dateToString, which uses Locale.US and the
                    // default time zone.
                    return new JsonPrimitive(DateUtil.dateToString(src));
                }
            })
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Takes a Type, such as one from a Gson TypeToken, for generic targets like lists that a Class
     * cannot describe.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}

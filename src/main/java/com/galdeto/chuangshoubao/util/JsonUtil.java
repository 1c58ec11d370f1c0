package com.galdeto.chuangshoubao.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Turns a server reply into a bean. The servers answer plain codes such as "-1" where there is no
 * data, so a reply that is empty or is not the expected JSON gives null, which callers check.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> token) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A reply like "-1" fails with JsonSyntaxException, a JsonParseException, so it gives
            // null too.
            return GSON.fromJson(json, token.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}

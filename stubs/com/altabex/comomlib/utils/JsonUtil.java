// Stand-in for the maker's common library (com.altabex.comomlib, not served): JsonUtil over Gson.
package com.altabex.comomlib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 解析失败返回 null
     */
    public static <T> T toBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

/*
 * Parses a response envelope once, in the constructor, into read-only fields: code, msg, the
 * success and fail flags, and data converted to the requested class. Missing fields get defaults
 * instead of errors: code -1, msg null, both flags false, data null. A body that is not a JSON
 * object makes the constructor throw.
 */
package com.example.nzkjcdz.base.mvp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 接口应答的外层 {code, msg, success, fail, data}; data 按给定的类解析。
 */
public class ResultJsonBean<T> {
    private final int code;
    private final String msg;
    private final boolean success;
    private final boolean fail;
    private final T data;

    @SuppressWarnings("unchecked")
    public ResultJsonBean(String json, Class<T> clazz) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        code = object.has("code") ? object.get("code").getAsInt() : -1;
        msg = string(object.get("msg"));
        success = object.has("success") && object.get("success").getAsBoolean();
        fail = object.has("fail") && object.get("fail").getAsBoolean();
        JsonElement element = object.get("data");
        if (element == null || element.isJsonNull()) {
            data = null;
        } else if (clazz == String.class) {
            data = (T) string(element);
        } else {
            data = new Gson().fromJson(element, clazz);
        }
    }

    private static String string(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Primitives come back unquoted, so "ok" gives ok and 5 gives "5"; objects and arrays are
        // serialized back to JSON text.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFail() {
        return fail;
    }

    public T getData() {
        return data;
    }
}

package com.cynerix.performance.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

/**
 * 解析json: reads one key of a JSONObject and falls back when the key is absent or null
 * ("" for strings, 0 for numbers, false for booleans); also turns lists into JSON strings for
 * request parameters.
 */
public class JsonParseUtil {

    private static boolean isEmpty(JSONObject jsonObject, String key) {
        return jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key);
    }

    public static String getStr(JSONObject jsonObject, String key) {
        if (isEmpty(jsonObject, key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static int getInt(JSONObject jsonObject, String key) {
        if (isEmpty(jsonObject, key)) {
            return 0;
        }
        return jsonObject.optInt(key, 0);
    }

    public static long getLong(JSONObject jsonObject, String key) {
        if (isEmpty(jsonObject, key)) {
            return 0;
        }
        return jsonObject.optLong(key, 0);
    }

    public static double getDouble(JSONObject jsonObject, String key) {
        if (isEmpty(jsonObject, key)) {
            return 0;
        }
        return jsonObject.optDouble(key, 0);
    }

    /**
     * Accepts true/false as well as 1/0 and "true"/"1".
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) {
        if (isEmpty(jsonObject, key)) {
            return false;
        }
        Object value = jsonObject.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String str = value.toString().trim();
        return "true".equalsIgnoreCase(str) || "1".equals(str);
    }

    /**
     * list转json字符串
     */
    public static String ListToStr(List<?> list) {
        return new Gson().toJson(list);
    }

    /**
     * 报名项转json字符串 (same form as ListToStr)
     */
    public static String ListToStr1(List<?> list) {
        return new Gson().toJson(list);
    }
}

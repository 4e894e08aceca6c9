/*
 * Wraps one shared Gson instance to turn JSON into beans or lists and objects back into JSON, plus
 * an org.json lookup of one top-level field. parseJsonToBean and toJson catch failures and return
 * null, while the two list parsers let Gson exceptions reach the caller.
 */
package com.jk.sileme.subitem.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static Gson gson = new Gson();

    /**
     * 将Json字符串输出为对应的javabean对象
     */
    public static <T> T parseJsonToBean(String jsonObject, Class<T> cls) {
        T bean = null;
        try {

            bean = gson.fromJson(jsonObject, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * 将Json字符串输出为对应的list对象
     */
    public static List<?> parseJsonToList(String jsonData, Type type) {
        return gson.fromJson(jsonData, type);
    }

    /**
     * 将Json字符串输出为对应的list对象
     */
    public static List<?> JsonToList(String jsonData) {
        // With a wildcard element type, Gson builds elements generically: JSON objects become maps
        // and numbers become doubles.
        Type type = new TypeToken<List<?>>() {
        }.getType();
        return gson.fromJson(jsonData, type);
    }

    /**
     * 将javabean或List转换为String字符串
     */
    public static String toJson(Object object) {
        String str = null;
        try {
            str = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * 获取json字符串中指定字段的值
     */
    public static String getFieldValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The substring test is a quick filter. A key absent from the text returns an empty
        // string, while a key that appears only inside a value passes the test, fails in getString
        // and returns null, as does malformed JSON.
        if (json.contains(key)) {
            String value = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        }
        return "";
    }
}

package com.pridatec.mclibrary.utils.function;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON to and from objects.
 */
public class JsonPraise {

    private static final Gson GSON = new Gson();

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonToObj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** A JSON object as a map; throws when json is not an object. */
    public static Map<String, Object> jsonToObjMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * The value of key in the JSON object as text (203 gives "203"); "" when the key is absent or
     * json is not an object.
     */
    public static String optCode(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}

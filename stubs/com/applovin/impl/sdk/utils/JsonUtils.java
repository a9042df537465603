// Stand-in for AppLovin's com.applovin.impl.sdk.utils.JsonUtils (the SDK is not served): the lookups
// garteto.NetworkConfig calls, each giving the fallback when the key or index holds no such value.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static String getString(JSONObject json, String key, String fallback) {
        return json != null && json.has(key) && !json.isNull(key) ? json.optString(key) : fallback;
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject fallback) {
        JSONObject value = json != null ? json.optJSONObject(key) : null;
        return value != null ? value : fallback;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray fallback) {
        JSONArray value = json != null ? json.optJSONArray(key) : null;
        return value != null ? value : fallback;
    }

    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject fallback) {
        JSONObject value = array != null ? array.optJSONObject(index) : null;
        return value != null ? value : fallback;
    }
}

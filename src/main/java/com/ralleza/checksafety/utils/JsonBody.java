/*
 * Builds a JSON request body from alternating keys and values, adding each value as a string
 * property.
 */
package com.ralleza.checksafety.utils;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把 key, value, key, value... 组成 JSON 请求体
 */
public class JsonBody {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    public static RequestBody of(String... keyValues) {
        JsonObject json = new JsonObject();
        // The i + 1 bound drops a trailing key with no value, e.g. ("a", "1", "b") gives
        // {"a":"1"}; a repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            json.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return RequestBody.create(JSON, json.toString());
    }
}

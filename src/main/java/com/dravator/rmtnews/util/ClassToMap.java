/*
 * Turns an object into a string map by round-tripping it through Gson JSON. Null fields are left
 * out, as default Gson skips them.
 */
package com.dravator.rmtnews.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ClassToMap {

    public static Map<String,String> objectToMap(Object obj) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(obj), new TypeToken<Map<String, String>>() {
        }.getType());
    }

}

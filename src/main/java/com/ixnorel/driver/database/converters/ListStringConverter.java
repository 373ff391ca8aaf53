/*
 * Room type converter that stores a list of Strings as one JSON array string with Gson.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListStringConverter {
    @TypeConverter
    public static List<String> stringToList(String data) {
        Gson gson = new Gson();
        // A null column reads back as an immutable empty list rather than null.
        if (data == null)
            return Collections.emptyList();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<String> myObjects) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        String json = gson.toJson(myObjects, listType);
        return json;
    }
}

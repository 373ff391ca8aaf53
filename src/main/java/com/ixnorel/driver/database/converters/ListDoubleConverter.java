/*
 * Room type converter that stores a list of Doubles as one JSON array string with Gson.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListDoubleConverter {
    @TypeConverter
    public static List<Double> stringToListDouble(String data) {
        Gson gson = new Gson();
        // A null column reads back as an immutable empty list, not null, so callers never receive
        // null from this direction.
        if (data == null)
            return Collections.emptyList();
        Type listType = new TypeToken<List<Double>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String listDoubleToString(List<Double> myObjects) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Double>>() {
        }.getType();
        String json = gson.toJson(myObjects, listType);
        return json;
    }
}

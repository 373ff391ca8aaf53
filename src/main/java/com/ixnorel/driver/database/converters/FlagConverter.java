/*
 * Room type converter that stores a Flag as a JSON string with Gson and parses that string back
 * into a Flag on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.Flag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FlagConverter {
    @TypeConverter
    public static Flag stringToFlagModel(String data) {
        Gson gson = new Gson();
        // A null column reads back as a null Flag, so Gson is never asked to parse null.
        if (data == null)
            return null;
        // For this non-generic class the TypeToken carries the same information as Flag.class.
        Type listType = new TypeToken<Flag>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String flagModelToString(Flag myObject) {
        Gson gson = new Gson();
        Type listType = new TypeToken<Flag>() {
        }.getType();
        String json = gson.toJson(myObject, listType);
        return json;
    }
}

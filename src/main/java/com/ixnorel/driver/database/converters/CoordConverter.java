/*
 * Room type converter that stores a CoordModel as a JSON object string with Gson and parses that
 * string back on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.CoordModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CoordConverter {
    @TypeConverter
    public static CoordModel stringToCoordModel(String data) {
        Gson gson = new Gson();
        // A null column reads back as a null CoordModel without calling Gson.
        if (data == null)
            return null;
        Type listType = new TypeToken<CoordModel>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String coordModelToString(CoordModel myObject) {
        Gson gson = new Gson();
        // The TypeToken names the target class for Gson; for this non-generic type it carries the
        // same information as CoordModel.class.
        Type listType = new TypeToken<CoordModel>() {
        }.getType();
        String json = gson.toJson(myObject, listType);
        return json;
    }
}

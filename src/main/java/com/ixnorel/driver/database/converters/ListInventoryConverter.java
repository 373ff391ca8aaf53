/*
 * Room type converter that stores a list of Inventory objects as one JSON array string with Gson
 * and rebuilds the typed list on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.Inventory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListInventoryConverter {

    @TypeConverter
    public static List<Inventory> stringToInventoryList(String data) {
        Gson gson = new Gson();
        // A null column reads back as an immutable empty list rather than null; adding to that
        // list throws.
        if (data == null)
            return Collections.emptyList();
        // Without the TypeToken's captured element type, Gson would return generic maps instead of
        // Inventory objects.
        Type listType = new TypeToken<List<Inventory>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String inventoryListToString(List<Inventory> myObjects) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Inventory>>() {
        }.getType();
        String json = gson.toJson(myObjects, listType);
        return json;
    }
}

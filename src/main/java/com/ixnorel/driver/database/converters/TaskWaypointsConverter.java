/*
 * Room type converter that stores a list of TaskWaypoint objects as one JSON array string with
 * Gson and rebuilds the typed list on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.TaskWaypoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class TaskWaypointsConverter {
    @TypeConverter
    public static List<TaskWaypoint> stringToTaskWaypoints(String data) {
        Gson gson = new Gson();
        // A null column reads back as an immutable empty list, so callers can loop over the
        // waypoints without a null check but cannot add to it.
        if (data == null)
            return Collections.emptyList();
        // The TypeToken keeps the TaskWaypoint element type, so Gson builds TaskWaypoint objects
        // rather than generic maps.
        Type listType = new TypeToken<List<TaskWaypoint>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String taskWaypointsToString(List<TaskWaypoint> myObjects) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TaskWaypoint>>() {
        }.getType();
        String json = gson.toJson(myObjects, listType);
        return json;
    }
}

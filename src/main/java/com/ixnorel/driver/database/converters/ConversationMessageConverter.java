/*
 * Room type converter that stores a list of ConversationMessageModel as one JSON array string with
 * Gson and rebuilds the typed list on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.ConversationMessageModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ConversationMessageConverter {

    @TypeConverter
    public static List<ConversationMessageModel> stringToConversationMessage(String data) {
        Gson gson = new Gson();
        // A null column reads back as an immutable empty list rather than null, so iteration is
        // safe but adding elements throws.
        if (data == null)
            return Collections.emptyList();
        // The TypeToken keeps the element type, so Gson produces ConversationMessageModel objects
        // instead of generic maps.
        Type listType = new TypeToken<List<ConversationMessageModel>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String conversationMessageToString(List<ConversationMessageModel> conversationMessage) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ConversationMessageModel>>() {
        }.getType();
        String json = gson.toJson(conversationMessage, listType);
        return json;
    }
}

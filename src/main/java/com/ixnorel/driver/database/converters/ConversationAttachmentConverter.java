/*
 * Room type converter that stores a list of ConversationAttachmentModel as a single JSON array
 * string with Gson and rebuilds the typed list on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.ConversationAttachmentModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ConversationAttachmentConverter {

    @TypeConverter
    public static List<ConversationAttachmentModel> stringToConversationAttachment(String data) {
        Gson gson = new Gson();
        // A null column reads back as an immutable empty list rather than null, so callers can
        // iterate it without a check but cannot add to it.
        if (data == null)
            return Collections.emptyList();
        // The anonymous TypeToken keeps the element type, which Gson needs to build
        // ConversationAttachmentModel objects rather than generic maps.
        Type listType = new TypeToken<List<ConversationAttachmentModel>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String conversationAttachmentToString(List<ConversationAttachmentModel> conversationtAttachment) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ConversationAttachmentModel>>() {
        }.getType();
        String json = gson.toJson(conversationtAttachment, listType);
        return json;
    }
}

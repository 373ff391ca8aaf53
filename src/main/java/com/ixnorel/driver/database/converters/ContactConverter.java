/*
 * Room type converter that stores a Contact as a JSON string with Gson and rebuilds the Contact
 * from that string on read.
 */
package com.ixnorel.driver.database.converters;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.Contact;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ContactConverter {

    @TypeConverter
    public static Contact stringToContact(String data) {
        // A new Gson instance is built on every call; none is shared between calls.
        Gson gson = new Gson();
        // A null column reads back as a null Contact, with no parsing attempted.
        if (data == null)
            return null;
        Type listType = new TypeToken<Contact>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String contactToString(Contact contact) {
        Gson gson = new Gson();
        Type listType = new TypeToken<Contact>() {
        }.getType();
        String json = gson.toJson(contact, listType);
        return json;
    }
}

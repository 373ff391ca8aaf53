/*
 * Room type converter that stores a DriverDocumentsType enum as its toString text and reads it
 * back with valueOf.
 */
package com.ixnorel.driver.database.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.ixnorel.driver.models.DriverDocumentsType;

public class DriverDocumentsTypeConverter {
    @TypeConverter
    public static DriverDocumentsType stringToDocumentType(String data) {
        // Null and empty text both read back as null; any other text that names no constant makes
        // valueOf throw IllegalArgumentException.
        if(TextUtils.isEmpty(data)){
            return null;
        }else{
            return DriverDocumentsType.valueOf(data);
        }
    }

    @TypeConverter
    public static String documentTypeToString(DriverDocumentsType myObject) {
        if(myObject == null){
            return null;
        }else{
            return myObject.toString();
        }
    }
}

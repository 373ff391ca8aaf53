/*
 * Converts Date values to and from JSON strings for Gson: it writes UTC timestamps with
 * milliseconds, reads either that form or the same form without milliseconds, and maps JSON null
 * to a null Date in both directions.
 */
package com.ixnorel.driver.rest.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTypeAdapter extends TypeAdapter<Date> {

  @Override
  public void write(JsonWriter out, Date date) throws IOException {
    // The trailing Z is only a quoted literal, so UTC has to be set on the formatter or local time
    // would be printed under it.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    df.setTimeZone(TimeZone.getTimeZone("UTC"));

    if (date == null) {
      out.nullValue();
    } else {
      out.value(df.format(date));
    }
  }

  @Override
  public Date read(JsonReader in) throws IOException {

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    TimeZone z = TimeZone.getTimeZone("UTC");
    df.setTimeZone(z);

      if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String date = in.nextString();
    try {
      return df.parse(date);
    } catch (ParseException e) {

      // Reached when the text has no milliseconds part; if this pattern fails too, an unchecked
      // exception naming the raw text leaves read.
      DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
      fmt.setTimeZone(z);
      try {
        return fmt.parse(date);
      } catch (ParseException ex) {
        throw new DateTypeParseException(date);
      }
    }
  }


  private class DateTypeParseException extends RuntimeException {

    public DateTypeParseException(String date) {
      super("Unparseable date: " + date + ". It must be in ISO 8601 or \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\" format");
    }

  }
}

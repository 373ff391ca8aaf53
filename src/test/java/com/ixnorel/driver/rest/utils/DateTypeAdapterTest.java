package com.ixnorel.driver.rest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

public class DateTypeAdapterTest {

    /**
     * Captured when each test instance is made, before a test changes the JVM-wide default zone
     * that restoreZone puts back.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void writesUtcAndReadsBackTheSameInstantInAnyZone() {
        // A zone away from UTC, so a writer that used the default zone would fail the "Z" string
        // check.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
        Date date = new Date(1600000000123L);
        String json = gson.toJson(date, Date.class);
        assertEquals("\"2020-09-13T12:26:40.123Z\"", json);
        assertEquals(date, gson.fromJson(json, Date.class));
    }

    @Test
    public void acceptsSecondsWithoutMillisAndNull() {
        assertEquals(new Date(1577934245000L), gson.fromJson("\"2020-01-02T03:04:05Z\"", Date.class));
        assertNull(gson.fromJson("null", Date.class));
    }

    @Test
    public void rejectsAnotherFormat() {
        assertThrows(RuntimeException.class, () -> gson.fromJson("\"02/01/2020\"", Date.class));
    }
}

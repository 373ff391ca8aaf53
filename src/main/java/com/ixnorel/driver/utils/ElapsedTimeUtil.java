/*
 * Turns the gap between a stored date and the instant this object was built into a relative-time
 * phrase in English or Spanish. Both string lists share one index layout, so getElapsedTime picks
 * a list by language and then indexes it by the elapsed bracket; counted forms put the number
 * before a suffix entry.
 */
package com.ixnorel.driver.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ElapsedTimeUtil {

    /**
     * Order is fixed: recent, one day, one week, days suffix, one year, years suffix, one month,
     * months suffix.
     */
    List<String> englishStrings = Arrays.asList(
            "Moments ago",
            "1 day ago",
            "1 week ago",
            " days ago",
            "1 year ago",
            " years ago",
            "1 month ago",
            " months ago");

    List<String> spanishStrings = Arrays.asList(
            "Hace algunos momentos",
            "Hace 1 d\u00eda",
            "Hace 1 semana",
            " d\u00edas atr\u00e1s",
            "Hace m\u00e1s de 1 a\u00f1o",
            " a\u00f1os atr\u00e1s",
            "Hace m\u00e1s de 1 mes",
            " meses atr\u00e1s");

    /**
     * Set once at construction; setDate changes only the compared date, so later calls still
     * measure against this instant.
     */
    Date now = new Date();
    Date date;

    public ElapsedTimeUtil(Date date) {
        this.date = date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getElapsedTime(Language language) {

        List<String> elapsedList = new ArrayList<>();
        switch (language) {
            case SPANISH:
                elapsedList = spanishStrings;
                break;
            case ENGLISH:
                elapsedList = englishStrings;
                break;
        }
        long difference = now.getTime() - date.getTime();
        // Whole days by truncating division, e.g. 36 hours gives 1.
        long days = difference / (1000 * 60 * 60 * 24);

        if (days == 0L) {
            return elapsedList.get(0);
        } else if (days == 1L) {
            return elapsedList.get(1);
        } else if (days == 7L) {
            return elapsedList.get(2);
        } else if (days < 30L) {
            return days + elapsedList.get(3);
        } else if (days >= 365L) {
            long years = difference / (1000L * 60 * 60 * 24 * 365);
            if (years == 1L)
                return elapsedList.get(4);
            else
                return years + elapsedList.get(5);
        } else {
            // Counts 30-day months, so 45 days gives 1 (the single-month phrase) and 364 days
            // gives 12.
            long months = difference / (1000L * 60 * 60 * 24 * 30);
            if (months == 1)
                return elapsedList.get(6);
            else
                return months + elapsedList.get(7);
        }
    }

    public enum Language {
        SPANISH,
        ENGLISH
    }
}

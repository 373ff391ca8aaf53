package com.ixnorel.driver.rest.utils;

import com.ixnorel.driver.rest.models.requests.DateParamRequestModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns dates into the from/to query values of the API.
 */
public class DateUtil {

    /**
     * The same day as from and to, as "yyyy-MM-dd" (the waypoint date filter).
     */
    public DateParamRequestModel getStartAndEndOfSingleDate(Date date) {
        // Formatted in the device's time zone, so this is the local calendar day of the date.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        return new DateParamRequestModel(day, day);
    }

    /**
     * Same as getStartAndEndTimeofDates with the date as both ends: the whole local day.
     */
    public DateParamRequestModel getStartAndEndTimeOfSingleDate(Date date) {
        return getStartAndEndTimeofDates(date, date);
    }

    /**
     * From the first instant of the local day of start to the last instant of the local day of
     * end, written in the wire pattern of DateTypeAdapter in UTC.
     */
    public DateParamRequestModel getStartAndEndTimeofDates(Date start, Date end) {
        // The day bounds are set in the device's time zone and only then written in UTC.
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
        to.set(Calendar.SECOND, 59);
        to.set(Calendar.MILLISECOND, 999);
        // In UTC+8 a local midnight is written as "...T16:00:00.000Z" of the previous day, and
        // 23:59:59.999 local as "...T15:59:59.999Z" of the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this the literal 'Z' would be written next to a local time.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new DateParamRequestModel(format.format(from.getTime()), format.format(to.getTime()));
    }
}

package com.ixnorel.driver.utils;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.LocalDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the screens and parsing of "yyyy-MM-dd" dates.
 */
public final class AppDateUtils {

    /**
     * Callers pass 1 for the time alone; any other value gives date and time.
     */
    private static final int FORMAT_TIME = 1;

    private AppDateUtils() {
    }

    /**
     * FORMAT_TIME gives the time of day in the device's 12/24 hour style, any other format the
     * date and time.
     */
    public static String formatDate(Context context, Date date, int format) {
        if (date == null) {
            return "";
        }
        if (format == FORMAT_TIME) {
            // getTimeFormat follows the device's 12/24 hour setting.
            return android.text.format.DateFormat.getTimeFormat(context).format(date);
        }
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * e.g. "5 minutes ago", "Yesterday".
     */
    public static String formatRelativeDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        // Minute resolution: differences under a minute are not shown in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Null when the text is not a "yyyy-MM-dd" date.
     */
    public static Date getDateFromNoTimeDateString(String date) {
        if (date == null) {
            return null;
        }
        try {
            // The parser is lenient and ignores trailing text, so a month of 13 rolls into the
            // next year. The result is midnight in the device's zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The calendar day of the date, without its time.
     */
    public static LocalDate getLocalDateFromNoTimeDateString(Date date) {
        // Joda uses its default time zone here, so a Date near midnight can fall on a different
        // day than in UTC.
        return new LocalDate(date);
    }

    /**
     * Time from start to end as "45 min" or "2 h 05 min", negative when end has passed.
     */
    public static String getFormatedTimeDiffInMinutes(Date start, Date end) {
        // Integer division cuts toward zero: 59 seconds gives 0 and -90 seconds gives -1.
        long minutes = (end.getTime() - start.getTime()) / 60000;
        String sign = minutes < 0 ? "-" : "";
        minutes = Math.abs(minutes);
        if (minutes < 60) {
            return sign + minutes + " min";
        }
        // 125 minutes gives "2 h 05 min"; the minutes are padded to two digits from one hour up.
        return String.format(Locale.US, "%s%d h %02d min", sign, minutes / 60, minutes % 60);
    }
}

/*
 * Static helpers convert between the shown, stored and server date patterns with SimpleDateFormat.
 * Most go through convertDate or shiftZone, which return their input unchanged when it cannot be
 * parsed, so callers always get a string back.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the app shows them (day-month-year) and as the server and the database keep them
 * (year-month-day, times in UTC on the server, local in the database).
 */
public class DateUtils {

    public static final String DISPLAY_FORMAT = "dd-MM-yyyy";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Today, as shown. */
    public static String getCurrentDate() {
        // Each call makes a new formatter because SimpleDateFormat keeps mutable parse state that
        // threads must not share. Locale.ENGLISH keeps the digits Western whatever the device
        // locale.
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /** Now, as the database keeps it. */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /** A stored date or date-time, as shown; what cannot be read is shown as it is. */
    public static String formatDate(String date) {
        // DateFormat.parse reads only the leading year-month-day, so a date-time also works and
        // its time is dropped.
        return convertDate(date, DATE_FORMAT, DISPLAY_FORMAT);
    }

    /** A date picked as day, month (1 to 12) and year, as shown. */
    public static String toDisplayDate(int day, int month, int year) {
        // Day and month get a leading zero and the year four digits, so day 5 and month 3 give
        // text starting 05-03.
        return String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month, year);
    }

    /** A shown date, as the start of that day for a "from" filter. */
    public static String toFromDate(String displayDate) {
        // An unreadable date comes back unchanged, still with the time appended.
        return convertDate(displayDate, DISPLAY_FORMAT, DATE_FORMAT) + " 00:00:00";
    }

    /** A shown date, as the end of that day for a "to" filter. */
    public static String toToDate(String displayDate) {
        return convertDate(displayDate, DISPLAY_FORMAT, DATE_FORMAT) + " 23:59:59";
    }

    /** Whole days from a due date to today; 0 when it is not yet due or cannot be read. */
    public static long getOverdueDays(String dueDate) {
        try {
            Date due = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(dueDate);
            // The due date parses to local midnight and toDays truncates, so a date due yesterday
            // gives 1 and one due today gives 0.
            long days = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - due.getTime());
            // A future due date gives a negative difference, which is clamped to 0.
            return Math.max(days, 0);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A server (UTC) date-time, in this device's time zone. */
    public static String toLocalDateTime(String serverDateTime) {
        return shiftZone(serverDateTime, TimeZone.getTimeZone("UTC"), TimeZone.getDefault());
    }

    /** A date-time of this device's time zone, as the server (UTC) keeps it. */
    public static String toServerDateTime(String localDateTime) {
        return shiftZone(localDateTime, TimeZone.getDefault(), TimeZone.getTimeZone("UTC"));
    }

    /** Reads a date in one pattern and writes it in another; what cannot be read is returned as it is. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * Reads the text as a wall-clock time in from and writes the same instant in to; with a zone
     * 5:30 ahead of UTC, 00:00:00 UTC becomes 05:30:00.
     */
    private static String shiftZone(String dateTime, TimeZone from, TimeZone to) {
        SimpleDateFormat in = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        in.setTimeZone(from);
        SimpleDateFormat out = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        out.setTimeZone(to);
        try {
            return out.format(in.parse(dateTime));
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }
}

package com.sb24.diamond.classes.utility.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one place the app reads the clock: the current instant as a Date, as milliseconds, and as a
 * Gregorian calendar in the device's time zone; and the server's Gregorian dates made into display
 * text, in the Persian calendar or as they are.
 */
public class SamanDateTime {

    public static Date getDateTime() {
        return new Date(getDateTimeInMillis());
    }

    public static Long getDateTimeInMillis() {
        return System.currentTimeMillis();
    }

    public static Calendar getGeorgianCalendar() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(getDateTimeInMillis());
        return calendar;
    }

    private static final Pattern SERVER_DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2}))?");
    private static final Pattern EPOCH_MILLIS = Pattern.compile("\\D*(\\d{10,})\\D*");

    /**
     * {year, month 1-12, day, hour, minute} of a server date: "2024-03-20T08:30:00",
     * "2024-03-20 08:30:00", "2024/03/20" (no time: 00:00), or epoch milliseconds (also as
     * "/Date(1710923400000)/"), read in the device's time zone. Null when the text is none of these.
     */
    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        Matcher m = SERVER_DATE.matcher(date.trim());
        if (m.lookingAt()) {
            return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5))};
        }
        m = EPOCH_MILLIS.matcher(date.trim());
        if (m.matches()) {
            Calendar c = new GregorianCalendar();
            c.setTimeInMillis(Long.parseLong(m.group(1)));
            return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        }
        return null;
    }

    private static String format(int year, int month, int day, int[] d, boolean withTime) {
        String text = String.format(Locale.ENGLISH, "%04d/%02d/%02d", year, month, day);
        return withTime ? text + String.format(Locale.ENGLISH, " %02d:%02d", d[3], d[4]) : text;
    }

    /**
     * A server date in the Persian calendar, for example "2024-03-20T08:30:00" gives "1403/01/01",
     * or "1403/01/01 08:30" with the time. Text that is not a date is returned unchanged.
     */
    public static String miladiToPersian(String date, boolean withTime) {
        int[] d = parse(date);
        if (d == null) {
            return date;
        }
        int[] p = PersianCalendar1.gregorianToPersian(d[0], d[1], d[2]);
        return format(p[0], p[1], p[2], d, withTime);
    }

    /**
     * A server date as "2024/03/20", or "2024/03/20 08:30" with the time. Text that is not a
     * date is returned unchanged.
     */
    public static String miladiFormat(String date, boolean withTime) {
        int[] d = parse(date);
        return d == null ? date : format(d[0], d[1], d[2], d, withTime);
    }
}

/*
 * Converts Gregorian timestamps to PersianDate values and renders them as "yyyy/MM/dd - HH:mm:ss"
 * in the Persian calendar. It also exposes the current Persian year and month.
 */
package ir.dorrora.sdk724.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

public class PersianDateUtils {

    /**
     * Zero-pads single digits, so 7 becomes "07". Negative values are left unpadded.
     */
    private static String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + String.valueOf(value);
        }
        return String.valueOf(value);
    }

    private static String formatPersianDate(PersianDate persianDate) {
        return persianDate.getShYear() + "/" + padTwoDigits(persianDate.getShMonth()) + "/" + padTwoDigits(persianDate.getShDay()) + " - " +
                padTwoDigits(persianDate.getHour()) + ":" + padTwoDigits(persianDate.getMinute()) + ":" + padTwoDigits(persianDate.getSecond());
    }

    public static PersianDate now() {
        return new PersianDate(new Date(System.currentTimeMillis()));
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". Unparseable or null input falls back to the current time, so
     * a bad date prints as now rather than failing.
     */
    public static PersianDate parseDate(String _date) {
        try {
            // Locale.US keeps the parse on ASCII digits whatever the device locale.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(_date);
            return new PersianDate(date.getTime());
        } catch (Exception e) {
            return new PersianDate(System.currentTimeMillis());
        }
    }

    public static int currentYear() {
        PersianDate p = now();
        return p.getShYear();
    }

    public static String formatDate(String _date){
        return formatPersianDate(parseDate(_date));
    }

    public static int currentMonth() {
        PersianDate p = now();
        return p.getShMonth();
    }

}

package com.sb24.diamond.view.widget.samanPersianDatePicker.util;

import com.sb24.diamond.classes.utility.DateTime.PersianCalendar1;

import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also reads and sets its day in the Persian calendar. set(year,
 * month, day) takes the Gregorian date, as on any Calendar (month 0-11).
 */
public class PersianCalendar2 extends GregorianCalendar {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private int[] persian() {
        return PersianCalendar1.gregorianToPersian(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    public int getPersianYear() {
        return persian()[0];
    }

    /**
     * Persian month, 1 (Farvardin) to 12 (Esfand).
     */
    public int getPersianMonth() {
        return persian()[1];
    }

    public int getPersianDay() {
        return persian()[2];
    }

    /**
     * Moves this calendar to the Persian date given (month 1-12), keeping the time of day.
     */
    public void setPersianDate(int year, int month, int day) {
        int[] g = PersianCalendar1.persianToGregorian(year, month, day);
        set(g[0], g[1] - 1, g[2]);
    }

    /**
     * Day, month name and year, for example "1 فروردین 1403".
     */
    public String getPersianLongDate() {
        int[] p = persian();
        return p[2] + " " + MONTH_NAMES[p[1] - 1] + " " + p[0];
    }
}

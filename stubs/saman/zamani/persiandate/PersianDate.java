// Stand-in for the PersianDate library (not served here), written from its callers: a moment in
// time read as a Persian (solar hijri) date in the device's time zone.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;

public class PersianDate {

    private static final int[] GREGORIAN_MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] PERSIAN_MONTH_DAYS = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    private int shYear;
    private int shMonth;
    private int shDay;
    private int hour;
    private int minute;
    private int second;

    public PersianDate(Date date) {
        this(date.getTime());
    }

    public PersianDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        toPersian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Arithmetic conversion: count the days since 1 January 1600 (Gregorian), then step through
     * the Persian calendar's 33-year cycles, each 12053 days long.
     */
    private void toPersian(int year, int month, int day) {
        int y = year - 1600;
        long days = 365L * y + (y + 3) / 4 - (y + 99) / 100 + (y + 399) / 400;
        for (int i = 0; i < month - 1; i++) days += GREGORIAN_MONTH_DAYS[i];
        if (month > 2 && isGregorianLeap(year)) days++;
        days += day - 1;

        // 1 Farvardin 979 falls 79 days after 1 January 1600.
        long persianDays = days - 79;
        long cycles = persianDays / 12053;
        persianDays %= 12053;
        long persianYear = 979 + 33 * cycles + 4 * (persianDays / 1461);
        persianDays %= 1461;
        // The first year of each four-year group is the 366-day one.
        if (persianDays >= 366) {
            persianYear += (persianDays - 1) / 365;
            persianDays = (persianDays - 1) % 365;
        }
        int persianMonth = 0;
        while (persianMonth < 11 && persianDays >= PERSIAN_MONTH_DAYS[persianMonth]) {
            persianDays -= PERSIAN_MONTH_DAYS[persianMonth];
            persianMonth++;
        }
        shYear = (int) persianYear;
        shMonth = persianMonth + 1;
        shDay = (int) persianDays + 1;
    }

    private static boolean isGregorianLeap(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}

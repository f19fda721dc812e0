package com.sb24.diamond.classes.utility.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversion between the Gregorian and the Persian (solar hijri) calendars, by day numbers and the
 * table of 33-year leap cycles; valid for Persian years -61 to 3177.
 */
public class PersianCalendar1 {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    /**
     * Returns {leap, gregorian year, day of March of the Persian new year}; leap is 0 for a leap
     * year.
     */
    private static int[] persianYearInfo(int py) {
        int gy = py + 621;
        int leapP = -14;
        int jp = BREAKS[0];
        int jump = 0;
        if (py < jp || py >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Persian year out of range: " + py);
        }
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (py < jm) {
                break;
            }
            leapP += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = py - jp;
        leapP += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapP++;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapP - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static int gregorianToDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] dayToGregorian(int day) {
        int j = 4 * day + 139361631;
        j = j + (4 * day + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gd = (i % 153) / 5 + 1;
        int gm = (i / 153) % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }

    /**
     * Gregorian date (month 1-12) to Persian {year, month 1-12, day}.
     */
    public static int[] gregorianToPersian(int gy, int gm, int gd) {
        int day = gregorianToDay(gy, gm, gd);
        int py = gy - 621;
        int[] info = persianYearInfo(py);
        int k = day - gregorianToDay(gy, 3, info[2]);
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{py, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            py--;
            k += 179;
            if (info[0] == 1) {
                k++;
            }
        }
        return new int[]{py, 7 + k / 30, k % 30 + 1};
    }

    /**
     * Persian date (month 1-12) to Gregorian {year, month 1-12, day}.
     */
    public static int[] persianToGregorian(int py, int pm, int pd) {
        int[] info = persianYearInfo(py);
        int day = gregorianToDay(info[1], 3, info[2]) + (pm - 1) * 31 - pm / 7 * (pm - 7) + pd - 1;
        return dayToGregorian(day);
    }

    /**
     * Length of a Persian month: 31 days for the first six, 30 for the next five, and 29 or 30
     * (leap year) for Esfand.
     */
    public static int persianMonthLength(int py, int pm) {
        if (pm <= 6) {
            return 31;
        }
        if (pm <= 11) {
            return 30;
        }
        return persianYearInfo(py)[0] == 0 ? 30 : 29;
    }

    /**
     * The date and time in the device's time zone as "yyyy/MM/dd HH:mm:ss" in the Persian
     * calendar, for example 2024-03-20 08:30:00 gives "1403/01/01 08:30:00".
     */
    public static String getPersianDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int[] p = gregorianToPersian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.ENGLISH, "%04d/%02d/%02d %02d:%02d:%02d", p[0], p[1], p[2],
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }
}

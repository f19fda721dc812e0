package com.sb24.diamond.classes.utility.DateTime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sb24.diamond.classes.Global;
import com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2;

import org.junit.Test;

public class PersianDateTest {

    @Test
    public void convertsAcrossNewYearAndLeapYears() {
        assertArrayEquals(new int[]{1403, 1, 1}, PersianCalendar1.gregorianToPersian(2024, 3, 20));
        assertArrayEquals(new int[]{1402, 12, 29}, PersianCalendar1.gregorianToPersian(2024, 3, 19));
        assertArrayEquals(new int[]{1403, 12, 30}, PersianCalendar1.gregorianToPersian(2025, 3, 20));
        assertArrayEquals(new int[]{1378, 10, 11}, PersianCalendar1.gregorianToPersian(2000, 1, 1));
        assertArrayEquals(new int[]{2025, 3, 21}, PersianCalendar1.persianToGregorian(1404, 1, 1));
        assertEquals(30, PersianCalendar1.persianMonthLength(1403, 12));
        assertEquals(29, PersianCalendar1.persianMonthLength(1402, 12));
    }

    @Test
    public void showsServerDatesAndLeavesOtherTextAlone() {
        assertEquals("1403/01/01", Global.miladiToPersian_Date("2024-03-20T08:30:00"));
        assertEquals("1403/01/01 08:30", Global.miladiToPersian_DateTime("2024-03-20 08:30:00"));
        assertEquals("2024/03/20", Global.miladiFormatDate("2024-03-20T08:30:00"));
        assertEquals("2024/03/20 08:30", Global.miladiFormatDateTime("2024-03-20T08:30:00.123"));
        assertEquals("not a date", Global.miladiToPersian_Date("not a date"));
        assertEquals(null, Global.miladiFormatDate(null));

        PersianCalendar2 day = new PersianCalendar2();
        day.setPersianDate(1403, 1, 1);
        assertEquals("2024/03/20", SamanDateTime.miladiFormat(String.valueOf(day.getTimeInMillis()), false));
        assertEquals("1 فروردین 1403", day.getPersianLongDate());
    }
}

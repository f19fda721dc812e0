package com.sb24.diamond.classes.utility;

import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Text helpers for display: thousands separators on amounts, and digits written in the app's
 * language (Persian digits when the language is "fa"). The language is the one the config reply
 * carries, as the adapters read it; Persian until a config has arrived.
 */
public class SamanString {

    private static final char PERSIAN_ZERO = '\u06F0';
    private static final char ARABIC_ZERO = '\u0660';

    /**
     * Groups the digits by three with commas, for example 1234567 gives "1,234,567" and -1500
     * gives "-1,500".
     */
    public static String addSeparatorX(long value) {
        return String.format(Locale.ENGLISH, "%,d", value);
    }

    /**
     * Whole values are shown without decimals (2500.0 gives "2,500"); others keep their
     * decimals (1234.5 gives "1,234.5").
     */
    public static String addSeparatorX(double value) {
        if (value == Math.rint(value) && Math.abs(value) < Long.MAX_VALUE) {
            return addSeparatorX((long) value);
        }
        return addSeparatorX(BigDecimal.valueOf(value).toPlainString());
    }

    /**
     * A number in text, Persian digits and spaces allowed, for example "1500000" gives
     * "1,500,000". Text that is not a number is returned unchanged.
     */
    public static String addSeparatorX(String value) {
        if (value == null) {
            return null;
        }
        String number = ArabicNumberToEnglishNumbers(value).replace(",", "").trim();
        if (!number.matches("-?\\d+(\\.\\d+)?")) {
            return value;
        }
        int dot = number.indexOf('.');
        String whole = dot < 0 ? number : number.substring(0, dot);
        String fraction = dot < 0 ? "" : number.substring(dot);
        return String.format(Locale.ENGLISH, "%,d", new BigDecimal(whole).toBigInteger()) + fraction;
    }

    /**
     * Persian and Arabic-Indic digits to 0-9; other characters are kept.
     */
    public static String ArabicNumberToEnglishNumbers(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= PERSIAN_ZERO && c <= PERSIAN_ZERO + 9) {
                c = (char) ('0' + c - PERSIAN_ZERO);
            } else if (c >= ARABIC_ZERO && c <= ARABIC_ZERO + 9) {
                c = (char) ('0' + c - ARABIC_ZERO);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Digits 0-9 to Persian digits; other characters are kept, for example "01:15" gives
     * "۰۱:۱۵".
     */
    public static String EnglishNumbersToArabicNumber(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? (char) (PERSIAN_ZERO + c - '0') : c);
        }
        return sb.toString();
    }

    public static boolean isPersian() {
        try {
            return SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa");
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * The text with its digits in the app's language: Persian digits in Persian, 0-9 otherwise.
     */
    public static String prepareString(String text) {
        return isPersian() ? EnglishNumbersToArabicNumber(text) : ArabicNumberToEnglishNumbers(text);
    }

    /**
     * A server date shown in the app's language: the Persian calendar in Persian, the Gregorian
     * date otherwise.
     */
    public static String prepareDate(String date) {
        return prepareString(isPersian() ? SamanDateTime.miladiToPersian(date, false) : SamanDateTime.miladiFormat(date, false));
    }
}

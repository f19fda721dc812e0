package com.sb24.diamond.classes.utility;

import static org.junit.Assert.assertEquals;

import com.sb24.diamond.classes.model.main.CustomerScores;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class SamanStringTest {

    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void amountsGetThousandsSeparators() {
        CustomerScores scores = new CustomerScores();
        scores.setSamanScore(1234567);
        assertEquals("1,234,567", scores.getSamanScore());
        assertEquals("-1,500", SamanString.addSeparatorX(-1500));
        assertEquals("2,500", SamanString.addSeparatorX(2500.0));
        assertEquals("1,234.5", SamanString.addSeparatorX(1234.5));
        assertEquals("1,500,000", SamanString.addSeparatorX("۱۵۰۰۰۰۰"));
        assertEquals("abc", SamanString.addSeparatorX("abc"));
    }

    @Test
    public void digitsFollowTheLanguage() {
        SamanLottery lottery = new SamanLottery();
        lottery.setValuePoint(12000);
        lottery.setLotteryDate("2024-03-20T00:00:00");
        Locale.setDefault(new Locale("fa"));
        assertEquals("۱۲,۰۰۰", lottery.getValuePointBySelectedLanguage());
        assertEquals("۱۴۰۳/۰۱/۰۱", lottery.getLotteryDateBySelectedLanguage());
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("12,000", lottery.getValuePointBySelectedLanguage());
        assertEquals("2024/03/20", lottery.getLotteryDateBySelectedLanguage());
        assertEquals("12:05", SamanString.ArabicNumberToEnglishNumbers("۱۲:٠٥"));
    }
}

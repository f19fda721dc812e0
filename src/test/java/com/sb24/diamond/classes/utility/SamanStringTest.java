package com.sb24.diamond.classes.utility;

import static org.junit.Assert.assertEquals;

import com.sb24.diamond.classes.model.config.SamaniumSetting.SamaniumServerSetting;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.CustomerScores;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;

import org.junit.After;
import org.junit.Test;

public class SamanStringTest {

    @After
    public void forgetConfig() {
        SamaniumApplication.config = null;
    }

    private static void configLanguage(String language) {
        SamaniumApplication.config = new ConfigResponse();
        SamaniumApplication.config.getResponse().setSamaniumSetting(new SamaniumServerSetting());
        SamaniumApplication.config.getResponse().getSamaniumSetting().setLanguage(language);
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
        assertEquals("۱۲,۰۰۰", lottery.getValuePointBySelectedLanguage());
        assertEquals("۱۴۰۳/۰۱/۰۱", lottery.getLotteryDateBySelectedLanguage());
        configLanguage("en");
        assertEquals("12,000", lottery.getValuePointBySelectedLanguage());
        assertEquals("2024/03/20", lottery.getLotteryDateBySelectedLanguage());
        assertEquals("12:05", SamanString.ArabicNumberToEnglishNumbers("۱۲:٠٥"));
    }
}

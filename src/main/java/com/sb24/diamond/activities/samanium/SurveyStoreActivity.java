package com.sb24.diamond.activities.samanium;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

/**
 * The store survey screen, after a purchase ("HALF_ITEM") or from the home page ("FULL_ITEM"). Only
 * what its callers use is here so far; its questions are the surveys issue's part.
 */
public class SurveyStoreActivity extends SamaniumActivityWithTimer {

    /** A pending store survey's short code, requested by the home page once and then cleared. */
    public static String i;
}

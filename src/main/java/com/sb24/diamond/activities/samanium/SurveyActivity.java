package com.sb24.diamond.activities.samanium;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

/**
 * The survey screen, started with the int extra "type" (0 = the exit survey from MainActivity, 1 =
 * from the menu, a slide or a notification). Only the class its callers start is here so far; its
 * questions and answers (Nazarsanji, SurvayAdapter) are the surveys issue's part.
 */
public class SurveyActivity extends SamaniumActivityWithTimer {
}

package com.sb24.diamond.activities;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

/**
 * About this version / contact us, from the "others" menu. Only the class its caller starts is
 * here so far; its content is the profile and settings issue's part.
 */
public class AboutThisVersionActivity extends SamaniumActivityWithTimer {
}

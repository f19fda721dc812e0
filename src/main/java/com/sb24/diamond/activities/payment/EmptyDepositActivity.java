package com.sb24.diamond.activities.payment;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

/**
 * Shown by DepositsListFragment when the customer has no deposit. Only the class its caller starts
 * is here so far; the screen is the deposits issue's part.
 */
public class EmptyDepositActivity extends SamaniumActivityWithTimer {
}

/*
 * Lets a caller get both a Context and an Activity from one implementing object.
 */
package com.oblario.samanium.classes.interfaces;

import android.app.Activity;
import android.content.Context;

public interface ISamaniumActivity {
    Context getContext();
    Activity getActivity();

}

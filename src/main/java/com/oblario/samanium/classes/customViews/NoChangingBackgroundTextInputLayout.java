/*
 * Every override follows one pattern: it reads the edit text background's current color filter,
 * lets TextInputLayout run its own logic, then puts the saved filter back. If there is no edit
 * text or no background, reading gives null and restoring does nothing.
 */
package com.oblario.samanium.classes.customViews;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the edit text background color filter unchanged when the error or drawable state changes.
 */

public class NoChangingBackgroundTextInputLayout extends TextInputLayout {

    public NoChangingBackgroundTextInputLayout(Context context) {
        super(context);
    }

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setError(CharSequence error) {
        ColorFilter colorFilter = getBackgroundDefaultColorFilter();
        // Whatever super does to the background filter for the error is undone on the next line.
        super.setError(error);
        updateBackgroundColorFilter(colorFilter);
    }

    @Override
    protected void drawableStateChanged() {
        ColorFilter colorFilter = getBackgroundDefaultColorFilter();
        // Runs on every state change, such as focus or press, so the saved filter is restored each
        // time.
        super.drawableStateChanged();
        updateBackgroundColorFilter(colorFilter);
    }

    private void updateBackgroundColorFilter(ColorFilter colorFilter) {
        if (getEditText() != null && getEditText().getBackground() != null)
            getEditText().getBackground().setColorFilter(colorFilter);
    }

    private ColorFilter getBackgroundDefaultColorFilter() {
        // DrawableCompat reads the filter through the support library instead of calling the
        // Drawable directly.
        return getEditText() != null && getEditText().getBackground() != null ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
    }

}

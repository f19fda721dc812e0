package io.github.taldenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import io.github.taldenor.typeface.ParsiTypeface;

/**
 * A text input layout whose hint and error use the app's Persian typeface.
 */
public class ParsiTextInputLayout extends TextInputLayout {

    public ParsiTextInputLayout(Context context) {
        super(context);
        setTypeface(ParsiTypeface.getInstance().getRegular());
    }

    public ParsiTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ParsiTypeface.getInstance().getRegular());
    }

    public ParsiTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(ParsiTypeface.getInstance().getRegular());
    }
}

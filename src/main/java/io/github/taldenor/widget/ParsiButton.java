package io.github.taldenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import io.github.taldenor.typeface.ParsiTypeface;

/**
 * A button in the app's Persian typeface (bold for a bold text style).
 */
public class ParsiButton extends AppCompatButton {

    public ParsiButton(Context context) {
        super(context);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }

    public ParsiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }

    public ParsiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }
}

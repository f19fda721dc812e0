package io.github.taldenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import io.github.taldenor.typeface.ParsiTypeface;

/**
 * An edit text in the app's Persian typeface (bold for a bold text style).
 */
public class ParsiEditText extends AppCompatEditText {

    public ParsiEditText(Context context) {
        super(context);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }

    public ParsiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }

    public ParsiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }
}

package io.github.taldenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.github.taldenor.typeface.ParsiTypeface;

/**
 * A text view in the app's Persian typeface (bold for a bold text style).
 */
public class ParsiTextView extends AppCompatTextView {

    public ParsiTextView(Context context) {
        super(context);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }

    public ParsiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }

    public ParsiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(ParsiTypeface.getInstance().get(getTypeface()));
    }
}

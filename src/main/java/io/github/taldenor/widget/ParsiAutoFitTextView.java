package io.github.taldenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

/**
 * A Persian text view whose text shrinks uniformly to fit its bounds.
 */
public class ParsiAutoFitTextView extends ParsiTextView {

    public ParsiAutoFitTextView(Context context) {
        super(context);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    public ParsiAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    public ParsiAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}

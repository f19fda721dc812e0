package com.sb24.diamond.view.widget.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text in the IRANSansMobile.ttf asset font, like SamanButton.
 */
public class SamanTextView extends AppCompatTextView {

    public SamanTextView(Context context) {
        super(context);
        setFont(context);
    }

    public SamanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public SamanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context);
    }

    private void setFont(Context context) {
        // A missing font leaves the inherited typeface; the style (bold) of the view is kept.
        try {
            Typeface wf = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");
            setTypeface(wf, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        } catch (Exception e) {
        }
    }
}

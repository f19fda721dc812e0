/*
 * Button whose label is drawn with the icomoon font from the app's assets, set in every
 * constructor so buttons built in code and inflated from XML match. There is no try block here, so
 * an exception from loading the asset propagates out of the constructor.
 */
package com.sb24.diamond.view.widget.Button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SamanIcomoonButton extends AppCompatButton {

    public SamanIcomoonButton(Context context) {
        super(context);
        Typeface wf = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");
        setTypeface(wf);
    }

    public SamanIcomoonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface wf = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");
        setTypeface(wf);
    }

    public SamanIcomoonButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface wf = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");
        setTypeface(wf);
    }
}

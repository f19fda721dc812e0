/*
 * Button that draws its label in the IRANSansMobile font from the app's assets. The font is loaded
 * in each of the three standard view constructors, so it applies both to buttons built in code and
 * to buttons inflated from layout XML.
 */
package com.sb24.diamond.view.widget.Button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SamanButton extends AppCompatButton {

    Context context;
    public SamanButton(Context context) {
        super(context);
        // Any failure while loading the asset is swallowed, and the button keeps its default
        // typeface.
        try {
            Typeface wf = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");
            this.setTypeface(wf);
        } catch (Exception e) {
        }
    }

    public SamanButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            Typeface wf = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");
            this.setTypeface(wf);
        } catch (Exception e) {
        }
    }

    public SamanButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        try {
            Typeface wf = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");
            this.setTypeface(wf);
        } catch (Exception e) {
        }
    }
}

package com.sb24.diamond.view.widget.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose text is drawn in the icomoon.ttf asset font, so its characters show as icons.
 * com.astuetz.IcomoonTextView is the same view under the name other files use.
 */
public class IcomoonTextView extends AppCompatTextView {

    public IcomoonTextView(Context context) {
        super(context);
        setIconFont();
    }

    public IcomoonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconFont();
    }

    public IcomoonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIconFont();
    }

    private void setIconFont() {
        // If the font cannot be loaded, the view keeps its inherited typeface.
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf"));
        } catch (Exception e) {
        }
    }
}

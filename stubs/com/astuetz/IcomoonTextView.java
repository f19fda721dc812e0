// Stand-in for com.astuetz.IcomoonTextView (not served here): the app's own icon-font text view,
// com.sb24.diamond.view.widget.textView.IcomoonTextView, under the name some files import.
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;

public class IcomoonTextView extends com.sb24.diamond.view.widget.textView.IcomoonTextView {

    public IcomoonTextView(Context context) {
        super(context);
    }

    public IcomoonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IcomoonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

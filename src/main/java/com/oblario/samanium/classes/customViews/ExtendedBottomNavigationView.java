/*
 * Bottom navigation bar that, on every layout pass, gives both label TextViews of each item a bold
 * asset font and tries to turn off shifting mode by reflection. The static
 * removeNavigationShiftMode helper works on any BottomNavigationView and forces labels to stay
 * visible.
 */
package com.oblario.samanium.classes.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.internal.BaselineLayout;

import java.lang.reflect.Field;

public final class ExtendedBottomNavigationView extends BottomNavigationView {


    /**
     * Loaded on the first layout and cached, so the asset is read only once per view.
     */
    private Typeface fontFace = null;
    private final Context context;

    public ExtendedBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Assumes child 0 is the menu view, holding one item view per menu entry.
        final ViewGroup menuView = (ViewGroup) getChildAt(0);
        final int bottomNavigationItems = menuView.getChildCount();

        if (fontFace == null) {
            fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile.ttf");
        }

        try {
            // Private field lookup: if the Material library lacks "mShiftingMode", the exception
            // is printed and the fonts are still applied below.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < bottomNavigationItems; i++) {
            final BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            // Expects child 1 of each item to be a BaselineLayout holding the two label TextViews;
            // any other structure fails the casts with ClassCastException.
            final BaselineLayout baselineLayout = (BaselineLayout) itemView.getChildAt(1);
            final TextView tv1 = (TextView) baselineLayout.getChildAt(0);
            final TextView tv2 = (TextView) baselineLayout.getChildAt(1);
            tv1.setTypeface(fontFace, Typeface.BOLD);
            tv2.setTypeface(fontFace, Typeface.BOLD);
        }
    }

    public static void removeNavigationShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Rebuilds the item views so the new label mode takes effect.
        menuView.buildMenuView();
    }
}

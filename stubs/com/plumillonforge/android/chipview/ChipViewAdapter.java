// Stand-in for ChipView's ChipViewAdapter (not served here), written from its callers: holds the
// chips and builds one view per chip, which the subclass fills in onLayout.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipViewAdapter {

    private final Context mContext;
    private List<Chip> mChipList = new ArrayList<>();

    public ChipViewAdapter(Context context) {
        mContext = context;
    }

    /** Layout of the chip at this position; 0 uses the chip view's own layout. */
    public abstract int getLayoutRes(int position);

    /** Background colour of the chip; 0 keeps the layout's background. */
    public abstract int getBackgroundColor(int position);

    /** Colour of the chip while pressed; 0 means no pressed colour. */
    public abstract int getBackgroundColorSelected(int position);

    /** Background drawable of the chip; 0 means none, and the colours apply. */
    public abstract int getBackgroundRes(int position);

    /** Fills the chip's view, already inflated, for the chip at this position. */
    public abstract void onLayout(View view, int position);

    public Chip getChip(int position) {
        return mChipList.get(position);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    int getCount() {
        return mChipList.size();
    }

    void setChipList(List<Chip> chipList) {
        mChipList = chipList == null ? new ArrayList<Chip>() : chipList;
    }

    View createView(ViewGroup parent, int position, int defaultLayoutRes) {
        int layoutRes = getLayoutRes(position);
        if (layoutRes == 0) layoutRes = defaultLayoutRes;
        View view = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);

        int backgroundRes = getBackgroundRes(position);
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        } else {
            Drawable normal = colored(view.getBackground(), getBackgroundColor(position), parent);
            int selectedColor = getBackgroundColorSelected(position);
            if (selectedColor != 0) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed}, colored(null, selectedColor, parent));
                if (normal != null) states.addState(new int[]{}, normal);
                normal = states;
            }
            if (normal != null) view.setBackground(normal);
        }
        onLayout(view, position);
        return view;
    }

    /**
     * A shape background takes the colour as its fill, keeping its outline; without a background
     * the chip gets a rounded one of that colour. Any other background stays as the layout gave it.
     */
    private static Drawable colored(Drawable background, int color, ViewGroup parent) {
        if (color == 0) return background;
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setColor(color);
            return shape;
        }
        if (background != null) return background;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(16 * parent.getResources().getDisplayMetrics().density);
        shape.setColor(color);
        return shape;
    }
}

package com.sb24.diamond.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of a vertical list that shrinks as it moves away from the middle of the list, so
 * the list reads like a wheel. The list's height is handed in with setParentHeight.
 */
public class MatrixView extends LinearLayout {

    private int parentHeight;

    public MatrixView(Context context) {
        super(context);
    }

    public MatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (parentHeight <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        float half = parentHeight / 2f;
        float distance = Math.min(1f, Math.abs(getTop() + getHeight() / 2f - half) / half);
        // Rows at the middle keep full size; rows at the edges are drawn at 70%.
        float scale = 1f - 0.3f * distance;
        canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}

/*
 * Spreads a fixed spacing across the cells of a grid RecyclerView by giving each item left, right,
 * top and bottom offsets based on its column. This keeps columns of equal width and gaps even. The
 * constructor fixes the span count, the spacing and whether the outer edges get spacing, and
 * getItemOffsets reads these on every layout pass.
 */
package com.sb24.diamond.classes.libraries;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpicingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spanCount;
    private int spacing;

    public GridSpicingItemDecoration(int spanCount, final int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the adapter position modulo spanCount, so this assumes items fill
        // rows in order, one cell each.
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spacing 30 and 3 columns, column 0 gets left 30 and right 10, column 1 gets
            // left 20 and right 20, and column 2 gets left 10 and right 30. Each inner gap is then
            // 10+20=30 and both outer edges are 30; multiplying before dividing keeps integer
            // rounding to one step.
            out.left = spacing - column * spacing / spanCount; // spacing - column * (spacing / spanCount)
            out.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                out.top = spacing;
            }
            out.bottom = spacing; // item bottom
        } else {
            out.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            out.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                out.top = spacing; // item top
            }
        }
    }
}

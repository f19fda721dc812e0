// Stand-in for InkPageIndicator (not served here), written from its callers: one dot per page of
// the view pager it is given, the current page's dot filled.
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InkPageIndicator extends View {

    private ViewPager viewPager;
    private int currentPage = 0;
    private final float dotRadius;
    private final float dotGap;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotGap = 8 * density;
        pagePaint.setColor(Color.LTGRAY);
        currentPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) return 0;
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = getPageCount();
        int width = (int) Math.ceil(pages * 2 * dotRadius + Math.max(0, pages - 1) * dotGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = getPageCount();
        if (pages == 0) return;
        float rowWidth = pages * 2 * dotRadius + (pages - 1) * dotGap;
        float inner = getWidth() - getPaddingLeft() - getPaddingRight();
        float start = getPaddingLeft() + (inner - rowWidth) / 2 + dotRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The pager itself is not mirrored right to left, so neither are the dots.
        for (int i = 0; i < pages; i++) {
            float x = start + i * (2 * dotRadius + dotGap);
            canvas.drawCircle(x, y, dotRadius, i == currentPage ? currentPaint : pagePaint);
        }
    }
}

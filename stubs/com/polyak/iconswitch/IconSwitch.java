// Stand-in for IconSwitch (not served here), written from its callers: a two-sided switch, LEFT or
// RIGHT; a tap moves it to the other side and tells the listener.
package com.polyak.iconswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IconSwitch extends View {

    public enum Checked {
        LEFT,
        RIGHT
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IconSwitch(Context context) {
        this(context, null);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.LTGRAY);
        thumbPaint.setColor(Color.parseColor("#2E7D32"));
        setClickable(true);
    }

    public Checked getChecked() {
        return checked;
    }

    public void setChecked(Checked checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckChanged(checked);
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) return;
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The thumb covers the checked half.
        float middle = (left + right) / 2;
        if (checked == Checked.LEFT) rect.set(left, top, middle, bottom);
        else rect.set(middle, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}

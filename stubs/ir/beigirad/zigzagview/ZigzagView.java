// Stand-in for ZigzagView (not served here), written from its callers: a frame that holds the
// receipt and draws it as a white slip with zigzag top and bottom edges.
package ir.beigirad.zigzagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZigzagView extends FrameLayout {

    private final float toothHeight;
    private final float toothWidth;
    private final Paint paperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ZigzagView(Context context) {
        this(context, null);
    }

    public ZigzagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZigzagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        toothHeight = 6 * density;
        toothWidth = 12 * density;
        paperPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        // The teeth take room of their own, so the content sits inside them.
        setPadding(getPaddingLeft(), getPaddingTop() + Math.round(toothHeight),
                getPaddingRight(), getPaddingBottom() + Math.round(toothHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 2 * toothHeight) return;
        int teeth = Math.max(1, Math.round(width / toothWidth));
        float step = width / teeth;

        path.reset();
        path.moveTo(0, toothHeight);
        for (int i = 0; i < teeth; i++) {
            path.lineTo(i * step + step / 2, 0);
            path.lineTo((i + 1) * step, toothHeight);
        }
        path.lineTo(width, height - toothHeight);
        for (int i = teeth; i > 0; i--) {
            path.lineTo(i * step - step / 2, height);
            path.lineTo((i - 1) * step, height - toothHeight);
        }
        path.close();
        canvas.drawPath(path, paperPaint);
        super.onDraw(canvas);
    }
}

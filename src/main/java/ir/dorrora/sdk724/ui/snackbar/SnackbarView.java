package ir.dorrora.sdk724.ui.snackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.dorrora.sdk724.R;

/**
 * The message bar that Snackbar2 adds on top of the activity's content. It removes itself when
 * its duration has passed, or when it is swiped aside.
 */
public class SnackbarView extends LinearLayout {

    private final TextView textView;
    private long duration = 3000L;
    private boolean swipeable = false;
    private boolean vibrationEnabled = false;
    private boolean dismissing = false;
    private float downX;

    private final Runnable removeAction = new Runnable() {
        @Override
        public void run() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(SnackbarView.this);
            }
        }
    };

    public SnackbarView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(activity, R.color.zz_sdk_snackbar_background));
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        setLayoutParams(params);
        textView = new TextView(activity);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.zz_sdk_snackbar_text));
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    public void setContentGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The bar shows its message only, without a title, so there is nothing to apply this to.
     */
    public void setTitleTypeface(Typeface typeface) {
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    /**
     * Stops the pending removal, so that the fade-out of dismissAll ends it instead.
     */
    public void prepareForDismiss() {
        dismissing = true;
        removeCallbacks(removeAction);
    }

    /**
     * Removes the bar if it is shown; a bar that is not shown yet is left as it is.
     */
    public void dismiss() {
        if (getParent() != null) {
            prepareForDismiss();
            post(removeAction);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dismissing) {
            return;
        }
        if (vibrationEnabled) {
            try {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(100L);
            } catch (Exception ignored) {
                // the host app may not hold the vibrate permission
            }
        }
        postDelayed(removeAction, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(removeAction);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A swipe over a third of the width dismisses the bar; a shorter one puts it back.
                if (Math.abs(event.getRawX() - downX) > getWidth() / 3f) {
                    dismiss();
                } else {
                    setTranslationX(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}

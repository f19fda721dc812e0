/*
 * Builder for in-app snackbars, each drawn as a SnackbarView added directly to an activity's
 * window decor view. make first dismisses any snackbar already on that activity, stores the
 * activity in a static weak reference and creates the view. The setters forward to that view, and
 * show attaches it on the UI thread. All instances share the weak reference, so dismissCurrent,
 * show and getParentView act on the activity from the latest make call until releaseActivity
 * clears it.
 */
package ir.dorrora.sdk724.ui.snackbar;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

@SuppressWarnings({"UnusedReturnValue", "unused", "FieldCanBeLocal"})
public final class Snackbar2 {

    // Weak so that this static field does not keep a finished activity alive; each make call
    // overwrites it.
    private static WeakReference<Activity> activityRef;

    private SnackbarView view;

    public static Snackbar2 make(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        Snackbar2 snackbar = new Snackbar2();
        // Runs before the new view is created, so any snackbar already showing on this activity
        // starts fading out first.
        Snackbar2.dismissAll(activity);
        snackbar.setActivity(activity);
        snackbar.setView(new SnackbarView(activity));
        return snackbar;
    }

    // Removal is deferred until the fade ends. If the view is already detached, getParent() is
    // null, and the resulting exception is logged rather than thrown.
    private static Runnable createRemoveAction(final SnackbarView view) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    ((ViewGroup) view.getParent()).removeView(view);
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }
        };
    }

    public static void dismissCurrent() {
        if (activityRef != null && activityRef.get() != null) {
            dismissAll(activityRef.get());
        }
    }

    // Fades out and removes every snackbar attached to the activity's decor view
    public static void dismissAll(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Only views still attached to a window are faded. The index loop stays valid because
            // each view is removed later, in the animation's end action, not during the loop.
            for (int i = 0; i < decorView.getChildCount(); i++) {
                SnackbarView snackBar = decorView.getChildAt(i) instanceof SnackbarView ? (SnackbarView) decorView.getChildAt(i) : null;
                if (snackBar != null && snackBar.getWindowToken() != null) {
                    snackBar.prepareForDismiss();
                    ViewCompat.animate(snackBar).alpha(0.0f).withEndAction(createRemoveAction(snackBar));
                }
            }
        } catch (Exception e) {
            Log.e(Snackbar2.class.getClass().getSimpleName(), Log.getStackTraceString(e));
        }

    }

    private void setView(SnackbarView view) {
        this.view = view;
    }

    private Snackbar2() {

    }

    private void setActivity(Activity activity) {
        Snackbar2.activityRef = new WeakReference<>(activity);
    }

    // After this, show and dismissCurrent do nothing until make is called again.
    public static void releaseActivity() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    // Each setter is skipped when there is no view, but make is the only way to get an instance
    // and it always sets one, so in practice the call reaches the SnackbarView.
    public Snackbar2 setGravity(int gravity) {
        if (getView() != null) {
            getView().setContentGravity(gravity);
        }
        return this;
    }

    public Snackbar2 setDuration2(long duration) {
        if (getView() != null) {
            getView().setDuration(duration);
        }
        return this;
    }

    public Snackbar2 setTitleTypeface2(Typeface typeface) {
        if (getView() != null) {
            getView().setTitleTypeface(typeface);
        }
        return this;
    }

    public Snackbar2 setText2(String text) {
        if (getView() != null) {
            getView().setText(text);
        }
        return this;
    }

    public Snackbar2 setSwipeable(boolean swipeable) {
        if (getView() != null) {
            getView().setSwipeable(swipeable);
        }
        return this;
    }

    // The view is added on the UI thread, and only if it has no parent yet, so calling show twice
    // does not add it twice. The returned view may not be attached yet when this method returns.
    public SnackbarView show() {
        if (this.getActivityRef() != null) {
            this.getActivityRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = Snackbar2.this.getParentView();
                    if (parent != null) {
                        if (Snackbar2.this.getView().getParent() == null) {
                            parent.addView(Snackbar2.this.getView());
                        }
                    }
                }
            });
        }
        return this.getView();
    }

    public Snackbar2 setTextTypeface2(Typeface typeface) {
        if (getView() != null) {
            getView().setTextTypeface(typeface);
        }
        return this;
    }

    public Snackbar2 setVibrationEnabled2(boolean vibrationEnabled) {
        if (getView() != null) {
            getView().setVibrationEnabled(vibrationEnabled);
        }
        return this;
    }

    public Snackbar2 dismiss() {
        if (getView() != null) {
            getView().dismiss();
        }
        return this;
    }

    SnackbarView getView() {
        return view;
    }

    WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    // Returns null when no activity is stored or it has been garbage-collected, and show then
    // skips adding the view.
    ViewGroup getParentView() {
        if ((this.getActivityRef() == null) || this.getActivityRef().get() == null) {
            return null;
        }
        return ((ViewGroup) this.getActivityRef().get().getWindow().getDecorView());
    }

}

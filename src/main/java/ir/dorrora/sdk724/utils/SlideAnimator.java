/*
 * Makes a ViewGroup visible and fully opaque, then attaches the slide-from-bottom layout animation
 * loaded from resources. This method only sets the controller and does not start it.
 */
package ir.dorrora.sdk724.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import ir.dorrora.sdk724.R;

public class SlideAnimator{

    public static void applySlideAnimation(Activity activity, ViewGroup viewGroup) {
        if (viewGroup.getVisibility() != View.VISIBLE)
            viewGroup.setVisibility(View.VISIBLE);

        viewGroup.setAlpha(1.0f);
        int resId = R.anim.zz_sdk_anim_slide_bottom;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, resId);
        viewGroup.setLayoutAnimation(controller);
    }
}

// Stand-in for the Flubber animation library (not served here), written from its callers: builds
// the named animations on a view with Android's property animators.
package com.appolica.flubber;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class Flubber {

    public enum AnimationPreset {
        FADE_IN,
        FADE_OUT,
        WOBBLE
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {

        private AnimationPreset animation = AnimationPreset.FADE_IN;
        private long delay = 0;
        private int repeatCount = 0;
        private long duration = 300;

        public Builder animation(AnimationPreset animation) {
            this.animation = animation;
            return this;
        }

        public Builder delay(long delay) {
            this.delay = delay;
            return this;
        }

        /** How many times the animation plays again after the first time. */
        public Builder repeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Animator createFor(View view) {
            ObjectAnimator animator;
            switch (animation) {
                case FADE_OUT:
                    animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
                    break;
                case WOBBLE:
                    animator = wobble(view);
                    break;
                default:
                    animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                    break;
            }
            animator.setStartDelay(delay);
            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount);
            return animator;
        }

        /** Sways the view sideways with a slight tilt, each swing smaller, back to rest. */
        private static ObjectAnimator wobble(View view) {
            float width = view.getWidth();
            float[] shift = {0f, -0.25f, 0.2f, -0.15f, 0.1f, -0.05f, 0f};
            float[] tilt = {0f, -5f, 3f, -3f, 2f, -1f, 0f};
            Keyframe[] moves = new Keyframe[shift.length];
            Keyframe[] turns = new Keyframe[tilt.length];
            for (int i = 0; i < shift.length; i++) {
                float fraction = i / (float) (shift.length - 1);
                moves[i] = Keyframe.ofFloat(fraction, shift[i] * width);
                turns[i] = Keyframe.ofFloat(fraction, tilt[i]);
            }
            return ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, moves),
                    PropertyValuesHolder.ofKeyframe(View.ROTATION, turns));
        }
    }
}

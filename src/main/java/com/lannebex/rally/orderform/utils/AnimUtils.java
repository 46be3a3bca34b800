package com.lannebex.rally.orderform.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * List item animation: a bound row slides in from below when the list scrolls down, from above
 * when it scrolls up.
 */
public class AnimUtils {

    private static final long DURATION_MS = 400;
    private static final float OFFSET_PX = 200f;

    private AnimUtils() {
    }

    public static ObjectAnimator animate(View itemView, boolean scrollingDown) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationY",
                scrollingDown ? OFFSET_PX : -OFFSET_PX, 0f);
        animator.setDuration(DURATION_MS);
        animator.start();
        return animator;
    }
}

package com.mivivo.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades a view in or out, e.g. the publish button that hides while a list scrolls.
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * STATE_SHOW makes the view visible and fades it in over duration ms; a view that is already
     * visible and not animating is left alone. STATE_HIDDEN fades it out and sets it GONE at the
     * end, so it takes no more taps. A new call replaces a fade still running.
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        Animation running = view.getAnimation();
        boolean isAnimating = running != null && running.hasStarted() && !running.hasEnded();
        if (state == AnimationState.STATE_SHOW && view.getVisibility() == View.VISIBLE && !isAnimating) {
            return;
        }
        // Clearing first ends a running fade-out, whose end would otherwise hide the view again.
        view.clearAnimation();
        AlphaAnimation animation;
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0f, 1f);
        } else {
            animation = new AlphaAnimation(1f, 0f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}

package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.handlers.AppUtils;

/**
 * Ends a fade-out: the faded view (or, when none is given, the message banner of AppUtils) is taken
 * off the screen.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public FadeAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View target = view != null ? view : AppUtils.overlayView;
        if (target == null) {
            return;
        }
        target.setVisibility(View.GONE);
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
    }
}

/*
 * Animation listener that sets the view to GONE when the animation ends. Start and repeat events
 * are ignored, so the view stays visible while it animates.
 */
package app.handlers;

import android.view.View;
import android.view.animation.Animation;

public class HideOnEndAnimationListener implements Animation.AnimationListener {

    public final View view;

    public HideOnEndAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}

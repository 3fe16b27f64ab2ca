/*
 * Makes the view VISIBLE as soon as its animation starts, so a view that was hidden can be seen as
 * it animates in; end and repeat events change nothing.
 */
package app.handlers;

import android.view.View;
import android.view.animation.Animation;

public class ShowOnStartAnimationListener implements Animation.AnimationListener {

    public final View view;

    public ShowOnStartAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) { }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}

/*
 * Holds mutable defaults that the layout manager reads on each call: a programmatic swipe goes
 * Right over 200 ms with acceleration, and a rewind comes in from the Bottom over 200 ms with
 * deceleration.
 */
package dating.inmessage.net.modules.cardstackview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cardstack.AnimationSetting;
import cardstack.SlideAnimation;
import cardstack.SlideDirection;

/** The card stack's animations; callers replace them before CardStackView.swipe() or a rewind. */
public class CardStackSetting {
    public SlideAnimation swipeAnimation =
            new SlideAnimation(SlideDirection.Right, 200, new AccelerateInterpolator(), null);
    public AnimationSetting rewindSetting =
            new AnimationSetting(SlideDirection.Bottom, 200, new DecelerateInterpolator(), null);
}

package cardstack;

import android.view.animation.Interpolator;

/** How the card stack animates a swipe started from code: direction, duration in ms, easing. */
public class SlideAnimation {
    public final SlideDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    /** The callers pass null as the last argument: it carries nothing. */
    public SlideAnimation(SlideDirection direction, int duration, Interpolator interpolator, Object unused) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}

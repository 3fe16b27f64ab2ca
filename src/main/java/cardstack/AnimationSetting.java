package cardstack;

import android.view.animation.Interpolator;

/**
 * How the card stack animates a rewind: the restored card comes in from direction over duration
 * ms with the given easing.
 */
public class AnimationSetting {
    public final SlideDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    /** The callers pass null as the last argument: it carries nothing. */
    public AnimationSetting(SlideDirection direction, int duration, Interpolator interpolator, Object unused) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}

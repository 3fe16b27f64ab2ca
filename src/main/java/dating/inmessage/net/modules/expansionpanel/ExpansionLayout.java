/*
 * Shows or hides a vertical container, optionally animating its height over 200 ms. toggle(),
 * expand() and collapse() all go through setExpanded(). That method records the new state at once,
 * starts the animation and calls a copy of the listener list, so listeners may add or remove
 * themselves during the call.
 */
package dating.inmessage.net.modules.expansionpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of an expansion panel: a vertical container that is collapsed (hidden) at first and
 * expands below its ExpansionHeader. Listeners hear each change.
 */
public class ExpansionLayout extends LinearLayout {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    public final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;
    private ValueAnimator animator;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starts hidden, matching the initial false value of expanded.
        setVisibility(GONE);
    }

    public void toggle(boolean animated) {
        if (expanded) {
            collapse(animated);
        } else {
            expand(animated);
        }
    }

    public void expand(boolean animated) {
        if (expanded) {
            return;
        }
        setExpanded(true, animated);
    }

    public void collapse(boolean animated) {
        if (!expanded) {
            return;
        }
        setExpanded(false, animated);
    }

    private void setExpanded(final boolean expand, boolean animated) {
        expanded = expand;
        if (animator != null) {
            // cancel() runs the old animation's end listener, which restores the saved height and
            // visibility before the new animation reads them.
            animator.cancel();
            animator = null;
        }
        final ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params or a parent there is nothing to animate, so only the visibility
        // changes.
        if (!animated || params == null || getParent() == null) {
            setVisibility(expand ? VISIBLE : GONE);
        } else {
            int width = ((View) getParent()).getWidth();
            // Measures the content at the parent's width with unlimited height to find the
            // expanded height, e.g. 240 px. A parent not yet laid out has width 0, so the width is
            // left unconstrained instead.
            measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int full = getMeasuredHeight();
            final int originalHeight = params.height;
            setVisibility(VISIBLE);
            // Expanding runs from 0 to the measured height, and collapsing runs from the current
            // height to 0; the view stays visible during both.
            animator = expand ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(getHeight(), 0);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                params.height = (int) animation.getAnimatedValue();
                requestLayout();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Puts back the height from before the animation, so the layout's own height
                    // rule applies again.
                    params.height = originalHeight;
                    setVisibility(expand ? VISIBLE : GONE);
                    requestLayout();
                }
            });
            animator.start();
        }
        // Listeners hear the new state when the change starts, not when the animation ends.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, expand);
        }
    }
}

/*
 * Places up to three adapter items full size over one another, with the back ones scaled down and
 * shifted lower, and moves only the top card by the offset kept in state. drag() and release()
 * come from touch handling, swipe() from code, and smoothScrollToPosition() rewinds. Each of these
 * moves the card through animateTopCard() or moveTopCard(), and a completed swipe advances
 * state.topPosition and requests a new layout. Only one ValueAnimator is kept at a time, and
 * swipe(), drag(), release() and smoothScrollToPosition() return early while it runs. The
 * CardSwipeListener hears appear, drag, disappear, swipe, cancel and rewind events.
 */
package dating.inmessage.net.modules.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import cardstack.CardSwipeListener;
import cardstack.SlideDirection;

/**
 * Lays out the adapter's items as a deck: the card at state.topPosition on top, the next two
 * smaller and lower behind it. A swipe moves the top card off screen and advances topPosition; a
 * rewind (smoothScrollToPosition(topPosition - 1)) brings the last swiped card back.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final int VISIBLE_COUNT = 3;
    private static final float SCALE_STEP = 0.04f;
    private static final float OFFSET_STEP_DP = 10f;
    private static final float MAX_ROTATION = 20f;

    public final CardStackSetting setting = new CardStackSetting();
    public final CardStackState state = new CardStackState();

    private final Context context;
    private final CardSwipeListener listener;
    private ValueAnimator animator;
    /**
     * The position last reported through onCardAppeared, so later layouts of the same top card do
     * not report it again.
     */
    private int appearedPosition = -1;

    public CardStackLayoutManager(Context context, CardSwipeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** A new list (notifyDataSetChanged) starts again at its first card. */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        cancelAnimation();
        // Also clears the offset and the appeared marker, so the first card of the new list is
        // reported.
        state.topPosition = 0;
        state.dx = 0;
        state.dy = 0;
        appearedPosition = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State rvState) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // When every card has been swiped, topPosition equals count and the loop below adds
        // nothing.
        if (state.topPosition > count) {
            state.topPosition = count;
        }
        int top = state.topPosition;
        // For example, 5 items with top 3 lay out positions 4 and 3 only; with top 0 they lay out
        // positions 2, 1 and 0.
        int last = Math.min(top + VISIBLE_COUNT, count) - 1;
        // Added from the back, so the top card is drawn last, over the others.
        for (int position = last; position >= top; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            applyTransform(view, position - top);
        }
        if (top < count && appearedPosition != top) {
            appearedPosition = top;
            if (listener != null) {
                listener.onCardAppeared(findViewByPosition(top), top);
            }
        }
    }

    private void applyTransform(View view, int index) {
        if (index == 0) {
            view.setTranslationX(state.dx);
            view.setTranslationY(state.dy);
            // Tilt grows with the horizontal offset. At a width of 1000 px, dx 250 gives 20 * 250
            // / 1000 = 5 degrees, and dx equal to the full width gives 20.
            view.setRotation(getWidth() > 0 ? MAX_ROTATION * state.dx / getWidth() : 0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            // Each card behind is 4% smaller and 10 dp lower per step: index 1 is scaled to 0.96
            // and moved 10 dp, index 2 to 0.92 and 20 dp.
            float scale = 1f - SCALE_STEP * index;
            view.setTranslationX(0f);
            view.setTranslationY(index * OFFSET_STEP_DP * context.getResources().getDisplayMetrics().density);
            view.setRotation(0f);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    private void moveTopCard(float dx, float dy) {
        state.dx = dx;
        state.dy = dy;
        // state is updated even when the top view is not attached, so the next layout applies the
        // offset.
        View view = findViewByPosition(state.topPosition);
        if (view != null) {
            applyTransform(view, 0);
        }
    }

    boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel() because cancel() calls onAnimationEnd, which
            // would otherwise run the old end action.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /** Moves the top card from (state.dx, state.dy) to (toX, toY), then runs end. */
    private void animateTopCard(float toX, float toY, int duration, Interpolator interpolator,
                                final SlideDirection dragDirection, final Runnable end) {
        cancelAnimation();
        // The animation starts from the current offset, so a release animates from wherever the
        // finger left the card.
        final float fromX = state.dx, fromY = state.dy;
        final float deltaX = toX - fromX, deltaY = toY - fromY;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            moveTopCard(fromX + deltaX * fraction, fromY + deltaY * fraction);
            if (dragDirection != null && listener != null) {
                // dragDirection is null for spring-back and rewind animations, which send no drag
                // updates.
                listener.onCardDragging(dragDirection, ratio());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before end.run(), so isAnimating() is false inside the end action and
                // the next gesture or swipe is accepted.
                animator = null;
                end.run();
            }
        });
        animator.start();
    }

    private float ratio() {
        float x = getWidth() > 0 ? Math.abs(state.dx) / getWidth() : 0f;
        float y = getHeight() > 0 ? Math.abs(state.dy) / getHeight() : 0f;
        // The larger share of width or height moved, capped at 1: dx 300 on a 600 px wide view
        // gives 0.5.
        return Math.min(1f, Math.max(x, y));
    }

    /** Where a card is when it has left the stack in direction. */
    private float offX(SlideDirection direction) {
        // One and a half widths or heights puts the card fully outside the view, and the other
        // axis stays 0, so a Left swipe ends at (-1.5 * width, 0).
        float distance = getWidth() * 1.5f;
        return direction == SlideDirection.Left ? -distance : direction == SlideDirection.Right ? distance : 0f;
    }

    private float offY(SlideDirection direction) {
        float distance = getHeight() * 1.5f;
        return direction == SlideDirection.Top ? -distance : direction == SlideDirection.Bottom ? distance : 0f;
    }

    /** Swipes the top card with setting.swipeAnimation. */
    void swipe() {
        swipe(setting.swipeAnimation.direction, setting.swipeAnimation.duration, setting.swipeAnimation.interpolator);
    }

    private void swipe(final SlideDirection direction, int duration, Interpolator interpolator) {
        // Ignored while an animation runs or when no card is left.
        if (isAnimating() || state.topPosition >= getItemCount()) {
            return;
        }
        animateTopCard(offX(direction), offY(direction), duration, interpolator, direction, () -> {
            int swiped = state.topPosition;
            if (listener != null) {
                // Reported before topPosition advances, while the swiped view can still be found
                // at its position.
                listener.onCardDisappeared(findViewByPosition(swiped), swiped);
            }
            state.dx = 0;
            state.dy = 0;
            // The offset is cleared first so the next top card lays out in place. requestLayout
            // then brings in the following card and reports it through onCardAppeared.
            state.topPosition = swiped + 1;
            requestLayout();
            if (listener != null) {
                listener.onCardSwiped(direction);
            }
        });
    }

    /** Rewinds one card (position == topPosition - 1); another position shows that card at once. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State rvState, int position) {
        // Rejects positions outside the adapter and the current top card.
        if (isAnimating() || position < 0 || position >= getItemCount() || position == state.topPosition) {
            return;
        }
        if (position != state.topPosition - 1) {
            // A jump to any other position resets the offset and lays out again, with no animation
            // and no rewind callback.
            state.topPosition = position;
            state.dx = 0;
            state.dy = 0;
            requestLayout();
            return;
        }
        state.topPosition = position;
        SlideDirection from = setting.rewindSetting.direction;
        // The rewound card is first laid out off screen on the side given by rewindSetting, by
        // default 1.5 heights below, and then animated back to 0, 0.
        state.dx = offX(from);
        state.dy = offY(from);
        requestLayout();
        animateTopCard(0f, 0f, setting.rewindSetting.duration, setting.rewindSetting.interpolator, null, () -> {
            moveTopCard(0f, 0f);
            if (listener != null) {
                listener.onCardRewound();
            }
        });
    }

    /** The top card follows a finger. */
    void drag(float dx, float dy) {
        if (isAnimating() || state.topPosition >= getItemCount()) {
            return;
        }
        moveTopCard(dx, dy);
        if (listener != null) {
            // The larger axis picks the direction: dx -40, dy 10 is Left; dx 5, dy 30 is Bottom;
            // equal sizes count as horizontal.
            SlideDirection direction = Math.abs(dx) >= Math.abs(dy)
                    ? (dx < 0 ? SlideDirection.Left : SlideDirection.Right)
                    : (dy < 0 ? SlideDirection.Top : SlideDirection.Bottom);
            listener.onCardDragging(direction, ratio());
        }
    }

    /** The finger let go: past a quarter of the width the card is swiped left or right, else it goes back. */
    void release() {
        if (isAnimating() || state.topPosition >= getItemCount()) {
            return;
        }
        // Only a mostly horizontal move farther than a quarter of the width swipes. At a width of
        // 800, dx 250 with dy 100 swipes Right, while dx 150 springs back, and so does any move
        // where |dy| exceeds |dx|.
        if (Math.abs(state.dx) > getWidth() / 4f && Math.abs(state.dx) >= Math.abs(state.dy)) {
            swipe(state.dx < 0 ? SlideDirection.Left : SlideDirection.Right, 200, new AccelerateInterpolator());
        } else if (state.dx != 0 || state.dy != 0) {
            animateTopCard(0f, 0f, 200, new DecelerateInterpolator(), null, () -> {
                if (listener != null) {
                    listener.onCardCanceled();
                }
            });
        }
    }
}

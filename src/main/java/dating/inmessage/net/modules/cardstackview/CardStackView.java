/*
 * Turns touch input into card moves. onInterceptTouchEvent() leaves taps to the children but takes
 * the gesture once the finger moves past the touch slop. onTouchEvent() then sends the offset from
 * the first touch to drag() and calls release() when the finger lifts. Both methods fall back to
 * RecyclerView's handling when the layout manager is not a CardStackLayoutManager.
 */
package dating.inmessage.net.modules.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView shown as a swipeable card deck by its CardStackLayoutManager: the top card can be
 * dragged off left or right, swiped from code with swipe(), and brought back with
 * smoothScrollToPosition(topPosition - 1).
 */
public class CardStackView extends RecyclerView {
    /**
     * The system's distance in pixels that a finger may move before the movement counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private CardStackLayoutManager cardManager() {
        return getLayoutManager() instanceof CardStackLayoutManager
                ? (CardStackLayoutManager) getLayoutManager() : null;
    }

    /** Swipes the top card with the layout manager's setting.swipeAnimation. */
    public void swipe() {
        CardStackLayoutManager manager = cardManager();
        if (manager != null) {
            manager.swipe();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (cardManager() == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touch start is recorded here as well. Once a child takes the down event,
                // onTouchEvent never sees it, yet the drag offset must still start from this
                // point.
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses straight-line distance, so a diagonal move of 6 px and 8 px counts as 10 px
                // against the slop.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = cardManager();
        if (manager == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Offsets are measured from the first touch, not from the previous move.
                manager.drag(event.getX() - downX, event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a move never calls release(), so a resting card starts no
                // animation.
                if (dragging) {
                    manager.release();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}

/*
 * Turns a vertical drag on the strip into a jump in the list. The finger's height, as a share of
 * the strip, picks the same share of the adapter's rows. While the finger is down, a bubble shows
 * the adapter's text for that row.
 */
package dating.inmessage.net.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A strip beside a list: dragging along it jumps the list to the same share of its rows and shows
 * the row's bubble text (from the adapter, a BubbleTextGetter) while the finger is down.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public RecyclerView recyclerView;
    public final TextView bubble;

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        bubble = new TextView(context);
        // INVISIBLE keeps the bubble's space in the layout, so showing it does not shift the
        // strip.
        bubble.setVisibility(INVISIBLE);
        addView(bubble);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a list or adapter, the default handling runs.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        // The bubble hides when the finger lifts or the gesture is cancelled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            bubble.setVisibility(INVISIBLE);
            return true;
        }
        int count = recyclerView.getAdapter().getItemCount();
        // An empty list or an unmeasured strip consumes the event without scrolling. This avoids
        // dividing by zero height and scrolling to position -1.
        if (count == 0 || getHeight() == 0) {
            return true;
        }
        float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        // With height 400, y 100 and 50 rows, the share is 0.25 and the position is 12. At the
        // very bottom the share is 1, giving 50, which is capped to 49.
        int position = Math.min(count - 1, (int) (share * count));
        recyclerView.scrollToPosition(position);
        // The bubble shows only if the adapter implements BubbleTextGetter.
        if (recyclerView.getAdapter() instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(position));
            bubble.setVisibility(VISIBLE);
        }
        return true;
    }
}

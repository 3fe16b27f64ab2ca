package cardstack;

import android.view.View;

/** What the card stack reports to its owner (CardStackLayoutManager's listener). */
public interface CardSwipeListener {
    /** The top card is moved by a finger or an animation; ratio runs from 0 to 1. */
    void onCardDragging(SlideDirection direction, float ratio);

    /** The top card left the stack; the layout manager's state.topPosition already counts it. */
    void onCardSwiped(SlideDirection direction);

    /** The last swiped card is back on top, at state.topPosition. */
    void onCardRewound();

    /** A drag ended short of a swipe and the card went back. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}

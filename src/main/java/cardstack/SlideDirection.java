package cardstack;

/** The way a card leaves the card stack (swipe) or comes back into it (rewind). */
public enum SlideDirection {
    Left, Right, Top, Bottom
}

package dating.inmessage.net.modules.cardstackview;

/** Where the card stack is: the adapter position of the top card and its current offset. */
public class CardStackState {
    /** Adapter position of the card on top; the number of cards swiped so far. */
    public int topPosition;
    /** The top card's offset from its place, in pixels. */
    public float dx, dy;
}

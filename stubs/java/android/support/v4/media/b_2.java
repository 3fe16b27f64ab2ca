package android.support.v4.media;

/** Stand-in for the shrunk build's base class of card.validation.CardChecks (a barcode reader base); CardChecks uses none of its members. */
public abstract class b_2 {
}

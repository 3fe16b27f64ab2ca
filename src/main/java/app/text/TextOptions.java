package app.text;

/** Stand-in for the options type that TextHolder's five-argument constructor takes (and ignores). */
public class TextOptions {
}

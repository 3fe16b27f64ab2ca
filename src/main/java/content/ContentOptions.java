package content;

/** Stand-in for the ads library's video options that media.MediaOptions carries; no member is called. */
public final class ContentOptions {
}

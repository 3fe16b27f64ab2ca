package poll;

/** Stand-in for the transport library's client (platform) info that a PollResult names. */
public abstract class PhotoSelectionHolder {
}

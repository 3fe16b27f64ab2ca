package poll;

/** Stand-in for the transport library's log event that a PollResult lists. */
public abstract class PollItem {
}

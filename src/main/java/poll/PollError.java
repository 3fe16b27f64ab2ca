package poll;

/** Stand-in for the transport library's quality-of-service tier that a PollResult names. */
public abstract class PollError {
}

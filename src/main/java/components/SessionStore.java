package components;

/**
 * The state of the running call session, kept in AppComponents for the call screens.
 */
public final class SessionStore {
}

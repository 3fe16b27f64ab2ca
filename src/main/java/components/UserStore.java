package components;

/**
 * The call screens' store of the signed-in user's call settings, kept in AppComponents.
 */
public final class UserStore {
}

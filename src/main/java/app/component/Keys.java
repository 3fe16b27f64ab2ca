// Minimal stand-in for a library type of the shrunk build (PayPal SDK), named as the library branch of
// account.session.AppPreferences names it; only the members that branch uses. The library is not part of this build.
package app.component;

public final class Keys {
    public static String combine(String key, String salt) {
        return key + (salt == null ? "" : salt);
    }
}

// Minimal stand-in for a library type of the shrunk build (PayPal risk component), named as the library branch of
// account.session.HttpRequestTask names it; only the members that branch uses. The library is not part of this build.
package account.session;

public final class LogSettings {
    public static boolean enabled = false;
}

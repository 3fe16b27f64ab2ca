// Minimal stand-in for a library type of the shrunk build (PayPal SDK), named as the library branch of
// account.session.Callback names it; only the members that branch uses. The library is not part of this build.
package account.session;

public class ConsentResult {
}

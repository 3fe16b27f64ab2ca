// Minimal stand-in for a library type of the shrunk build (PayPal risk component), named as the library branch of
// account.session.HttpRequestTask names it; only the members that branch uses. The library is not part of this build.
package account.session;

public class HttpRequest {
    public android.net.Uri uri;
    public java.util.Map headers;
    public byte[] responseBody;

    public int execute() {
        throw new UnsupportedOperationException("PayPal risk component is not part of this build");
    }
}

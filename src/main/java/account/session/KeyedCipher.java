// Minimal stand-in for a library type of the shrunk build (PayPal SDK), named as the library branch of
// account.session.AppPreferences names it; only the members that branch uses. The library is not part of this build.
package account.session;

public class KeyedCipher implements StringCipher {
    public KeyedCipher(String key) {
    }

    public String encrypt(String value) {
        throw new UnsupportedOperationException("PayPal SDK is not part of this build");
    }

    public String decrypt(String value) {
        throw new UnsupportedOperationException("PayPal SDK is not part of this build");
    }
}

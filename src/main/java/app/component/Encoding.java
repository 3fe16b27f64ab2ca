// Minimal stand-in for a library type of the shrunk build (PayPal SDK), named as the library branch of
// account.session.AppPreferences, ConsentRequest names it; only the members that branch uses. The library is not part of this build.
package app.component;

public final class Encoding {
    /** Base64 of the UTF-8 bytes */
    public static String encode(String value) {
        return android.util.Base64.encodeToString(value.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** application/x-www-form-urlencoded body */
    public static String formEncode(java.util.Map<?, ?> parameters) {
        StringBuilder body = new StringBuilder();
        for (java.util.Map.Entry<?, ?> entry : parameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            try {
                body.append(java.net.URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }
}

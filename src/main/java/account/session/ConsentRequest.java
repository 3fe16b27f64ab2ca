/*
 * Consent API request that sends an authorization code, a nonce and a scope list as a form-encoded
 * body. The path is built from the authorizing client ID and the pairing ID. The JSON response
 * goes to parseResponse, errors are ignored, and a fixed JSON string serves as the mock response.
 */
package account.session;

import app.component.Encoding;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import net.RequestListener;

import org.json.JSONException;

public final class ConsentRequest extends ApiRequest {

    public final String code;
    public final String nonce;
    public List scopes;

    public ConsentRequest(Environment environment, RequestListener listener, String authorizingClientId,
                   String pairingId, String authCode, String nonce, List scopes) {
        super(RequestType.ConsentRequest, environment, listener, ApiRequest.buildPath(authorizingClientId, pairingId));
        this.code = authCode;
        this.nonce = nonce;
        this.scopes = scopes;
    }

    @Override
    public final String getMockResponse() {
        return "{\"code\":\"EOTHbvqh0vwM2ldM2QIXbjVw0hZNuZEJLqdWmfTBLLSvGfqgyy9GKvjGybIxyGMd7gHXCXVtymqFQHS-J-4-Ir6u2LUVVdyLKonwTtdFw9qhBaMb4NZuZHKS0bGxdZlRAB3_Fk8HX2r3z8j03xScx4M\",\"scope\":\"https://uri.paypal.com/services/payments/futurepayments\"}";
    }

    @Override
    public final void handleError() {
    }

    @Override
    public final void handleResponse() throws JSONException {
        parseResponse(getJsonResponse());
    }

    /**
     * @return url-encoded request body
     */
    @Override
    public final String getRequestBody() {
        HashMap parameters = new HashMap();

        parameters.put("code", code);
        parameters.put("nonce", nonce);
        // Scopes are joined with single spaces, so a list of "a" and "b" becomes "a b";
        // TextUtils.join uses each element's toString.
        parameters.put("scope", TextUtils.join(" ", this.scopes));

        return Encoding.formEncode(parameters);
    }
}

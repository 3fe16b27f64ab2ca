// Minimal stand-in for a library type of the shrunk build (PayPal SDK), named as the library branch of
// account.session.ConsentRequest names it; only the members that branch uses. The library is not part of this build.
package account.session;

public abstract class ApiRequest {
    public final RequestType type;
    public final Environment environment;
    public final net.RequestListener listener;
    public final String path;

    public ApiRequest(RequestType type, Environment environment, net.RequestListener listener, String path) {
        this.type = type;
        this.environment = environment;
        this.listener = listener;
        this.path = path;
    }

    public static String buildPath(String clientId, String pairingId) {
        return clientId + "/" + pairingId;
    }

    public abstract String getMockResponse();

    public abstract void handleError();

    public abstract void handleResponse() throws org.json.JSONException;

    public abstract String getRequestBody();

    public org.json.JSONObject getJsonResponse() throws org.json.JSONException {
        throw new UnsupportedOperationException("PayPal SDK is not part of this build");
    }

    public void parseResponse(org.json.JSONObject response) throws org.json.JSONException {
        throw new UnsupportedOperationException("PayPal SDK is not part of this build");
    }
}

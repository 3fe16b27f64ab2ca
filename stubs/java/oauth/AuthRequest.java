// Stand-in for the Instagram sign-in module's AuthRequest: the scopes asked for and the listener
// that InstagramAuthActivity answers once the user has allowed or refused the access.
package oauth;

import java.util.List;

public class AuthRequest {

    public interface Listener {
        /** The access was allowed: the token, and the Instagram account's id and user name. */
        void onSuccess(String accessToken, String userId, String username);

        /** The user refused or backed out. */
        void onCancel();
    }

    public final List<String> scopes;
    public final Listener listener;

    public AuthRequest(List<String> scopes, Listener listener) {
        this.scopes = scopes;
        this.listener = listener;
    }
}

// Stand-in for the Instagram sign-in module's InstagramAuthManager: holds the request that the
// next InstagramAuthActivity answers.
package instagram;

import oauth.AuthRequest;

public class InstagramAuthManager {

    public static final InstagramAuthManager instance = new InstagramAuthManager();

    public AuthRequest pendingRequest;
}

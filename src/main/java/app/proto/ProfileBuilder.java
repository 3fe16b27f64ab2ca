/*
 * Builder for Profile messages, seeded from Profile's default instance; the BuilderToken
 * constructor ignores its token.
 */
package app.proto;

import app.support.BuilderToken;

public final class ProfileBuilder extends MessageBuilder implements MessageMarker {

    public ProfileBuilder() {
        super(Profile.getDefaultInstance());
    }

    public ProfileBuilder(BuilderToken token) {
        super(Profile.getDefaultInstance());
    }
}

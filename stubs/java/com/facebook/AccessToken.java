// Stand-in for the Facebook SDK's AccessToken: the token of the account signed in through the
// stand-in Facebook login (ParseFacebookUtils), with that account's profile for Graph "me" (name,
// e-mail, photo address and profile address; the last two may be empty).
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final String userId;
    final String name;
    final String email;
    final String photoUrl;
    final String link;

    public AccessToken(String token, String userId, String name, String email, String photoUrl, String link) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.photoUrl = photoUrl;
        this.link = link;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}

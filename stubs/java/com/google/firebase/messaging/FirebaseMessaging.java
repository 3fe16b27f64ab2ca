// Stand-in for Firebase Messaging's FirebaseMessaging. There is no push service here, so automatic
// token registration (auto-init) is off.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return false;
    }
}

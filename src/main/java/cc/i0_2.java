// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks.CallbackAdapter, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package cc;

public class i0_2 {
    /** getAllImpressions */
    public yi.h_2 a() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    /** initInMemCache */
    public void b(Object impressions) {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}

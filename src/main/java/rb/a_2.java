// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.EventStoreTask, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package rb;

/** CampaignAnalytics */
public class a_2 {
    public static void J(a_2 analytics, c0_2 reason) {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public static void H(a_2 analytics, j_2 eventType) {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public byte[] j() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}

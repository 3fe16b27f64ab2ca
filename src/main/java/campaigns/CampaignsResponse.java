// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.MatchedCallback names it; only the members that branch uses. The library is not part of this build.
package campaigns;

public class CampaignsResponse {
    public long getExpirationMillis() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}

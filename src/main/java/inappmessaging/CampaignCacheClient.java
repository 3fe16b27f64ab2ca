// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.MatchedCallback names it; only the members that branch uses. The library is not part of this build.
package inappmessaging;

public class CampaignCacheClient {
    public interface Clock {
        long now();
    }

    public Clock clock;
    public android.app.Application application;
}

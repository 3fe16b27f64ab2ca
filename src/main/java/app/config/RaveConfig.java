package app.config;

/**
 * App-wide settings: the log tag, the rewarded-ad unit, and how long ago a user's last activity
 * may be to count as online (ONLINE_THRESHOLD) or as recently online (ONLINE_AGO_THRESHOLD).
 */
public final class RaveConfig {

    public static final String TAG = AppConfig.TAG;

    public static String rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    public static final long ONLINE_THRESHOLD = AppConfig.RECENT_LIMIT_MS;

    public static final long ONLINE_AGO_THRESHOLD = AppConfig.OFFLINE_LIMIT_MS;

    private RaveConfig() {
    }
}

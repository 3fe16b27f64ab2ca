package app.config;

/**
 * App-wide constants: the log tag, and the idle times after which a user shows as recently active
 * or offline (OFFLINE_LIMIT_MS must exceed RECENT_LIMIT_MS).
 */
public final class AppConfig {

    public static final String TAG = "InMessage";

    public static final long RECENT_LIMIT_MS = 10 * 60 * 1000L;

    public static final long OFFLINE_LIMIT_MS = 60 * 60 * 1000L;

    private AppConfig() {
    }
}

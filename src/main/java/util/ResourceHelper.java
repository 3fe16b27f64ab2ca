package util;

import dating.inmessage.net.app.Application;

/**
 * Reads a string resource without a screen at hand, through the application context.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return Application.getInstance().getString(resId);
    }
}

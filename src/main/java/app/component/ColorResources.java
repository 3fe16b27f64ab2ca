package app.component;

import androidx.core.content.ContextCompat;

import dating.inmessage.net.app.Application;

/**
 * Resolves a colour resource to its ARGB value through the application context.
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Application.getInstance(), colorRes);
    }
}

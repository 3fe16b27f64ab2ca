package app.click;

import android.content.DialogInterface;

import app.handlers.AppUtils;
import dating.inmessage.net.app.SplashScreen;

/**
 * click listener to restart app
 */
public final class RestartClickListener implements DialogInterface.OnClickListener {

    public final LanguageAdapter owner;

    public RestartClickListener(LanguageAdapter owner) {
        this.owner = owner;
    }

    /**
     * Any button relaunches SplashScreen and finishes the adapter's activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.goToActivityAndFinish(owner.activity, SplashScreen.class);
    }
}

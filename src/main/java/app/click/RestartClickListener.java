package app.click;

import android.content.DialogInterface;

import app.handlers.AppUtils;
import dating.inmessage.net.app.DispatchActivity;

/**
 * click listener to restart app
 */
public final class RestartClickListener implements DialogInterface.OnClickListener {

    public final LanguageAdapter owner;

    public RestartClickListener(LanguageAdapter owner) {
        this.owner = owner;
    }

    /**
     * Any button relaunches the app (DispatchActivity) and finishes the adapter's activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.openActivityClearTask(owner.activity, DispatchActivity.class);
    }
}

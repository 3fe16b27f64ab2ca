/*
 * Shared runnable that makes AppUtils.overlayView fully opaque and then fades it to alpha 0 over
 * 500 ms, attaching a FadeAnimatorListener built with null.
 */
package app.handlers;

import android.view.View;

import app.anim.FadeAnimatorListener;

public final class ShowViewRunnable implements Runnable {

    public static final ShowViewRunnable instance = new ShowViewRunnable();

    @Override
    public final void run() {
        View view = AppUtils.overlayView;
        view.setAlpha(1f);
        view.animate().setDuration(500).
                setListener(new FadeAnimatorListener(null)).alpha(0f);
    }
}

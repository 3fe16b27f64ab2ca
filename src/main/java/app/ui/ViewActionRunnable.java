package app.ui;

import android.view.View;

/**
 * Runs on the UI thread after a message was sent from a profile: kind 2 hides the view that held
 * the message input; any other kind shows it again.
 */
public final class ViewActionRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewActionRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view == null) {
            return;
        }
        view.setVisibility(kind == 2 ? View.GONE : View.VISIBLE);
    }
}

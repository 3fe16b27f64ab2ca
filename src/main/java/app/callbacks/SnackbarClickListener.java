/*
 * Click listener with two shared instances that differ only by mode. onClick does nothing in
 * either mode, so as a snackbar action it just lets the snackbar dismiss itself.
 */
package app.callbacks;

import android.view.View;

public final class SnackbarClickListener implements View.OnClickListener {

    public final int mode;

    public static final SnackbarClickListener closeListener = new SnackbarClickListener(0);
    public static final SnackbarClickListener welcomeListener = new SnackbarClickListener(1);

    public SnackbarClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:

            default: // Welcome listener
        }
    }

}

package app.callbacks;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        // Nothing to do: the snackbar dismisses itself when its action is clicked
    }
}

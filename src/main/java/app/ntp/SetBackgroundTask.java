/*
 * Runnable that, each time it runs, sets the stored GradientDrawable instance as the background of
 * the stored LinearLayout.
 */
package app.ntp;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public class SetBackgroundTask implements Runnable {
    public final LinearLayout layout;
    public final GradientDrawable background;

    public SetBackgroundTask(CardForm cardForm, LinearLayout layout, GradientDrawable background) {
        this.layout = layout;
        this.background = background;
    }

    @Override
    public void run() {
        layout.setBackgroundDrawable(background);
    }
}

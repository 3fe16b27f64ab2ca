/*
 * Shows a progress bar that is always indeterminate, with a tint the caller sets.
 */
package dating.inmessage.net.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate spinner whose colour the code sets.
 */
public class CustomProgressView extends ProgressBar {

    public CustomProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        // A single colour wrapped in a ColorStateList tints every state the same.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}

/*
 * Shows a dialog without a title, centred on screen, stretched to the screen width and as tall as
 * its content.
 */
package dating.inmessage.net.modules.centersheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/** A dialog shown as a sheet in the middle of the screen, full width. */
public class CenterSheetDialog extends AppCompatDialog {

    public CenterSheetDialog(Context context) {
        super(context);
        // The no-title feature must be requested before content is set, so each constructor
        // requests it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CenterSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Applied each time the dialog starts, overriding the theme's window size.
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

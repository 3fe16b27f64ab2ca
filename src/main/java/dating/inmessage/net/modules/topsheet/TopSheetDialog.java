/*
 * Shows a dialog without a title, with its window placed at the top and stretched full width at
 * content height. Setting the behaviour's state to hidden cancels the dialog.
 */
package dating.inmessage.net.modules.topsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/** A dialog shown as a sheet across the top of the screen, full width. */
public class TopSheetDialog extends AppCompatDialog {
    public final TopSheetBehavior behavior = new TopSheetBehavior(this);

    public TopSheetDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, which is why this is done in
        // the constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // This runs in onStart, so it applies each time the dialog is shown.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

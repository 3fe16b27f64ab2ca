/*
 * Moves focus to the given field whenever the delete key is reported, and returns false so the key
 * event still goes on to the view's default handling.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class BackspaceKeyListener implements View.OnKeyListener {

    public final EditText field;

    public BackspaceKeyListener(EditText field) {
        this.field = field;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            field.requestFocus();
        }
        return false;
    }
}

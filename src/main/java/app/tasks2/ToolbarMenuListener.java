package app.tasks2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Menu listener of the sign-up toolbar. That toolbar carries no menu items of its own (its up
 * arrow goes through SignupFragment.onOptionsItemSelected), so no item is handled here.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public static final ToolbarMenuListener SIGNUP_LISTENER = new ToolbarMenuListener();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}

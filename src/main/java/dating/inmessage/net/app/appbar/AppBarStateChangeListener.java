package dating.inmessage.net.app.appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's offset into a state, and reports each change of state once:
 * 0 idle (between the ends), 1 expanded, 2 collapsed.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public static final int IDLE = 0;
    public static final int EXPANDED = 1;
    public static final int COLLAPSED = 2;

    private int currentState = IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int state;
        if (verticalOffset == 0) {
            state = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = COLLAPSED;
        } else {
            state = IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}

/*
 * Checks where the app's launcher leads and that each bottom tab of the home screen builds its
 * fragment. launch looks up the manifest's launcher activity, runs it under Robolectric, and then
 * builds the activity that it starts next, so callers get the first real screen. The other test
 * classes call launch to start from the app's entry point. The launcher chooses by sign-in state,
 * so a test that wants Home must run Backend.signUp before launch.
 */
package dating.inmessage.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.connections.callbacks.ConnectionsFragment;
import app.live.callbacks.LiveBroadcastFragment;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.HomeActivity;
import home.callback.CardStackFragment;
import listeners.MyProfileFragment;
import nearby.NearbyFragment;

/** The start: the manifest's launcher sends a new user to Welcome and a signed-in one to Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the manifest's launcher and returns the screen it hands on to, created and shown. */
    public static Activity launch() throws Exception {
        // The launch intent comes from the package manager, so the test follows whichever activity
        // the manifest declares rather than naming one.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dating.inmessage.net");
        Activity dispatch = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The dispatch activity only hands on to another screen; the assertion fails with a
        // message here instead of a null pointer further down.
        Intent next = shadowOf(dispatch).getNextStartedActivity();
        assertNotNull("the launcher opens a screen", next);
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void newUserLandsOnWelcome() throws Exception {
        Activity screen = launch();
        assertTrue(screen instanceof WelcomeActivity);
        assertEquals(View.VISIBLE, ((WelcomeActivity) screen).loginButton.getVisibility());
    }

    @Test
    public void signedInUserLandsOnHomeAndEveryTabOpens() throws Exception {
        Backend.signUp();
        Activity screen = launch();
        assertTrue(screen instanceof HomeActivity);
        HomeActivity home = (HomeActivity) screen;
        // tabs and fragments are parallel arrays: selecting tabs[i] must leave an instance of
        // fragments[i] in frame_layout.
        int[] tabs = {R.id.nav_nearby, R.id.nav_live, R.id.nav_connections, R.id.nav_profile, R.id.nav_encounters};
        Class<?>[] fragments = {NearbyFragment.class, LiveBroadcastFragment.class, ConnectionsFragment.class,
                MyProfileFragment.class, CardStackFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.navigation.setSelectedItemId(tabs[i]);
            // Fragment transactions are posted to the main looper, so idling runs them before the
            // lookup below.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown));
            // A non-null view shows that the fragment got through onCreateView, not only that it
            // was added.
            assertNotNull(shown.getView());
        }
    }
}

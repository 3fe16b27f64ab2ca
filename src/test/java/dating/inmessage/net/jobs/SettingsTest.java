/*
 * Checks the settings screens by building each activity from the intent its parent recorded, with
 * next asserting the target class at every step. settings() replays the launch route from
 * DispatchActivity through HomeActivity's profile tab to SettingsActivity, so each flow calls it
 * once the right user is signed in. The single test runs two private flows in order. The first
 * covers blocked users, the about pages and the preferences, including push checks against the
 * server's _PushStatus rows. The second covers account email, sign-out and deletion, and the
 * @After log-out leaves the next test signed out.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import app.component.ActionLogger;
import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.app.DispatchActivity;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.settings.BlockedUsersActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.WebUrlsActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;
import dating.inmessage.net.home.settings.about.AboutActivity;
import dating.inmessage.net.home.settings.about.AboutAppActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;
import dating.inmessage.net.home.settings.accountPreferences.AccountPreferencesActivity;
import dating.inmessage.net.home.settings.accountPreferences.SettingsInvisibleModeActivity;
import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;
import dating.inmessage.net.home.settings.accountPreferences.SettingsPrivacyActivity;

/** The settings screens, opened from the profile tab's settings action. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The next test starts signed out, as a new user would. */
    @After
    public void signOut() {
        ParseUser.logOut();
    }

    /**
     * Takes the next intent recorded for from, asserts it targets expected and builds that
     * activity through SignInTest.open; the cast to T holds because the class name was checked
     * just before.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return SignInTest.open(intent);
    }

    /** The launcher, the home screen's profile tab and its settings action. */
    static SettingsActivity settings() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dating.inmessage.net");
        // Clearing the application's recorded intents first ensures that the next intent read from
        // dispatch belongs to this launch, not to an earlier step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, launcher).setup().get();
        HomeActivity home = next(dispatch, HomeActivity.class);
        home.navigation.setSelectedItemId(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared again so that next(home, ...) reads the settings intent, not anything the tab
        // switch started.
        shadowOf(home).clearNextStartedActivities();
        home.actionView.performClick();
        return next(home, SettingsActivity.class);
    }

    @Test
    public void settingsBlockedUsersAboutPreferencesAndAccount() throws Exception {
        blockedUsersAboutAndPreferences();
        accountEmailSignOutAndDelete();
    }

    private static void blockedUsersAboutAndPreferences() throws Exception {
        User blocked = Backend.signUp();
        blocked.put("name", "Bo");
        blocked.save();
        User me = Backend.signUp();
        // blocked is stored inside me's blockedUsers array, which is the list the blocked-users
        // screen shows.
        me.put("blockedUsers", Arrays.asList(blocked));
        me.save();
        // As after a new start: the signed-in user comes from the server, its blocked users as pointers.
        ParseUser.logIn(me.getUsername(), "secret");

        SettingsActivity settings = settings();
        assertTrue(settings.blockedUsersLayout.isEnabled());
        settings.blockedUsersLayout.performClick();
        BlockedUsersActivity blockedList = next(settings, BlockedUsersActivity.class);
        assertEquals(1, blockedList.blockedUsersAdapter.getItemCount());
        // A bare pointer carries no name, so the saved name showing in the first row means the
        // list loaded the blocked user's data.
        TextView name = blockedList.blockedUsersView.getChildAt(0).findViewById(R.id.name);
        assertEquals("Bo", name.getText().toString());

        settings.basicInfoLayout.performClick();
        next(settings, BasicInfoActivity.class);
        settings.helpCenterLayout.performClick();
        // Help and privacy are checked only through the WEB_URL_TYPE extra, while terms builds
        // WebUrlsActivity and reads the URL its WebView loaded, showing that the extra reaches the
        // page.
        assertEquals("https://app.example/new/help.html",
                shadowOf(settings).getNextStartedActivity().getStringExtra("WEB_URL_TYPE"));
        settings.aboutLayout.performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        about.termsLayout.performClick();
        WebUrlsActivity terms = next(about, WebUrlsActivity.class);
        assertEquals("https://app.example/new/terms.html", shadowOf(terms.webView).getLastLoadedUrl());
        about.privacyLayout.performClick();
        assertEquals("https://app.example/new/privacy.html",
                shadowOf(about).getNextStartedActivity().getStringExtra("WEB_URL_TYPE"));
        about.settingsLayout.performClick();
        AboutAppActivity aboutApp = next(about, AboutAppActivity.class);
        assertTrue(aboutApp.versionText.getText().toString().startsWith("v1.2.2 (10203)"));

        // Preferences: privacy, notifications, and invisible mode for premium users only.
        settings.accountPreferenceLayout.performClick();
        AccountPreferencesActivity preferences = next(settings, AccountPreferencesActivity.class);
        preferences.privacyLayout.performClick();
        SettingsPrivacyActivity privacy = next(preferences, SettingsPrivacyActivity.class);
        // Both switches start on; the server fields they write are read later in one poll,
        // together with the invisible-mode flag.
        assertTrue(privacy.showDistanceSwitch.isChecked());
        privacy.showDistanceSwitch.setChecked(false);
        preferences.notificationsLayout.performClick();
        SettingsNotificationsActivity notifications = next(preferences, SettingsNotificationsActivity.class);
        assertTrue(notifications.matchesSwitch.isChecked());
        notifications.matchesSwitch.setChecked(false);
        notifications.messagesSwitch.setChecked(false);
        preferences.invisibleModeLayout.performClick();
        // Without premium, the invisible-mode row opens the store, passing the incognito product
        // as PREMIUM_TYPE.
        Intent store = shadowOf(preferences).getNextStartedActivity();
        assertEquals(PaymentsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("DATOO_PREMIUM_INCOGNITO", store.getStringExtra("PREMIUM_TYPE"));
        // A premium date seven days ahead, set only on the local current user, is enough for the
        // second click to open the invisible-mode screen instead of the store.
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_YEAR, 7);
        ParseUser.getCurrentUser().put("premium", week.getTime());
        preferences.invisibleModeLayout.performClick();
        SettingsInvisibleModeActivity invisible = next(preferences, SettingsInvisibleModeActivity.class);
        invisible.almostInvisibleSwitch.setChecked(true);
        // One poll waits until all four server fields hold the expected values together.
        Backend.awaitServer(() -> {
            User read = User.newQuery().get(me.getObjectId());
            // Switched off: the distance is shown and match and message notifications are muted.
            return read.getBoolean("privacyAlmostInvisible") && read.getBoolean("pushMatches")
                    && read.getBoolean("pushMessages") && read.getBoolean("privacyShowDistance");
        });
        // Another user's chat message pushes nothing to me; a visit, still switched on, does.
        User sender = Backend.signUp();
        ActionLogger.log(sender, me, "CHAT", "muted");
        ActionLogger.log(sender, me, "VISITOR", null);
        // Selects _PushStatus rows whose payload contains sender's object id, so pushes from other
        // users and runs are not counted.
        String mine = "classes/_PushStatus?where=" + URLEncoder.encode("{\"payload\":{\"$regex\":\""
                + sender.getObjectId() + "\"}}", "UTF-8");
        // It first waits for the visit push, so the backend has processed both logged actions at
        // least as far as the visit.
        Backend.awaitServer(() -> EncountersTest.rest("GET", mine, null).toString().contains("VISITOR"));
        Thread.sleep(1000);
        // After a second's grace for a late chat push, exactly one row means only the visit was
        // pushed and the chat was muted.
        assertEquals(1, EncountersTest.rest("GET", mine, null).getJSONArray("results").length());
    }

    private static void accountEmailSignOutAndDelete() throws Exception {
        User me = Backend.signUp();
        // The email is built from the username, so each signed-up user gets its own address.
        String email = me.getUsername() + "@example.com";
        SettingsActivity settings = settings();
        settings.accountLayout.performClick();
        AccountActivity account = next(settings, AccountActivity.class);
        // A new account shows the get-password row; filling the email and pressing its button
        // saves the email to the server.
        assertEquals(View.VISIBLE, account.getPasswordLayout.getVisibility());
        account.emailField.setText(email);
        account.getPasswordButton.performClick();
        Backend.awaitServer(() -> email.equals(User.newQuery().get(me.getObjectId()).getEmail()));

        // An account with a password signs out to the welcome screen.
        me.put("has_password", true);
        // With has_password saved, the account screen opened next shows signOutLayout.
        me.save();
        settings.accountLayout.performClick();
        AccountActivity signOut = next(settings, AccountActivity.class);
        assertEquals(View.VISIBLE, signOut.signOutLayout.getVisibility());
        signOut.signOutButton.performClick();
        // Sign-out starts the welcome screen asynchronously, so the test polls
        // peekNextStartedActivity, which leaves the intent in place, before reading it.
        Backend.await(() -> shadowOf(signOut).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(signOut).getNextStartedActivity().getComponent().getClassName());
        assertNull(ParseUser.getCurrentUser());

        // Deleting flags the account and signs out.
        User other = Backend.signUp();
        // A fresh user is signed up because the previous one was just signed out, and settings()
        // launches as that user.
        settings = settings();
        settings.accountLayout.performClick();
        AccountActivity delete = next(settings, AccountActivity.class);
        // Delete asks for confirmation first; the AlertDialog's positive button then starts the
        // deletion.
        delete.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(delete).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
        assertNull(ParseUser.getCurrentUser());
        // The server row is still readable with accountDeleted true, so deletion flags the account
        // rather than removing it.
        assertTrue(User.newQuery().get(other.getObjectId()).getBoolean("accountDeleted"));
    }
}

/*
 * Exercises the welcome screen and each sign-in and sign-up path under Robolectric, every scenario
 * starting from a signed-out launch built by welcome() and reading the next activity its screen
 * starts. Several helpers are shared with other tests: open builds any activity from a recorded
 * intent, and unique makes names for each run. linkedToInstallation polls the server until the
 * current user has an installation and returns that server copy for the assertions. The social
 * sign-in and link flows finish in an AlertDialog whose EditTexts answerStandIn fills in view-tree
 * order, as found by collect. The @After log-out and the fetch in welcome() both keep a queued
 * save from signing a previous user back in.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.parse.ParseFile;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.callbacks.LoginFragment;
import app.callbacks.ResetPasswordActivity;
import app.callbacks.SignupFragment;
import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.StartTest;
import dating.inmessage.net.app.DispatchActivity;
import dating.inmessage.net.auth.CountryActivity;
import dating.inmessage.net.auth.FacebookLink;
import dating.inmessage.net.auth.PhoneLoginActivity;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.authUtils.AngopapoLoginActivity;
import dating.inmessage.net.authUtils.AngopapoSignupActivity;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;

/** The welcome screen, every way of signing in or up and the account links, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The next test starts signed out, as a new user would. */
    @After
    public void signOut() {
        ParseUser.logOut();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Resolves the activity class from the intent's component name, so one helper serves any
        // target; T is only what the caller asserts, and a wrong T fails with ClassCastException
        // where the result is assigned.
        return (T) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static WelcomeActivity welcome() throws Exception {
        if (ParseUser.getCurrentUser() != null) {
            // Waits for the app's saves of the user still queued: one ending after the log-out would
            // sign the user in again.
            ParseUser.getCurrentUser().fetch();
        }
        // With nobody signed in, DispatchActivity starts the welcome screen, whose recorded intent
        // open then builds.
        ParseUser.logOut();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dating.inmessage.net");
        // Clearing the recorded intents ensures that the intent read from dispatch is the one from
        // this launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, launcher).setup().get();
        return open(shadowOf(dispatch).getNextStartedActivity());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String unique() {
        // The UUID's hex without dashes, cut to 12 characters and prefixed with u, gives a
        // 13-character name usable as a username or an email local part.
        return "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    @Test
    public void welcomeGenderPickOpensSignUpAndLoginSheetOpensEmailLogin() throws Exception {
        WelcomeActivity welcome = welcome();
        welcome.signUpButton.performClick();
        assertEquals(View.VISIBLE, welcome.genderLayout.getVisibility());
        welcome.femaleButton.performClick();
        // idleFor runs main-thread tasks due within the next second, so a delayed start of the
        // sign-up screen is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AngopapoSignupActivity.class.getName(), next.getComponent().getClassName());
        // The picked gender is stored in the application_preferences file under gender before
        // sign-up opens.
        assertEquals("female", welcome.getSharedPreferences("application_preferences", 0).getString("gender", null));

        welcome.loginButton.performClick();
        idle();
        // loginSheet is the dialog holding the email, phone and social log-in buttons used
        // throughout these tests.
        assertTrue(welcome.loginSheet.isShowing());
        welcome.loginSheet.findViewById(R.id.email_login).performClick();
        next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AngopapoLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emailSignUpThenEmailLogInAndPasswordReset() throws Exception {
        WelcomeActivity welcome = welcome();
        welcome.emailButton.performClick();
        welcome.maleButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent signupIntent = shadowOf(welcome).getNextStartedActivity();
        AngopapoSignupActivity signup = open(signupIntent);
        SignupFragment form = (SignupFragment) signup.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        String email = unique() + "@example.com";
        form.nameField.setText("Ann");
        form.emailOrPhoneField.setText(email);
        // The birth date goes in one digit per box, day then month then year, taken character by
        // character from an eight-digit DDMMYYYY string.
        EditText[] date = {form.dayFirst, form.daySecond, form.monthFirst, form.monthSecond,
                form.yearFirst, form.yearSecond, form.yearThird, form.yearFourth};
        String digits = "05061990";
        for (int i = 0; i < 8; i++) {
            date[i].setText(digits.substring(i, i + 1));
        }
        form.passwordField.setText("secret1");
        form.termsCheckbox.setChecked(true);
        form.createAccountButton.performClick();
        // Sign-up finishes with RESULT_OK, and the user it leaves signed in has the male gender
        // picked on the welcome screen and a starting credit of 10.
        Backend.await(signup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        User me = (User) ParseUser.getCurrentUser();
        assertEquals(email, me.getEmail());
        assertEquals("male", me.getString("gender"));
        assertEquals(10, me.getInt("credit"));
        // Back on the welcome screen, the new account is linked to this device and offered the Facebook link.
        shadowOf(welcome).receiveResult(signupIntent, Activity.RESULT_OK, null);
        assertEquals(FacebookLink.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        linkedToInstallation();

        welcome = welcome();
        welcome.loginButton.performClick();
        welcome.loginSheet.findViewById(R.id.email_login).performClick();
        AngopapoLoginActivity login = open(shadowOf(welcome).getNextStartedActivity());
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The first submit sends the reset mail; once emailSent is true, a second submit closes
        // the screen.
        fragment.forgotPasswordText.performClick();
        ResetPasswordActivity reset = open(shadowOf(login).getNextStartedActivity());
        reset.emailField.setText(email);
        reset.submitButton.performClick();
        Backend.await(() -> reset.emailSent);
        reset.submitButton.performClick();
        assertTrue(reset.isFinishing());

        // The upper-cased email checks that log-in matches it regardless of case, and the wrong
        // password must appear as the password field's error text.
        fragment.usernameEdit.setText(email.toUpperCase());
        fragment.passwordEdit.setText("wrong1");
        fragment.loginButton.performClick();
        Backend.await(() -> fragment.passwordEdit.getError() != null);
        assertEquals("Wrong password.", fragment.passwordEdit.getError().toString());
        fragment.passwordEdit.setText("secret1");
        fragment.loginButton.performClick();
        Backend.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(me.getObjectId(), ParseUser.getCurrentUser().getObjectId());

        // A user name (no "@") logs in directly.
        String name = Backend.signUp().getUsername();
        welcome = welcome();
        welcome.loginButton.performClick();
        welcome.loginSheet.findViewById(R.id.email_login).performClick();
        AngopapoLoginActivity byName = open(shadowOf(welcome).getNextStartedActivity());
        LoginFragment nameForm = (LoginFragment) byName.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        nameForm.usernameEdit.setText(name);
        // The password secret is the one Backend.signUp users get, as SettingsTest's logIn also
        // uses.
        nameForm.passwordEdit.setText("secret");
        nameForm.loginButton.performClick();
        Backend.await(byName::isFinishing);
        assertEquals(name, ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void phoneSignUpThenPhoneLogIn() throws Exception {
        // A 6 followed by eight random digits, zero-padded by %08d, gives a new nine-digit number
        // on each run, so the first call creates an account.
        String spain = "6" + String.format("%08d", (int) (Math.random() * 100_000_000));
        assertEquals("ES", phoneSignIn(spain, "Spain").getString("country_code"));
        // The default country (+1 United States) serves without opening the picker.
        String us = "2015" + String.format("%06d", (int) (Math.random() * 1_000_000));
        // The US number is 2015 plus six random digits, ten in all; the first call signs up, and
        // the last call below logs into the same account.
        User first = phoneSignIn(us, null);
        assertEquals("+1" + us, first.getString("phone_number_full"));
        assertEquals("US", first.getString("country_code"));
        assertEquals(10, first.getInt("credit"));
        // The log-in comes last: its saves of the user may still run when it returns.
        assertEquals(first.getObjectId(), phoneSignIn(us, null).getObjectId());
    }

    /**
     * Runs phone log-in from a fresh welcome screen and returns the server's copy of the signed-in
     * user. When a country is given, it first picks that country in CountryActivity and checks
     * that a two-digit number is rejected. It then submits the number, advances the looper through
     * the SMS flow and expects DispatchActivity next. An unknown number creates an account, and a
     * known one logs into it.
     */
    private static User phoneSignIn(String number, String country) throws Exception {
        WelcomeActivity welcome = welcome();
        welcome.loginButton.performClick();
        welcome.loginSheet.findViewById(R.id.phone_login).performClick();
        PhoneLoginActivity phone = open(shadowOf(welcome).getNextStartedActivity());
        if (country != null) {
            phone.countryCodeView.performClick();
            Intent pick = shadowOf(phone).getNextStartedActivity();
            CountryActivity countries = open(pick);
            countries.searchInput.setText(country);
            idle();
            // Without a measure and layout pass the RecyclerView has no child views, and
            // getChildAt(0) would return null.
            countries.countryRecycler.measure(0, 0);
            countries.countryRecycler.layout(0, 0, 480, 800);
            countries.countryRecycler.getChildAt(0).performClick();
            assertTrue(countries.isFinishing());
            // Robolectric does not deliver activity results by itself, so the picker's result code
            // and intent are passed back by hand; +34 confirms the pick reached the phone screen.
            shadowOf(phone).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
            assertEquals("+34", phone.countryCodeView.getText().toString());
            // Two digits are too short, and the rejection must set an error on the input.
            phone.phoneInput.setText("12");
            phone.nextButton.performClick();
            assertNotNull(phone.phoneInput.getError());
        }
        phone.phoneInput.setText(number);
        phone.nextButton.performClick();
        // The stand-in SMS arrives and is read back by the auto-retrieval, which signs in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Backend.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(DispatchActivity.class.getName(),
                shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        return linkedToInstallation();
    }

    @Test
    public void facebookAndGoogleSignInOnWelcomeFacebookLinkAndEditProfileLinks() throws Exception {
        Backend.signUp();
        // A small file is saved to the server first, and its URL is given to the sign-in dialogs
        // as the profile photo.
        ParseFile photo = new ParseFile("google.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        photo.save();
        String mail = unique() + "@example.com";
        WelcomeActivity welcome = welcome();
        welcome.facebookButton.performClick();
        // The field order differs between dialogs: name, email, photo URL here, but email before
        // name for the Google dialog below.
        answerStandIn("Fay", mail, photo.getUrl());
        Backend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(DispatchActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        User fb = linkedToInstallation();
        assertEquals("Fay", fb.getString("name"));
        assertTrue(fb.isLinked("facebook"));
        // getUid() > 0 checks that the new account received a positive numeric id.
        assertTrue(fb.getUid() > 0);
        assertEquals(1, fb.getList("photos").size());

        String googleMail = unique() + "@example.com";
        WelcomeActivity again = welcome();
        again.loginButton.performClick();
        again.loginSheet.findViewById(R.id.google_login).performClick();
        answerStandIn(googleMail, "Gia", photo.getUrl());
        Backend.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Not linked with Facebook, the Google user is offered the link before the app starts.
        Intent offer = shadowOf(again).getNextStartedActivity();
        User google = linkedToInstallation();
        assertTrue(google.isLinked("google"));
        assertEquals("Gia", google.getString("name"));
        assertEquals(googleMail, google.getEmail());
        assertEquals(1, google.getList("photos").size());
        assertTrue(google.getUid() > 0);
        // The recorded offer intent is opened twice: first to link the account, then to check that
        // an already linked user goes straight on to DispatchActivity.
        FacebookLink link = open(offer);
        link.linkButton.performClick();
        answerStandIn("Lin", unique() + "@example.com");
        Backend.await(() -> shadowOf(link).peekNextStartedActivity() != null);
        assertEquals(DispatchActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        User linked = User.newQuery().get(google.getObjectId());
        assertTrue(linked.isLinked("facebook"));
        // fbId on the server shows that linking stored the account id as well as the auth data.
        assertNotNull(linked.getString("fbId"));
        // Shown again, the screen lets the linked user go on.
        FacebookLink shownAgain = open(offer);
        shownAgain.linkButton.performClick();
        Backend.await(() -> shadowOf(shownAgain).peekNextStartedActivity() != null);
        assertEquals(DispatchActivity.class.getName(), shadowOf(shownAgain).getNextStartedActivity().getComponent().getClassName());

        // Edit profile links Facebook and Instagram.
        User me = Backend.signUp();
        // MyProfileTest.profileTab switches to the profile tab, where filterView opens the
        // edit-profile screen.
        HomeActivity home = (HomeActivity) StartTest.launch();
        MyProfileTest.profileTab(home);
        home.filterView.performClick();
        EditProfileActivity edit = open(shadowOf(home).getNextStartedActivity());
        edit.findViewById(R.id.editMyProfile_facebook).performClick();
        // The empty third field leaves the photo blank, and the fourth value is what the server
        // stores as fbLink.
        answerStandIn("Al", unique() + "@example.com", "", "https://facebook.example/al");
        Backend.await(() -> "https://facebook.example/al".equals(server(me).getString("fbLink")));
        edit.findViewById(R.id.editMyProfile_instagram).performClick();
        // This intent is read from the application's shadow rather than from the edit screen's.
        Activity instagram = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<EditText> name = new ArrayList<>();
        collect(instagram.getWindow().getDecorView(), name);
        // The first EditText takes the name, and child 2 of its parent is the button that submits
        // it.
        name.get(0).setText("al");
        ((ViewGroup) name.get(0).getParent()).getChildAt(2).performClick();
        Backend.await(() -> "al".equals(server(me).getString("instagramUsername")));
    }

    private static User server(User user) {
        try {
            return User.newQuery().get(user.getObjectId());
        } catch (Exception e) {
            // Any query failure is rethrown as an AssertionError carrying the cause, so the
            // polling condition fails the test instead of throwing a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Types the values into the stand-in sign-in dialog's fields and presses Continue. */
    private static void answerStandIn(String... values) {
        // Idles the looper so the dialog is shown, then fills its EditTexts in view-tree order
        // with the given values; more values than fields throws IndexOutOfBoundsException, and
        // fields left over keep their text.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first walk that appends EditTexts in child order; it does not descend into an EditText
     * and skips views that are neither.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** The signed-in user as the server has it, once the sign-in has linked it to this device. */
    private static User linkedToInstallation() throws Exception {
        // The id is read once so every poll queries the same user; the one-element array carries
        // the last fetched copy out of the lambda, which cannot assign a local variable.
        String id = ParseUser.getCurrentUser().getObjectId();
        User[] read = new User[1];
        Backend.awaitServer(() -> {
            read[0] = User.newQuery().get(id);
            return read[0].has("installation");
        });
        return read[0];
    }
}

/*
 * Robolectric tests that drive the app's profile screens from launch against a live backend, each
 * starting by signing up a fresh user, setting fields on it, saving it and launching the app. They
 * then click views, follow started intents by building the named activity with that intent, and
 * either assert on views or poll the server until the expected state appears. Static helpers open
 * the profile tab, read the top banner and mail files, query saved fields and find views, and the
 * tests share them. The two private photo helpers each sign up their own user and launch the app
 * again rather than reusing the caller's.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseFile;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;

import app.home.ui.PhotoAdapter;
import app.model.User;
import dating.inmessage.net.home.profile.PhotosViewerActivity;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.StartTest;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.connections.FeatureActivationActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import app.click.LanguageAdapter;
import org.robolectric.shadows.ShadowDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.net.Uri;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import dating.inmessage.net.home.uploads.UploadsActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import listeners.MyProfileFragment;

/** My profile tab, edit profile, popularity and the store, from the app's start against the real backend. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * Selecting the bottom-navigation item swaps the fragment in frame_layout, and idling the
     * looper lets that transaction commit before the lookup; the cast throws if another fragment
     * sits there.
     */
    static MyProfileFragment profileTab(HomeActivity home) {
        home.navigation.setSelectedItemId(R.id.nav_profile);
        LiveTest.idle();
        return (MyProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The text of the message banner that AppUtils.showMessage puts over the screen. */
    static String banner(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // getChildAt returns null when the content view has no children, so the instanceof check
        // turns both an empty root and a non-text top view into an empty string.
        View last = root.getChildAt(root.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    static String read(File file) {
        try {
            // Decodes with the platform default charset; the mail checks only compare contents and
            // search them for a link.
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            // A missing or unreadable file reads as empty, so waits that compare contents keep
            // polling instead of failing.
            return "";
        }
    }

    static int count(ParseQuery<?> query) {
        return LiveTest.count(query);
    }

    @Test
    public void profileTabShowsCountersSavesCallSwitchesAndSendsVerification() throws Exception {
        LiveTest.online();
        User me = Backend.signUp();
        // Credit 30 and tokens 40 are the values the counters must show, and the empty photo list
        // is what makes the second card show its photos-needed title.
        me.put("credit", 30);
        me.put("tokens", 40);
        me.put("email", me.getUsername() + "@example.com");
        me.put("photos", new ArrayList<>());
        // Born this day (next day in a leap year) in a year of the other leap kind: from March on
        // the day of the year differs by one between the two years.
        LocalDate today = LocalDate.now();
        LocalDate born = today.isLeapYear() ? today.plusDays(1).withYear(2001) : today.withYear(2000);
        me.put("birthday", Date.from(born.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        MyProfileFragment tab = profileTab(home);
        // Period.between counts only whole calendar years, so the text must end with the true
        // calendar age; an age taken from day-of-year arithmetic would be off by one with the
        // chosen birthday.
        assertTrue(tab.nameAndAgeText.getText().toString().endsWith(", " + Period.between(born, today).getYears()));
        assertEquals("30", tab.firstElementSubtitle.getText().toString());
        assertEquals("40", tab.tokensText.getText().toString());
        assertEquals(home.getString(R.string.photos_needed), tab.secondElementTitle.getText().toString());
        assertEquals(home.getString(R.string.verify_account), tab.bannerText.getText().toString());

        // Each click toggles a switch, and both flags must reach the server together before the
        // query matches exactly one row.
        tab.voiceCallSwitch.performClick();
        tab.videoCallSwitch.performClick();
        Backend.await(() -> count(User.newQuery().whereEqualTo("objectId", me.getObjectId())
                .whereEqualTo("voiceCallEnabled", true).whereEqualTo("videoCallEnabled", true)) == 1);

        // The stand-in mail service keeps each mail in mail/<recipient> of the server's files home.
        File mail = new File(System.getenv().getOrDefault("PARSE_FILES_HOME", "/var/lib/inmessage"), "mail/" + me.getEmail());
        // Setting the e-mail already produced one mail, so its contents are kept as a snapshot to
        // tell the later verification mail apart from it.
        Backend.await(mail::exists);
        String emailChangeMail = read(mail);
        tab.verificationBanner.performClick();
        // Polls because the banner text is set only after the verification request returns.
        Backend.await(() -> home.getString(R.string.email_verification_sent).equals(banner(home)));

        tab.firstElementClickableArea.performClick();
        // getNextStartedActivity consumes the intent it returns, so each assertion sees only the
        // activity started by the click just before it.
        assertEquals(PaymentsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.thirdElementClickableArea.performClick();
        assertEquals(PopularityActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.secondElementClickableArea.performClick();
        assertEquals("dating.inmessage.net.home.uploads.UploadsActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // "Verify" sent a new mail; its link, opened as a browser would, verifies the e-mail.
        Backend.await(() -> !emailChangeMail.equals(read(mail)));
        // With (?s) the dot also spans line breaks, and the greedy leading .* makes the group
        // capture the last run starting with http up to whitespace; the whole mail is replaced by
        // that link. If the mail had no link, the text would stay whole and the URL constructor
        // would throw. Opening and closing the stream sends the GET request.
        new URL(read(mail).replaceAll("(?s).*(http\\S+).*", "$1")).openStream().close();
        // Read from the server, not from the in-memory user, which still holds the old flag.
        assertTrue(User.newQuery().get(me.getObjectId()).getBoolean("emailVerified"));
        // The tab draws the banner from the user in memory, which it fetches again when shown.
        home.navigation.setSelectedItemId(R.id.nav_encounters);
        profileTab(home);
        // Waits until that fetch has updated the in-memory user.
        Backend.await(() -> User.getCurrent().getBoolean("emailVerified"));
        // A second round trip redraws the banner from the user that is now updated.
        home.navigation.setSelectedItemId(R.id.nav_encounters);
        assertEquals(home.getString(R.string.verified), profileTab(home).bannerText.getText().toString());
    }

    @Test
    public void storeListsCreditPacksAndUnpaidCheckoutsGrantNothing() throws Exception {
        LiveTest.online();
        User me = Backend.signUp();
        me.put("credit", 30);
        me.put("photos", new ArrayList<>());
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        profileTab(home).firstElementClickableArea.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        PaymentsActivity store = Robolectric.buildActivity(PaymentsActivity.class, open).setup().get();
        // The product list loads asynchronously, so this waits for a non-empty list and a default
        // selection before reading it.
        Backend.await(() -> store.skuDetailsList != null && !store.skuDetailsList.isEmpty() && store.selectedSku != null);
        assertEquals("inmessage.500.credits", store.selectedSku.getSku());

        // Google Play: the stand-in store answers cancelled.
        store.purchaseButton.performClick();
        LiveTest.idle();
        // PayPal: the stand-in checkout answers cancelled.
        store.tabLayout.getTabAt(store.tabLayout.getTabCount() - 1).select();
        store.purchaseButton.performClick();
        Intent checkout = shadowOf(store).getNextStartedActivity();
        // The checkout activity is built by the class name in the intent; asSubclass throws if
        // that class is not an Activity.
        Activity paypal = Robolectric.buildActivity(
                Class.forName(checkout.getComponent().getClassName()).asSubclass(Activity.class), checkout).setup().get();
        // Hands the checkout's result code and data back to the store as if the checkout had
        // finished and returned.
        shadowOf(store).receiveResult(checkout, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        LiveTest.idle();
        // The sleep lets background work finish, and the second idle runs whatever it posted to
        // the main looper.
        Thread.sleep(1000);
        LiveTest.idle();

        // Premium, from the encounters tab's liked-you action of a user without premium.
        home.navigation.setSelectedItemId(R.id.nav_encounters);
        LiveTest.idle();
        // For this user without premium the action opens the store in premium mode, as the
        // PAYMENT_TYPE extra shows.
        home.actionView.performClick();
        Intent premium = shadowOf(home).getNextStartedActivity();
        assertEquals("DATOO_PREMIUM", premium.getStringExtra("PAYMENT_TYPE"));
        PaymentsActivity premiumStore = Robolectric.buildActivity(PaymentsActivity.class, premium).setup().get();
        Backend.await(() -> premiumStore.selectedSku != null);
        assertEquals("inmessage.1.week", premiumStore.selectedSku.getSku());
        premiumStore.purchaseButton.performClick();
        LiveTest.idle();

        // A fresh server read: credit still 30 and no premium show that none of the three
        // checkouts granted anything.
        User read = User.newQuery().get(me.getObjectId());
        assertEquals(30, read.getCredit());
        assertEquals(false, read.isPremium());
    }

    @Test
    public void popularityBoostSpendsCreditsAndTheStandInAdRewardsNothing() throws Exception {
        LiveTest.online();
        User me = Backend.signUp();
        me.put("credit", 120);
        me.put("photos", new ArrayList<>());
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        profileTab(home).thirdElementClickableArea.performClick();
        PopularityActivity popularity = Robolectric.buildActivity(PopularityActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        popularity.riseUpButton.performClick();
        Intent boost = shadowOf(popularity).getNextStartedActivity();
        assertEquals(FeatureActivationActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("RISE_UP", boost.getStringExtra("feature_type"));
        FeatureActivationActivity activation = Robolectric.buildActivity(FeatureActivationActivity.class, boost).setup().get();
        activation.activateButton.performClick();
        // Starting from 120, a match on credit 70 with moveToTop set means the boost took exactly
        // 50 credits and recorded the move.
        Backend.await(() -> count(User.newQuery().whereEqualTo("objectId", me.getObjectId())
                .whereEqualTo("credit", 70).whereExists("moveToTop")) == 1);

        // Free credits: the stand-in ad loads but is never watched to the end, so no credits come.
        Backend.await(() -> popularity.freeCreditsButton.isEnabled());
        popularity.freeCreditsButton.performClick();
        LiveTest.idle();
        Thread.sleep(1000);
        LiveTest.idle();
        // 70 is the balance left after the boost, so any ad reward would have raised it.
        assertEquals(70, User.newQuery().get(me.getObjectId()).getCredit());
    }

    /**
     * Meant for polling: a failed query counts as not yet saved, so the wait tries again. value
     * must not be null, and it must have the same type as the stored field for equals to hold,
     * such as Integer 180 for the height.
     */
    static boolean saved(User me, String field, Object value) {
        try {
            return value.equals(User.newQuery().get(me.getObjectId()).get(field));
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: a picked file that is no image gives no bitmap
    public void editProfileSavesAttributesAboutMeHeightLanguageAndPhotos() throws Exception {
        LiveTest.online();
        User me = Backend.signUp();
        me.put("photos", new ArrayList<>());
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        profileTab(home);
        home.filterView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), open.getComponent().getClassName());
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, open).setup().get();

        edit.drinkingLayout.performClick();
        Dialog drinking = ShadowDialog.getLatestDialog();
        ((RadioButton) drinking.findViewById(R.id.drink_socially)).setChecked(true);
        drinking.findViewById(android.R.id.button1).performClick();
        Backend.await(() -> saved(me, "profile_drinking", "DS"));
        assertEquals(home.getString(R.string.drink_socially), edit.drinkingText.getText().toString());

        edit.aboutMeText.performClick();
        Dialog aboutMe = ShadowDialog.getLatestDialog();
        // The dialog's input is found by walking its decor view, because the code never looks it
        // up by id.
        EditText aboutMeInput = findEditText((ViewGroup) aboutMe.getWindow().getDecorView());
        aboutMeInput.setText("Hello there");
        aboutMe.findViewById(android.R.id.button1).performClick();
        Backend.await(() -> saved(me, "aboutMe", "Hello there"));

        edit.heightLayout.performClick();
        Dialog height = ShadowDialog.getLatestDialog();
        findEditText((ViewGroup) height.getWindow().getDecorView()).setText("180");
        height.findViewById(android.R.id.button1).performClick();
        Backend.await(() -> saved(me, "profile_body_height", 180));

        edit.languageLayout.performClick();
        RecyclerView languages = edit.bottomSheet.findViewById(R.id.lang_rv);
        LanguageAdapter adapter = (LanguageAdapter) languages.getAdapter();
        // A holder of view type 0 is created and bound to position 1 by hand, so the click does
        // not depend on the list having been laid out; position 1 is the language saved as "es".
        RecyclerView.ViewHolder spanish = adapter.createViewHolder(languages, 0);
        adapter.bindViewHolder(spanish, 1);
        ((LanguageAdapter.LanguageViewHolder) spanish).container.performClick();
        Backend.await(() -> saved(me, "profile_language", "es"));

        edit.basicInfoLayout.performClick();
        // Compares against the class name as a string, since that activity is not imported here.
        assertEquals("dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity",
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // Both helpers sign up other users and launch the app again, so nothing from the steps
        // above carries into them.
        editProfilePhotosOpenInTheViewerSetTheAvatarAndDelete();
        uploadsAddPickedPhotosToTheProfile();
    }

    static EditText findEditText(ViewGroup group) {
        // Depth-first in child order: the first EditText found is returned, and null only when the
        // tree holds none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Glide drew a photo (the placeholders are colours). */
    static boolean drawn(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /** Photos: the viewer from the edit screen, set as avatar, delete. */
    private void editProfilePhotosOpenInTheViewerSetTheAvatarAndDelete() throws Exception {
        LiveTest.online();
        User me = Backend.signUp();
        ArrayList<ParseFile> photos = new ArrayList<>();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // One 8 by 8 PNG is encoded once, and its bytes are reused for all three uploaded files,
        // which differ only in name.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        for (int i = 0; i < 3; i++) {
            ParseFile photo = new ParseFile("photo" + i + ".png", png.toByteArray());
            photo.save();
            photos.add(photo);
        }
        me.put("photos", photos);
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        MyProfileFragment tab = profileTab(home);
        Backend.await(() -> drawn(tab.avatar));
        home.filterView.performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for the adapter to hold at least the three saved photos before looking at its
        // views.
        Backend.await(() -> edit.photoAdapter.getItemCount() >= 3);
        Backend.await(() -> drawn(((PhotoAdapter.PhotoViewHolder) edit.photosList.findViewHolderForAdapterPosition(0)).photoView));
        // A separately created holder bound to position 2 stands for the third photo, so clicking
        // it must open the viewer at position 2.
        PhotoAdapter.PhotoViewHolder card = edit.photoAdapter.createViewHolder(edit.photosList, 0);
        edit.photoAdapter.bindViewHolder(card, 2);
        card.photoView.performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(PhotosViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("position", -1));
        PhotosViewerActivity viewer = Robolectric.buildActivity(PhotosViewerActivity.class, open).setup().get();
        assertEquals(3, viewer.photosAdapter.getItemCount());
        Backend.await(() -> drawn(((PhotosViewerActivity.PhotosAdapter.PageHolder) viewer.photosPager.findViewHolderForAdapterPosition(2)).image));

        viewer.optionsButton.performClick();
        // The avatar position is taken from the page actually visible when the options open, not
        // assumed to be 2.
        int shown = viewer.layoutManager.findFirstVisibleItemPosition();
        viewer.optionsDialog.findViewById(R.id.photo_set_avatar).performClick();
        // button1 is the positive button of the confirmation dialog that the option opens.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Backend.await(() -> saved(me, "avatar_position", shown));

        viewer.optionsButton.performClick();
        viewer.optionsDialog.findViewById(R.id.photo_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Deleting one of three photos must leave two on the server and two in the viewer's
        // adapter.
        Backend.awaitServer(() -> User.newQuery().get(me.getObjectId()).getPhotos().size() == 2);
        assertEquals(2, viewer.photosAdapter.getItemCount());
    }

    /** Photos: upload from the profile tab's add-photos card. */
    private void uploadsAddPickedPhotosToTheProfile() throws Exception {
        LiveTest.online();
        User me = Backend.signUp();
        me.put("photos", new ArrayList<>());
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        profileTab(home).secondElementClickableArea.performClick();
        UploadsActivity uploads = Robolectric.buildActivity(UploadsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        uploads.chooseButton.performClick();
        Intent pick = shadowOf(uploads).getNextStartedActivity();
        // The picker is a generic content request, so the reply can carry several URIs in
        // ClipData.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(uploads.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A second pick that is no image is skipped by the upload.
        File broken = new File(uploads.getCacheDir(), "broken.png");
        Files.write(broken.toPath(), "no image".getBytes());
        // The first item holds the valid PNG and the second holds the file that only contains
        // text.
        ClipData picks = ClipData.newRawUri("", Uri.fromFile(picked));
        picks.addItem(new ClipData.Item(Uri.fromFile(broken)));
        Intent result = new Intent();
        result.setClipData(picks);
        shadowOf(uploads).receiveResult(pick, Activity.RESULT_OK, result);
        // Both picks are accepted as paths; the broken one is dropped only at upload time.
        assertEquals(2, uploads.imagePaths.size());

        uploads.uploadButton.performClick();
        // Advances the main looper clock by 1.6 seconds so that delayed posts from the upload run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Exactly one photo on the server shows that the upload kept the valid picture and skipped
        // the file that is not an image.
        Backend.awaitServer(() -> User.newQuery().get(me.getObjectId()).getPhotos().size() == 1);
    }
}

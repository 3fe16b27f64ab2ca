/*
 * Shows the signed-in user's profile as a list of editable rows and refreshes it each time the
 * screen comes back into view. onCreate binds every view, gives each row its own click listener
 * object built from this activity and an integer, and sets up a horizontal photo strip backed by
 * photoFiles. onResume then fills the texts from the current user, runs populateFields to turn
 * stored short codes into localized labels, and refills photoFiles before notifying photoAdapter.
 * The views and the list are created in onCreate, so Android's lifecycle order (onCreate before
 * onResume) is what keeps onResume from touching null fields.
 */
package dating.inmessage.net.home.profile;

import util.ResourceHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseFile;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;

import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.home.ui.PhotoAdapter;
import app.home.ui.ScreenClickListener;

import app.click.LanguageAdapter;
import app.click.ActionClickListener2;
import app.click.OptionClickListener;
import app.click.ProfileClickListener;
import app.click.ActionClickListener3;
import app.click.OptionClickListener2;

import app.callbacks.ClickHandler;

import app.handlers.AppUtils;

import app.call.tasks.ClickDispatcher;

import listeners.ProfileOptionsClickListener;

import app.click.MultiClickListener;
import app.click.ActionClickListener;

import language.Language;
import dating.inmessage.net.app.listeners.DoneListener;

/**
 * Screen holding the profile-edit views; its fields are public and set in onCreate, and onResume
 * rewrites their contents from user.
 */
public class EditProfileActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public static final int defaultIndex = 0;
    public ImageView previewImage;
    public RecyclerView photosList;
    public Button addPhotoButton;
    public PhotoAdapter photoAdapter;
    /**
     * The same list object passed to PhotoAdapter in onCreate; onResume clears and refills it in
     * place and then notifies the adapter.
     */
    public ArrayList<ParseFile> photoFiles;
    public LinearLayout basicInfoLayout;
    public LinearLayout locationLayout;
    public LinearLayout workLayout;
    public LinearLayout relationshipLayout;
    public LinearLayout sexualityLayout;
    public LinearLayout heightLayout;
    public LinearLayout bodyLayout;
    public LinearLayout livingLayout;
    public LinearLayout childrenLayout;
    public LinearLayout smokingLayout;
    public LinearLayout drinkingLayout;
    public LinearLayout languageLayout;
    public TextView basicInfoText, currentLocationText, aboutMeText;
    public TextView whatIWantText;
    public TextView relationshipText;
    public TextView sexualityText;
    public TextView heightText;
    public TextView bodyText;
    public TextView livingText;
    public TextView childrenText;
    public TextView smokingText;
    public TextView drinkingText;
    public TextView languageText;
    /**
     * Current Parse user, cast to the app's User type; when it is null, onResume skips every
     * refresh and the rows keep their layout defaults.
     */
    public User user;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public ArrayList<Language> sheetOptions;
    public LanguageAdapter sheetAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, or they would find nothing
        // and return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile_edit);
        toolbar = findViewById(R.id.toolbar);
        // The cast throws ClassCastException if the current user object is not a User; a null
        // current user passes the cast and stays null.
        user = (User) ParseUser.getCurrentUser();
        previewImage = findViewById(R.id.editMyProfile_preview);
        photosList = findViewById(R.id.editMyProfile_photos);
        addPhotoButton = findViewById(R.id.editMyProfile_addPhoto);
        basicInfoLayout = findViewById(R.id.editMyProfile_basicInfo);
        basicInfoText = findViewById(R.id.basic_info);
        aboutMeText = findViewById(R.id.editMyProfile_aboutMe);
        locationLayout = findViewById(R.id.editMyProfile_location);
        currentLocationText = findViewById(R.id.current_location);
        workLayout = findViewById(R.id.editMyProfile_work);
        relationshipLayout = findViewById(R.id.editMyProfile_relationship);
        sexualityLayout = findViewById(R.id.editMyProfile_sexuality);
        heightLayout = findViewById(R.id.editMyProfile_height);
        bodyLayout = findViewById(R.id.editMyProfile_body);
        livingLayout = findViewById(R.id.editMyProfile_living);
        childrenLayout = findViewById(R.id.editMyProfile_children);
        smokingLayout = findViewById(R.id.editMyProfile_smoking);
        drinkingLayout = findViewById(R.id.editMyProfile_drinking);
        languageLayout = findViewById(R.id.editMyProfile_language);
        whatIWantText = findViewById(R.id.what_i_want);
        relationshipText = findViewById(R.id.profile_relationship);
        sexualityText = findViewById(R.id.profile_sexuality);
        heightText = findViewById(R.id.profile_height);
        bodyText = findViewById(R.id.profile_body);
        livingText = findViewById(R.id.profile_living);
        childrenText = findViewById(R.id.profile_children);
        smokingText = findViewById(R.id.profile_smoking);
        drinkingText = findViewById(R.id.profile_drinking);
        languageText = findViewById(R.id.profile_language);

        // Language
        languageLayout.setOnClickListener(new ProfileOptionsClickListener(this, 0));
        // ToolBar
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so getSupportActionBar returns the toolbar's bar;
        // requireNonNull fails fast with a NullPointerException if there is none, and the empty
        // title leaves only the up arrow showing.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        // Basic profile
        basicInfoLayout.setOnClickListener(new ClickHandler(this, 4));
        // Location
        locationLayout.setOnClickListener(new MultiClickListener(this, 3));
        // Photos
        addPhotoButton.setOnClickListener(new ActionClickListener2(this, 5));
        // Starts empty so the adapter can be built now; onResume supplies the actual photos.
        photoFiles = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, photoFiles, user);
        // Horizontal and not reversed, so position 0 is the leftmost photo.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        photosList.setAdapter(photoAdapter);
        // Keeps up to 12 off-screen item views cached so scrolling back does not rebind them.
        photosList.setItemViewCacheSize(12);
        photosList.setNestedScrollingEnabled(true);
        photosList.setBackgroundResource(R.color.white);
        photosList.setBackgroundColor(Color.WHITE);
        // The layout manager is attached after the adapter; the list lays out once both are
        // present.
        photosList.setLayoutManager(layoutManager);
        // Work
        workLayout.setOnClickListener(new OptionClickListener(this, 3));
        // About me
        aboutMeText.setOnClickListener(new ProfileClickListener(this, 5));
        // Relationship
        relationshipLayout.setOnClickListener(new ScreenClickListener(this, 10));
        // Sexuality
        sexualityLayout.setOnClickListener(new app.callbacks.ClickDispatcher(this, 6));
        // Height
        heightLayout.setOnClickListener(new ActionClickListener3(this, 9));
        // Body
        bodyLayout.setOnClickListener(new ProfileOptionsClickListener(this, 1));
        // Living
        livingLayout.setOnClickListener(new OptionClickListener2(this, 11));
        // Children
        childrenLayout.setOnClickListener(new app.home.ui.OptionClickListener(this, 10));
        // Drinking
        drinkingLayout.setOnClickListener(new ActionClickListener(this, 5));
        // Smoking
        smokingLayout.setOnClickListener(new ClickDispatcher(this, 5));
        // Preview profile
        previewImage.setOnClickListener(new DoneListener(this, 1));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (user != null) {
            // The fetch runs in the background and returns at once; the reads below use whatever
            // data the user object holds at this moment.
            user.fetchIfNeededInBackground();
            // With a birthday the text reads "first name, age, detail", for example a first name,
            // 29 and the detail string; without one the age part is dropped, giving "first name,
            // detail".
            if (user.getBirthday() != null) {
                basicInfoText.setText(String.format("%s, %s, %s", user.getFirstName(), AppUtils.getAge(user.getBirthday()), AppUtils.basicInfoDetail(user)));
            } else {
                basicInfoText.setText(String.format("%s, %s", user.getFirstName(), AppUtils.basicInfoDetail(user)));
            }
            currentLocationText.setText(AppUtils.getLocationText(user));
            populateFields();
            // Clearing before addAll keeps the list equal to the user's photos instead of
            // appending a second copy on every resume.
            photoFiles.clear();
            photoFiles.addAll(user.getPhotos());
            photoAdapter.notifyDataSetChanged();
            // Scrolls the strip so the photo at the avatar index is in view.
            photosList.scrollToPosition(user.getAvatarPosition());
        }
    }


    /**
     * Each switch maps a stored code to a string resource and sets the matching text; an
     * unrecognized code falls to the default branch, while a null code throws NullPointerException
     * because Java cannot switch on a null String.
     */
    public void populateFields() {
        String interested = "";
        String kids = "";
        String smoking = "";
        String drinking = "";

        // WHAT I WANT
        switch (user.getHonestlyWant()) {
            case "JC":
                interested = ResourceHelper.getString(R.string.what_just_chat);
                break;
            case "SS":
                interested = ResourceHelper.getString(R.string.what_serious);
                break;
            case "SC":
                interested = ResourceHelper.getString(R.string.what_casual);
                break;
            // "WH" and the default branch give the same label, so an unknown code displays exactly
            // like "WH".
            case "WH":
                interested = ResourceHelper.getString(R.string.what_lets_see);
                break;
            default:
                interested = ResourceHelper.getString(R.string.what_lets_see);
        }

        whatIWantText.setText(interested);

        // ABOUT ME
        aboutMeText.setText(!user.getAboutMe().isEmpty() ? user.getAboutMe() : Application.getInstance().context.getString(R.string.profile_your_about_empty));


        // RELATIONSHIP STATUS
        relationshipText.setText(AppUtils.relationshipLabel(user));

        // SEXUALITY
        sexualityText.setText(AppUtils.sexualityLabel(user));

        // HEIGHT
        heightText.setText(AppUtils.heightLabel(user));

        // BODY
        bodyText.setText(AppUtils.bodyLabel(user));

        // LIVING
        livingText.setText(AppUtils.livingLabel(user));

        // CHILDREN
        switch (user.getKids()) {
            case "NN":
                kids = ResourceHelper.getString(R.string.kids_no_never);
                break;
            case "SY":
                kids = ResourceHelper.getString(R.string.kids_someday);
                break;
            case "AH":
                kids = ResourceHelper.getString(R.string.kids_already);
                break;
            case "GU":
                kids = ResourceHelper.getString(R.string.kids_grown);
                break;
            default:
                kids = ResourceHelper.getString(R.string.profile_no_answer);
        }
        childrenText.setText(kids);

        // SMOKING
        switch (user.getSmoking()) {
            case "SM":
                smoking = ResourceHelper.getString(R.string.smoke_social);
                break;
            case "OC":
                smoking = ResourceHelper.getString(R.string.smoke_occasionally);
                break;
            case "ES":
                smoking = ResourceHelper.getString(R.string.smoke_heavy);
                break;
            case "DL":
                smoking = ResourceHelper.getString(R.string.smoke_not_like);
                break;
            case "HS":
                smoking = ResourceHelper.getString(R.string.smoke_hate);
                break;
            default:
                smoking = ResourceHelper.getString(R.string.profile_no_answer);
        }

        smokingText.setText(smoking);

        // DRINKING
        switch (user.getDrinking()) {
            case "DS":
                drinking = ResourceHelper.getString(R.string.drink_socially);
                break;
            case "DD":
                drinking = ResourceHelper.getString(R.string.drink_do_not);
                break;
            case "DT":
                drinking = ResourceHelper.getString(R.string.drink_drink_lot);
                break;
            case "AD":
                drinking = ResourceHelper.getString(R.string.drink_against);
                break;
            default:
                drinking = ResourceHelper.getString(R.string.profile_no_answer);
        }
        drinkingText.setText(drinking);

        // Language
        switch (user.getLanguage()) {
            case "en":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_en));
                break;
            case "ar":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_ar));
                break;
            case "de":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_de));
                break;
            case "fr":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_fr));
                break;
            case "hi":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_hi));
                break;
            case "in":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_in));
                break;
            case "it":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_it));
                break;
            case "ko":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_ko));
                break;
            case "pt":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_pt));
                break;
            case "ur":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_ur));
                break;
            case "tr":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_tr));
                break;
            case "zh":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_zh));
                break;
            case "ja":
                languageText.setText(Application.getInstance().context.getString(R.string.lang_ja));
                break;
            default:
                languageText.setText(Application.getInstance().context.getString(R.string.lang_es));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

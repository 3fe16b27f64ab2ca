/*
 * Builds the signed-in user's popularity screen, with a level icon and label, six boost buttons, a
 * free-credits button tied to a rewarded ad, and a row of seven day buttons. onCreate does all the
 * setup in one pass: it binds the views and attaches click listeners built around this activity.
 * It then reads the current Parse user to pick the level icons, mark the boost indicators active
 * or inactive, and lock each boost button whose expiry date is still in the future. The
 * free-credits button starts disabled, and only the rewarded-ad load callback turns it on and
 * stores the ad in rewardedAd. openFeature compares the user's credit with a fixed price per
 * feature name and opens either the direct payments flow for that feature or PaymentsActivity.
 */
package dating.inmessage.net.home.popularity;

import dating.inmessage.net.app.component.AppBarStates;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.app.appbar.AppBarStateChangeListener;
import app.callbacks.ClickHandler;
import app.call.tasks.ClickDispatcher;
import app.click.ActionClickListener;
import app.click.ActionClickListener3;
import app.click.OptionClickListener2;
import app.config.RaveConfig;
import dating.inmessage.net.app.handlers.UiHelper;
import app.handlers.AppUtils;
import app.home.ui.MultiActionClickListener;
import app.home.ui.OptionClickListener;
import dating.inmessage.net.app.listeners.DoneListener;
import app.model.User;
import dating.inmessage.net.app.ui.StatusBarHelper;
import dating.inmessage.net.app.ui.WindowHelper;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.utils.ToggleableRadioButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class PopularityActivity extends AppCompatActivity {

    public ToggleableRadioButton dayButton1;
    public ToggleableRadioButton dayButton2;
    public ToggleableRadioButton dayButton3;
    public ToggleableRadioButton dayButton4;
    public ToggleableRadioButton dayButton5;
    public ToggleableRadioButton dayButton6;
    public ToggleableRadioButton todayButton;

    public TextView selectedMonthText;
    public TextView selectedDayText;
    public TextView newContactsText;
    public TextView newVisitorText;
    public TextView newLikesText;

    public AppCompatButton freeCreditsButton;
    public AppCompatButton riseUpButton;
    public AppCompatButton moreVisitsButton;
    public AppCompatButton extraShowsButton;
    public AppCompatButton premiumButton;
    public AppCompatButton onlineButton;
    public AppCompatButton popularButton;

    public TextView levelText;
    public TextView averageText;

    public ImageView levelIndicator;
    public ImageView toolbarLevelIndicator;
    public ImageView riseUpImage;
    public ImageView moreVisitsImage;
    public ImageView extraShowsImage;
    public ImageView premiumImage;
    public ImageView onlineImage;
    public ImageView popularImage;

    public AppBarLayout appBarLayout;
    public LinearLayout toolbarPopularityContainer;

    public LinearLayout statisticGroup;

    public static final int defaultIndex = 0;
    /**
     * Starts at defaultIndex, which is 0, every time a new instance of the activity is created.
     */
    public int selectedIndex = defaultIndex;
    /**
     * Set once in onCreate from the Parse session and read again by openFeature to get the credit
     * balance.
     */
    public User currentUser;

    /**
     * Null until an ad load succeeds, and set back to null when a load fails, so a non-null value
     * means an ad is ready to show.
     */
    public RewardedAd rewardedAd;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, otherwise every lookup below returns null and the
        // listener setup fails.
        setContentView(R.layout.activity_popularity);

        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);

        levelIndicator = findViewById(R.id.popularity_level_indicator);
        toolbarLevelIndicator = findViewById(R.id.popularity_level_indicator_toolbar);
        levelText = findViewById(R.id.popularity_level);
        averageText = findViewById(R.id.text_avetage);
        toolbarPopularityContainer = findViewById(R.id.toolbar_popularityContainer);
        statisticGroup = findViewById(R.id.popularity_statisticGroup);

        selectedMonthText = findViewById(R.id.popularity_selectedMonth);
        selectedDayText = findViewById(R.id.popularity_selectedDay);
        newContactsText = findViewById(R.id.new_contacts);
        newVisitorText = findViewById(R.id.new_visitor);
        newLikesText = findViewById(R.id.new_likes);

        dayButton1 = findViewById(R.id.popularity_days_1);
        dayButton2 = findViewById(R.id.popularity_days_2);
        dayButton3 = findViewById(R.id.popularity_days_3);
        dayButton4 = findViewById(R.id.popularity_days_4);
        dayButton5 = findViewById(R.id.popularity_days_5);
        dayButton6 = findViewById(R.id.popularity_days_6);
        todayButton = findViewById(R.id.popularity_today);

        // dayClickListener is a field initializer, so it already exists by the time onCreate runs,
        // and all seven day buttons share that one instance.
        dayButton1.setOnClickListener(dayClickListener);
        dayButton2.setOnClickListener(dayClickListener);
        dayButton3.setOnClickListener(dayClickListener);
        dayButton4.setOnClickListener(dayClickListener);
        dayButton5.setOnClickListener(dayClickListener);
        dayButton6.setOnClickListener(dayClickListener);
        todayButton.setOnClickListener(dayClickListener);

        ImageView freeCreditsImage = findViewById(R.id.get_free_credits_rv_image);

        freeCreditsButton = findViewById(R.id.get_free_credits_rv_button);
        riseUpButton = findViewById(R.id.rise_up_rv_button);
        moreVisitsButton = findViewById(R.id.get_more_visits_rv_button);
        extraShowsButton = findViewById(R.id.add_extra_shows_rv_button);
        premiumButton = findViewById(R.id.get_datoo_premium_rv_button);
        onlineButton = findViewById(R.id.show_im_online_rv_button);
        popularButton = findViewById(R.id.get_3x_more_popular_button);

        // Indicators
        riseUpImage = findViewById(R.id.rise_up_rv_image);
        moreVisitsImage = findViewById(R.id.get_more_visits_rv_image);
        extraShowsImage = findViewById(R.id.add_extra_shows_rv_image);
        premiumImage = findViewById(R.id.get_datoo_premium_rv_image);
        onlineImage = findViewById(R.id.show_im_online_rv_image);
        popularImage = findViewById(R.id.get_3x_more_popular_img);

        // Each boost button gets its own listener type, built with this activity and a numeric
        // code that is passed on as it stands.
        riseUpButton.setOnClickListener(new ActionClickListener3(this, 8));
        moreVisitsButton.setOnClickListener(new MultiActionClickListener(this, 8));
        extraShowsButton.setOnClickListener(new OptionClickListener2(this, 10));
        premiumButton.setOnClickListener(new OptionClickListener(this, 9));
        onlineButton.setOnClickListener(new ActionClickListener(this, 4));
        popularButton.setOnClickListener(new ClickDispatcher(this, 4));

        // The statistics block starts hidden and nothing in this class shows it again.
        statisticGroup.setVisibility(View.GONE);

        WindowHelper.applyWindowFlags(this);
        WindowHelper.applyEdgeToEdge(this);

        StatusBarHelper.setStatusBarColor(this, R.color.blue_3);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here; the
        // empty title leaves the toolbar area to the layout's own views, and the up arrow is
        // handled by onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // DISABLE Free Coins button until we have RewardedAd object.
        freeCreditsButton.setEnabled(false);
        // The load runs asynchronously; the button is enabled only from onAdLoaded, so a tap
        // before an ad is ready is not possible.
        loadRewardedAd();
        // The listener is attached while the button is still disabled, and a disabled button does
        // not deliver clicks, so the handler only fires once an ad has loaded.
        freeCreditsButton.setOnClickListener(new ClickHandler(this, 3));

        // getCurrentUser returns null when there is no session, in which case the whole block is
        // skipped and the buttons keep their layout text and enabled state.
        currentUser = (User)ParseUser.getCurrentUser();
        if (currentUser != null) {
            UiHelper.getPopularityLabel(currentUser);

            // Set popularity score icon
            levelIndicator.setImageResource(UiHelper.getPopularityIcon(currentUser));
            // Maps popularity 1 to 4 onto the low, medium, high and highest toolbar icons; any
            // other value, such as 0 or 5, falls through to the lowest icon.
            toolbarLevelIndicator.setImageResource(currentUser == null ? 0 : (
                    currentUser.getPopularity() == 1 ? R.drawable.ic_popularity_alpha_low :
                            (currentUser.getPopularity() == 2 ? R.drawable.ic_popularity_alpha_medium :
                                    (currentUser.getPopularity() == 3 ? R.drawable.ic_popularity_alpha_high :
                                            (currentUser.getPopularity() == 4 ? R.drawable.ic_popularity_highest_two : R.drawable.ic_popularity_alpha_lowest)))
            ));
            // And the title
            levelText.setText(UiHelper.getPopularityLabel(currentUser));

            // Only a user with zero photos gets inactive indicators; each branch from one photo
            // up, including more than five, marks the same six images active, so any photo count
            // of one or more gives the same result.
            if(currentUser.getPhotos().size() == 0){
                UiHelper.setInactiveIndicator(riseUpImage, currentUser);
                UiHelper.setInactiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setInactiveIndicator(extraShowsImage, currentUser);
                UiHelper.setInactiveIndicator(premiumImage, currentUser);
                UiHelper.setInactiveIndicator(onlineImage, currentUser);
                UiHelper.setInactiveIndicator(popularImage, currentUser);
            }else if(currentUser.getPhotos().size() == 1){
                UiHelper.setActiveIndicator(riseUpImage, currentUser);
                UiHelper.setActiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setActiveIndicator(extraShowsImage, currentUser);
                UiHelper.setActiveIndicator(premiumImage, currentUser);
                UiHelper.setActiveIndicator(onlineImage, currentUser);
                UiHelper.setActiveIndicator(popularImage, currentUser);
            }else if(currentUser.getPhotos().size() == 2){
                // activate all indicators
                UiHelper.setActiveIndicator(riseUpImage, currentUser);
                UiHelper.setActiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setActiveIndicator(extraShowsImage, currentUser);
                UiHelper.setActiveIndicator(premiumImage, currentUser);
                UiHelper.setActiveIndicator(onlineImage, currentUser);
                UiHelper.setActiveIndicator(popularImage, currentUser);
            }else if(currentUser.getPhotos().size() == 3){
                // activate all indicators
                UiHelper.setActiveIndicator(riseUpImage, currentUser);
                UiHelper.setActiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setActiveIndicator(extraShowsImage, currentUser);
                UiHelper.setActiveIndicator(premiumImage, currentUser);
                UiHelper.setActiveIndicator(onlineImage, currentUser);
                UiHelper.setActiveIndicator(popularImage, currentUser);
            }else if(currentUser.getPhotos().size() == 4){
                // activate all indicators
                UiHelper.setActiveIndicator(riseUpImage, currentUser);
                UiHelper.setActiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setActiveIndicator(extraShowsImage, currentUser);
                UiHelper.setActiveIndicator(premiumImage, currentUser);
                UiHelper.setActiveIndicator(onlineImage, currentUser);
                UiHelper.setActiveIndicator(popularImage, currentUser);
            }else if(currentUser.getPhotos().size() == 5){
                // activate all indicators
                UiHelper.setActiveIndicator(riseUpImage, currentUser);
                UiHelper.setActiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setActiveIndicator(extraShowsImage, currentUser);
                UiHelper.setActiveIndicator(premiumImage, currentUser);
                UiHelper.setActiveIndicator(onlineImage, currentUser);
                UiHelper.setActiveIndicator(popularImage, currentUser);
            }else if(currentUser.getPhotos().size() > 5){
                // activate all indicators
                UiHelper.setActiveIndicator(riseUpImage, currentUser);
                UiHelper.setActiveIndicator(moreVisitsImage, currentUser);
                UiHelper.setActiveIndicator(extraShowsImage, currentUser);
                UiHelper.setActiveIndicator(premiumImage, currentUser);
                UiHelper.setActiveIndicator(onlineImage, currentUser);
                UiHelper.setActiveIndicator(popularImage, currentUser);
            }

            // Every boost below follows the same rule: a null or past expiry date leaves the
            // button enabled with its layout text, and a future date disables it, shrinks the text
            // and shows the localized active-until label with the formatted date. For example, a
            // move-to-top date one week ahead locks the button with that date, while yesterday's
            // date enables it again.
            if(currentUser.getMoveToTop() != null && new Date().before(currentUser.getMoveToTop())){
                riseUpButton.setEnabled(false);
                riseUpButton.setTextSize(15);
                riseUpButton.setText(String.format("%s: %s", getString(R.string.active_until), UiHelper.formatDate(currentUser.getMoveToTop())));
            }else{
                riseUpButton.setEnabled(true);
            }

            if(currentUser.getMoreVisits() != null && new Date().before(currentUser.getMoreVisits())){
                moreVisitsButton.setEnabled(false);
                moreVisitsButton.setTextSize(15);
                moreVisitsButton.setText(String.format("%s: %s", getString(R.string.active_until), UiHelper.formatDate(currentUser.getMoreVisits())));
            }else{
                moreVisitsButton.setEnabled(true);
            }

            if(currentUser.getExtraShows() != null && new Date().before(currentUser.getExtraShows())){
                extraShowsButton.setEnabled(false);
                extraShowsButton.setTextSize(15);
                extraShowsButton.setText(String.format("%s: %s", getString(R.string.active_until), UiHelper.formatDate(currentUser.getExtraShows())));
            }else{
                extraShowsButton.setEnabled(true);
            }

            // The lifetime flag is checked before the premium date, so a lifetime user always sees
            // the lifetime label whatever date is stored.
            if(currentUser.getBoolean("premium_lifetime")){
                premiumButton.setEnabled(false);
                premiumButton.setTextSize(15);
                premiumButton.setText(getString(R.string.lifetime));
            }else if(currentUser.getPremiumDate() != null && new Date().before(currentUser.getPremiumDate())){
                premiumButton.setEnabled(false);
                premiumButton.setTextSize(15);
                premiumButton.setText(String.format("%s: %s", getString(R.string.active_until), UiHelper.formatDate(currentUser.getPremiumDate())));
            }else{
                premiumButton.setEnabled(true);
            }

            if(currentUser.getShowOnline() != null && new Date().before(currentUser.getShowOnline())){
                onlineButton.setEnabled(false);
                onlineButton.setTextSize(15);
                onlineButton.setText(String.format("%s: %s", getString(R.string.active_until), UiHelper.formatDate(currentUser.getShowOnline())));
            }else{
                onlineButton.setEnabled(true);
            }

            if(currentUser.getX3Popular() != null && new Date().before(currentUser.getX3Popular())){
                popularButton.setEnabled(false);
                popularButton.setTextSize(15);
                popularButton.setText(String.format("%s: %s", getString(R.string.active_until), UiHelper.formatDate(currentUser.getX3Popular())));
            }else{
                popularButton.setEnabled(true);
            }
        }

        // These locals refer to the same view objects as the fields, so setting their text changes
        // the buttons on screen.
        RadioButton button1 = dayButton1;
        RadioButton button2 = dayButton2;
        RadioButton button3 = dayButton3;
        RadioButton button4 = dayButton4;
        RadioButton button5 = dayButton5;
        RadioButton button6 = dayButton6;
        RadioButton buttonToday = todayButton;

        // Get current date
        Calendar dateOfButton = Calendar.getInstance();
        dateOfButton.setTime(new Date());
        Calendar current = Calendar.getInstance();
        dateOfButton.set(dateOfButton.get(Calendar.YEAR), dateOfButton.get(Calendar.MONTH), dateOfButton.get(Calendar.DAY_OF_MONTH));

        // The buttons run oldest first: button1 shows the day six days ago and button6 shows
        // yesterday. On March 2 of a non-leap year they read 24, 25, 26, 27, 28 and 1.
        button1.setText(String.valueOf(dayOfMonthBefore(6)));
        button2.setText(String.valueOf(dayOfMonthBefore(5)));
        button3.setText(String.valueOf(dayOfMonthBefore(4)));
        button4.setText(String.valueOf(dayOfMonthBefore(3)));
        button5.setText(String.valueOf(dayOfMonthBefore(2)));
        button6.setText(String.valueOf(dayOfMonthBefore(1)));
        // Compares the day of month of the two calendars; when they match, the today button gets
        // the localized today string from the application context, otherwise it keeps its layout
        // text.
        if ((current.get(Calendar.DATE) - dateOfButton.get(Calendar.DATE)) == 0) {
            buttonToday.setText(Application.getInstance().getBaseContext().getString(R.string.popularity_today));
        }

        // Logs each state change by name and toggles the compact toolbar summary; states other
        // than 1 and 2 leave its visibility as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                Log.d("STATE", AppBarStates.stateName(state));

                // Hide the toolbar popularity summary in state 1, show it again in state 2
                if (state == 1) {
                    toolbarPopularityContainer.setVisibility(View.INVISIBLE);
                } else if (state == 2) {
                    toolbarPopularityContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // Day of month the given number of days before today, across month boundaries
    private static int dayOfMonthBefore(int days) {
        // Calendar.add carries into the previous month and year, so on January 3 going back 6 days
        // gives December 28 and the method returns 28.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day.get(Calendar.DATE);
    }


    public RewardedAd loadRewardedAd(){

        // The two callbacks keep the button's enabled state in step with whether rewardedAd is
        // null, so the button is on only while an ad is held.
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                freeCreditsButton.setEnabled(false);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                freeCreditsButton.setEnabled(true);
                rewardedAd = ad;
            }
        };

        // The ad unit id comes from shared configuration, and the request carries no extra
        // targeting.
        String unitId = RaveConfig.rewardedAdUnitId;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, unitId, adRequest, callback
        );

        // RewardedAd.load returns before either callback runs, so this returns whatever rewardedAd
        // held at call time, which is null on the first load from onCreate; the loaded ad reaches
        // the field only through onAdLoaded.
        return rewardedAd;
    }

    /**
     * Built during construction with this activity and code 0, before onCreate, so it can be
     * handed to the day buttons as soon as they are bound.
     */
    public View.OnClickListener dayClickListener = new DoneListener(this, 0);

    /**
     * Prices by feature name are RISE_UP 50, GET_MORE_VISITS, ADD_EXTRA_SHOWS and SHOW_IM_ONLINE
     * 100 each, and 3X_POPULAR 200, compared with at least, so exactly 50 credits qualifies for
     * RISE_UP. With enough credit the name goes to AppUtils.openPayments; with too little, or for
     * any other name, PaymentsActivity opens with the name under the PAYMENT_TYPE extra. For
     * example, with 120 credits GET_MORE_VISITS takes the first path and 3X_POPULAR the second.
     */
    public void openFeature(String featureName){
        if(featureName.equals("RISE_UP") && currentUser.getCredit() >= 50){
            AppUtils.openPayments(this, featureName);

        }else if(featureName.equals("GET_MORE_VISITS") && currentUser.getCredit() >= 100){
            AppUtils.openPayments(this, featureName);

        }else if(featureName.equals("ADD_EXTRA_SHOWS") && currentUser.getCredit() >= 100){
            AppUtils.openPayments(this, featureName);

        }else if(featureName.equals("SHOW_IM_ONLINE") && currentUser.getCredit() >= 100){
            AppUtils.openPayments(this, featureName);

        }else if(featureName.equals("3X_POPULAR") && currentUser.getCredit() >= 200){
            AppUtils.openPayments(this, featureName);

        }else{
            // Open payment window
            AppUtils.openActivityWithExtra(this, PaymentsActivity.class, "PAYMENT_TYPE", featureName);
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which finishes this activity.
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the same back handling, and returning true reports
        // the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass, so button states and labels set in onCreate are not
        // refreshed on resume and stay as they were until the activity is created again.
        super.onResume();
    }
}

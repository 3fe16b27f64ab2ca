/*
 * Shows a purchase screen for one paid profile feature, chosen by the "feature_type" intent extra,
 * and applies that feature to the current Parse user. onCreate binds the views and fills in the
 * badge, title, explanation and cost for the type. It then loads the avatar and hands the activate
 * button to an ActionClickListener2 built with this activity. activateFeature shows a loading
 * indicator, writes one expiry field, decrements "credit", and saves in the background with a
 * ResultCallback built with this activity. The featureType field is kept here, but activateFeature
 * takes its own featureType argument.
 */
package dating.inmessage.net.home.connections;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.parse.ParseUser;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.handlers.AppUtils;
import app.model.User;
import app.click.ActionClickListener2;
import app.connections.callbacks.ResultCallback;

public class FeatureActivationActivity extends AppCompatActivity {

    /**
     * The Parse current user; activateFeature mutates and saves this same instance, so it must be
     * set in onCreate before activation can happen.
     */
    public User currentUser;
    public CircleImageView avatarImage;
    public ImageView typeImage, icon1, icon2, icon3;
    
    public TextView titleText, explainText, costText;
    public AppCompatButton activateButton;
    
    /**
     * Read from the "feature_type" extra; it is null when the extra is absent, and then none of
     * the per-type texts or images are set.
     */
    public String featureType;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feature_activation);
        // The cast assumes the Parse current-user object is a User instance; otherwise a
        // ClassCastException is thrown here.
        currentUser = (User) ParseUser.getCurrentUser();

        featureType = getIntent().getStringExtra("feature_type");

        avatarImage = findViewById(R.id.avatar_img);
        typeImage = findViewById(R.id.type_img);
        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        activateButton = findViewById(R.id.activate_btn);
        titleText = findViewById(R.id.title_txt);
        explainText = findViewById(R.id.explain_txt);
        costText = findViewById(R.id.cost_txt);
        
        // The null check guards the equals calls below; a value matching none of the five types
        // leaves the layout's default texts and icon visibility untouched.
        if (featureType != null) {

            if (featureType.equals("RISE_UP")) {
                typeImage.setImageResource(R.drawable.ic_badge_feature_riseup);
                titleText.setText(getString(R.string.rise_up_title));
                explainText.setText(getString(R.string.rise_up));
                // The displayed cost is a literal per type: 50 credits here, 100 for extra shows,
                // more visits and show online, and 200 for 3X_POPULAR. This line renders as "<cost
                // label>: 50 <credits label>". It is display only; the amount deducted is the
                // feeCredit passed to activateFeature.
                costText.setText(String.format("%s: %s %s", getString(R.string.cost_of_service), 50, getString(R.string.credits_)));
                
                setIconsVisible(false);
            } else if (featureType.equals("ADD_EXTRA_SHOWS")) {
                typeImage.setImageResource(R.drawable.ic_badge_feature_extra_shows);
                titleText.setText(getString(R.string.add_extra_shows_btn));
                explainText.setText(getString(R.string.add_extra_shows_btn_explain));
                costText.setText(String.format("%s: %s %s", getString(R.string.cost_of_service), 100, getString(R.string.credits_)));

                setIconsVisible(false);
            } else if (featureType.equals("GET_MORE_VISITS")) {
                typeImage.setImageResource(R.drawable.ic_badge_feature_spotlight);
                titleText.setText(getString(R.string.get_more_visits));
                explainText.setText(getString(R.string.get_more_visits_explain));
                costText.setText(String.format("%s: %s %s", getString(R.string.cost_of_service), 100, getString(R.string.credits_)));

                setIconsVisible(false);
            } else if (featureType.equals("SHOW_IM_ONLINE")) {
                typeImage.setImageResource(R.drawable.ic_badge_feature_attention_boost);
                titleText.setText(getString(R.string.show_im_online));
                explainText.setText(getString(R.string.show_im_online_explain));
                costText.setText(String.format("%s: %s %s", getString(R.string.cost_of_service), 100, getString(R.string.credits_)));

                setIconsVisible(false);
            } else if (featureType.equals("3X_POPULAR")) {
                titleText.setText(getString(R.string.get_3x_more_popular));
                explainText.setText(getString(R.string.get_3x_more_popular_explain));
                costText.setText(String.format("%s: %s %s", getString(R.string.cost_of_service), 200, getString(R.string.credits_)));

                setIconsVisible(true);
            }

        }

        AppUtils.loadAvatar(currentUser, avatarImage);

        // This activity and the value 3 are passed to ActionClickListener2, where the click
        // handling is done.
        activateButton.setOnClickListener(new ActionClickListener2(this, 3));
    }
    
    // Stores the feature's expiry on the user and deducts its cost from the user's credit.
    public void activateFeature(String featureType, int feeCredit, int duration) {
        // The loading indicator is shown before any change and is not hidden in this method.
        AppUtils.showLoading(this, false);
        
        // Each recognized type writes an expiry from AppUtils.expiryDate(duration) under its own
        // key and decrements "credit". The types are distinct strings, so the three if-chains
        // match at most one branch. featureType must not be null, or equals throws a
        // NullPointerException.
        if (featureType.equals("RISE_UP")) {
            currentUser.put("moveToTop", AppUtils.expiryDate(duration));
            // A negative increment lowers the stored value: credit 120 with feeCredit 50 becomes
            // 70. No check here ensures that credit covers the fee.
            currentUser.increment("credit", -feeCredit);
        } else if (featureType.equals("GET_MORE_VISITS")) {
            currentUser.put("getMoreVisits", AppUtils.expiryDate(duration));
            currentUser.increment("credit", -feeCredit);
        }
        
        if (featureType.equals("ADD_EXTRA_SHOWS")) {
            currentUser.put("extraShows", AppUtils.expiryDate(duration));
            currentUser.increment("credit", -feeCredit);
        } else if (featureType.equals("SHOW_IM_ONLINE")) {
            currentUser.put("showOnline", AppUtils.expiryDate(duration));
            currentUser.increment("credit", -feeCredit);
        }
        
        if (featureType.equals("3X_POPULAR")) {
            currentUser.put("x3popular", AppUtils.expiryDate(duration));
            currentUser.increment("credit", -feeCredit);
        }
        
        // The save runs even when no branch matched, and then it stores no feature change. The
        // outcome goes to a ResultCallback built with this activity and 0.
        currentUser.saveInBackground(new ResultCallback(this, 0));
    }
    
    // Shows the three icons instead of the single type image when visible is true.
    public void setIconsVisible (boolean visible) {
        // Either the single badge or the three icons are shown, never both; GONE is used so the
        // hidden views take no layout space.
        if (visible) {
            typeImage.setVisibility(View.GONE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.VISIBLE);
        } else {
            typeImage.setVisibility(View.VISIBLE);
            icon1.setVisibility(View.GONE);
            icon2.setVisibility(View.GONE);
            icon3.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onBackPressed() {
        // finish() closes the screen directly instead of calling the superclass handler.
        finish();
    }
    
}

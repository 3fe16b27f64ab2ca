/*
 * Home screen that swaps one tab fragment at a time into R.id.frame_layout as bottom navigation
 * items are selected, starting on the encounters card stack. setToolbar and updateNavigation are
 * public so the shown tab can set the toolbar title, its two icons and a navigation badge;
 * setToolbar stores the tab key in currentTab and binds the left icon to onActionClick with that
 * key. onCreate starts listening for incoming calls and onDestroy stops it, while onResume and
 * onRequestPermissionsResult route permission handling through PermissionManager.
 */
package dating.inmessage.net.home;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.click.OptionClickListener2;
import app.connections.callbacks.ConnectionsFragment;
import app.handlers.AppUtils;
import app.home.ui.FilterClickListener;
import app.live.callbacks.LiveBroadcastFragment;
import app.model.User;
import app.tasks.ActivityCallbacks;
import app.tasks2.TaskCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallManager;
import dating.inmessage.net.home.encounters.LikedYouActivity;
import dating.inmessage.net.home.live.WalletActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.settings.SettingsActivity;

import helpers.PreferencesHelper;

import home.callback.CardStackFragment;

import listeners.MyProfileFragment;

import nearby.NearbyFragment;

import permissions.PermissionManager;

import view.ViewCallback;

/**
 * The home screen: a toolbar whose actions follow the shown tab, the tab content in
 * R.id.frame_layout, and a bottom navigation that moves between the five tabs.
 */
public class HomeActivity extends AppCompatActivity {

    public static int defaultValue = 0;

    public User currentUser;
    public PreferencesHelper preferences;
    public Dialog dialog;

    public BottomNavigationView navigation;
    public TextView titleText;
    public ImageView actionView;
    public ImageView filterView;
    public ImageView rewindButton;
    /**
     * Holds the tab key last passed to setToolbar, such as "ENCOUNTERS"; it stays empty until a
     * tab sets the toolbar.
     */
    public String currentTab = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        currentUser = User.getCurrent();
        preferences = new PreferencesHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because titleText shows the tab name instead.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleText = findViewById(R.id.toolbar_title);
        actionView = findViewById(R.id.toolbar_action);
        filterView = findViewById(R.id.toolbar_filter);
        rewindButton = findViewById(R.id.rewind);
        rewindButton.setVisibility(View.GONE);

        navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // Only on first creation: after a configuration change the fragment manager restores the
        // shown tab, and replacing it here would reset it to encounters.
        if (savedInstanceState == null) {
            showTab(R.id.nav_encounters);
        }

        // listenForIncoming returns early when a subscription already exists or the user is null;
        // stopListening in onDestroy clears it, so a later home screen can subscribe again.
        CallManager.listenForIncoming(this, currentUser);

        // A profile without photos is asked for one; the button opens the uploads screen.
        if (currentUser != null && currentUser.getPhotos().isEmpty()) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_home_upload);
            dialog.findViewById(R.id.upload_photo).setOnClickListener(new OptionClickListener2(this, 3));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached again on every resume; results reach it through onRequestPermissionsResult
        // below.
        PermissionManager.INSTANCE.attach(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        CallManager.stopListening();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a new fragment for the selected item; any id not matched, including nav_encounters,
     * falls back to CardStackFragment. The rewind button is hidden on every switch.
     */
    public void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_nearby) {
            fragment = new NearbyFragment();
        } else if (itemId == R.id.nav_live) {
            fragment = new LiveBroadcastFragment();
        } else if (itemId == R.id.nav_connections) {
            fragment = new ConnectionsFragment();
        } else if (itemId == R.id.nav_profile) {
            fragment = new MyProfileFragment();
        } else {
            fragment = new CardStackFragment();
        }
        rewindButton.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    /**
     * Sets the toolbar for a tab: its title, the left action icon and the right (filter) icon. An
     * icon of 0 hides that action.
     */
    public void setToolbar(int actionIcon, int filterIcon, String tab) {
        currentTab = tab;
        // Any key not listed, including "MY_PROFILE", gets the profile title.
        switch (tab) {
            case "ENCOUNTERS": titleText.setText(R.string.home_tab_encounters); break;
            case "NEAR_BY": titleText.setText(R.string.home_tab_nearby); break;
            case "STREAMING": titleText.setText(R.string.home_tab_live); break;
            case "CONNECTIONS": titleText.setText(R.string.home_tab_connections); break;
            default: titleText.setText(R.string.home_tab_profile); break;
        }
        if (actionIcon != 0) {
            actionView.setImageResource(actionIcon);
            actionView.setVisibility(View.VISIBLE);
            // The lambda captures this tab, so a click acts for the tab that set the icon.
            actionView.setOnClickListener(v -> onActionClick(tab));
        } else {
            actionView.setVisibility(View.GONE);
        }
        if (filterIcon != 0) {
            filterView.setImageResource(filterIcon);
            filterView.setVisibility(View.VISIBLE);
            filterView.setOnClickListener(new FilterClickListener(this, tab, 1));
        } else {
            filterView.setVisibility(View.GONE);
        }
        // The filter is pointed out once, the first time the encounters tab shows.
        if (tab.equals("ENCOUNTERS") && !getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                .getBoolean("IS_ENCOUNTERS_SHOWCASE_SHOWED", false)) {
            ViewCallback callback = new ActivityCallbacks(this, 0);
            // Posted so it runs after the current layout pass, once the filter icon's visibility
            // set above has taken effect.
            filterView.post(() -> callback.accept(filterView));
        }
    }

    /**
     * Sets the toolbar for a tab with no left action, and shows count as the badge of the tab's
     * navigation item (0 removes it).
     */
    public void updateNavigation(int count, int filterIcon, String tab) {
        setToolbar(0, filterIcon, tab);
        // Any tab other than "NEAR_BY" puts the badge on the connections item; updateNavigation(3,
        // icon, "CONNECTIONS") shows 3 there, and a count of 0 or less removes it.
        int itemId = tab.equals("NEAR_BY") ? R.id.nav_nearby : R.id.nav_connections;
        if (count > 0) {
            navigation.getOrCreateBadge(itemId).setNumber(count);
        } else {
            navigation.removeBadge(itemId);
        }
    }

    public void onActionClick(String tab) {
        switch (tab) {
            case "ENCOUNTERS":
                if (currentUser.isPremium()) {
                    AppUtils.openActivity(this, LikedYouActivity.class);
                } else {
                    // A non-premium user is sent to payments instead, with the payment and premium
                    // type strings as extras.
                    AppUtils.openActivityWithExtras(this, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM",
                            "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
                }
                break;
            case "STREAMING":
                AppUtils.openActivity(this, WalletActivity.class);
                break;
            case "MY_PROFILE":
                AppUtils.openActivity(this, SettingsActivity.class);
                break;
            // "NEAR_BY" and "CONNECTIONS" have no action; updateNavigation passes 0 for their
            // action icon, so it is hidden anyway.
            default:
                break;
        }
    }

    /**
     * Points the user at the filter action once; closing the hint records it as shown.
     */
    public void filterShowCase(View target) {
        // Returns when the activity is finishing, where a dialog could not be shown, or when the
        // target is no longer visible.
        if (isFinishing() || target.getVisibility() != View.VISIBLE) return;
        Dialog showcase = new Dialog(this);
        showcase.setContentView(R.layout.dialog_filter_showcase);
        showcase.findViewById(R.id.showcase_ok).setOnClickListener(v -> showcase.dismiss());
        // Runs on every dismissal, whether through the OK button or by cancelling.
        showcase.setOnDismissListener(d -> new TaskCallback(this, 0).c(target));
        showcase.show();
    }
}

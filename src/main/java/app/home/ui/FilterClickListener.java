/*
 * Handles taps for the home screen's filters and for notifications, with the int type picking the
 * branch. Type 0 opens a notification author's profile. Type 1 takes a section name from
 * HomeActivity and either builds a filter top sheet for that section or opens the edit-profile
 * screen. Any other type closes the nearby filter sheet and opens manual location entry. In the
 * NEAR_BY branch, a type 2 instance is created and attached to the sheet's location field, passing
 * the fragment whose progressDialog it later closes; this is why that field is set before the type
 * 2 listener exists. Each filter sheet fills its controls from the current user. Its listeners
 * then write changes back to that user, and the confirm button applies them.
 */
package app.home.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.handlers.AppUtils;
import app.handlers.DialogUtils;

import app.click.ActionClickListener2;
import app.click.MultiClickListener;

import app.live.callbacks.LiveBroadcastFragment;
import app.live.callbacks.RadioPreferenceListener;
import app.live.callbacks.ReplaceFragmentClickListener;

import app.model.LiveMessage;
import app.model.User;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.modules.rangeBarView.RangeSeekBar;
import dating.inmessage.net.modules.topsheet.TopSheetDialog;

import home.callback.AgeRangeListener;
import home.callback.CardStackFragment;
import home.callback.DistanceRangeListener;
import home.callback.PrefGenderListener;

import listeners.MyProfileFragment;

import nearby.FilterCheckListener;
import nearby.GenderCheckListener;
import nearby.NearbyFragment;
import nearby.ShowNearbyClickListener;

import java.util.Locale;
import java.util.Objects;

public final class FilterClickListener implements View.OnClickListener {
    // Selects which click variant this instance handles.
    public final int type;
    /**
     * Cast per branch to NotificationAdapter, HomeActivity or NearbyFragment.
     */
    public final Object owner;
    /**
     * Cast per branch to LiveMessage, a section name String, or an Activity.
     */
    public final Object argument;

    public FilterClickListener(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 and type 1 are handled explicitly; every other value falls through to the manual
        // location branch.
        switch (this.type) {
            case 0:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.owner;
                // The author id is read from this message and compared with the current user's id.
                LiveMessage message = (LiveMessage) this.argument;
                Objects.requireNonNull(notificationAdapter);
                // Tapping a notification you wrote yourself does nothing; any other author's
                // profile opens.
                if (!message.getAuthorId().equals(User.getCurrent().getObjectId())) {
                    Activity activity = notificationAdapter.activity;
                    DialogUtils.openProfile(activity, message.getAuthor(), false);
                    return;
                }
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                String str = (String) this.argument;
                int value = HomeActivity.defaultValue;
                Objects.requireNonNull(homeActivity);
                // The section name decides which sheet is built. The names checked are NEAR_BY,
                // ENCOUNTERS, MY_PROFILE and STREAMING; any other string returns without doing
                // anything.
                boolean equals = str.equals("NEAR_BY");
                if (equals) {
                    // The fragment instance here is only a holder for the sheet and the listeners'
                    // shared state. It is not added to the activity.
                    NearbyFragment nearbyFragment = new NearbyFragment();
                    User user = homeActivity.currentUser;
                    // The top sheet is stored on the fragment so that the decline, confirm and
                    // location listeners can reach and close it later.
                    nearbyFragment.progressDialog = new TopSheetDialog(homeActivity);
                    nearbyFragment.progressDialog.setContentView(R.layout.layout_nearby_filter);
                    nearbyFragment.progressDialog.behavior.setState(3);
                    // The sheet can be dismissed with back and by a tap outside it. Both flags are
                    // set, and the sheet is shown before its views are looked up.
                    nearbyFragment.progressDialog.setCancelable(true);
                    nearbyFragment.progressDialog.show();
                    nearbyFragment.progressDialog.setCanceledOnTouchOutside(true);
                    // Every view is looked up from the sheet's own content, so these lookups only
                    // work after setContentView above.
                    ProgressBar progressBar2 = nearbyFragment.progressDialog.findViewById(R.id.loading);
                    LinearLayout linearLayout = nearbyFragment.progressDialog.findViewById(R.id.content);
                    FrameLayout frameLayout = nearbyFragment.progressDialog.findViewById(R.id.locationInput);
                    TextView textView = nearbyFragment.progressDialog.findViewById(R.id.cityLabel);
                    TextView textView2 = nearbyFragment.progressDialog.findViewById(R.id.rangeBarLabel);
                    RadioGroup radioGroup = nearbyFragment.progressDialog.findViewById(R.id.gender_radio_group);
                    RadioGroup radioGroup2 = nearbyFragment.progressDialog.findViewById(R.id.filter_radio_group);
                    ImageView imageView = nearbyFragment.progressDialog.findViewById(R.id.filter_decline);
                    ImageView imageView2 = nearbyFragment.progressDialog.findViewById(R.id.filter_confirm);
                    RangeSeekBar rangeSeekBar = (RangeSeekBar) nearbyFragment.progressDialog.findViewById(R.id.rangeBar);
                    TextView textView3 = nearbyFragment.progressDialog.findViewById(R.id.rangeBarDistanceLabel);
                    RangeSeekBar rangeSeekBar2 = (RangeSeekBar) nearbyFragment.progressDialog.findViewById(R.id.rangeBar_distance);
                    RadioButton radioButton = nearbyFragment.progressDialog.findViewById(R.id.radio_male);
                    RadioButton radioButton2 = nearbyFragment.progressDialog.findViewById(R.id.radio_female);
                    RadioButton radioButton3 = nearbyFragment.progressDialog.findViewById(R.id.radio_both);
                    RadioButton radioButton4 = nearbyFragment.progressDialog.findViewById(R.id.radio_filter_all);
                    RadioButton radioButton5 = nearbyFragment.progressDialog.findViewById(R.id.radio_filter_online);
                    RadioButton radioButton6 = nearbyFragment.progressDialog.findViewById(R.id.radio_filter_new);
                    // The content is hidden and the spinner shown while the controls are filled.
                    // Both are swapped back further down once the radio buttons are set.
                    linearLayout.setVisibility(View.INVISIBLE);
                    progressBar2.setVisibility(View.VISIBLE);
                    // When the user has the location-preference flag set or has no saved location,
                    // the label shows the generic people-nearby text; otherwise it shows the
                    // stored location.
                    if (user.isLocationPrefType() || user.getLocation().isEmpty()) {
                        textView.setText(Application.getInstance().getBaseContext().getString(R.string.people_nearby));
                    } else {
                        textView.setText(user.getLocation());
                    }
                    if (rangeSeekBar != null) {
                        rangeSeekBar.setSeekBarMode(2);
                        // The age bar covers 18 to 80. Mode 2 is paired here with a min and max
                        // selection taken from the user's preferred ages.
                        rangeSeekBar.setRange(18.0f, 80.0f);
                        rangeSeekBar.setSelectedRange(user.getPrefMinAge(), user.getPrefMaxAge());
                        rangeSeekBar.setTickMarkMode(0);
                        rangeSeekBar.setTickMarkGravity(1);
                    }
                    if (rangeSeekBar2 != null) {
                        rangeSeekBar2.setSeekBarMode(1);
                        // The distance bar covers 20 to 1000. Mode 1 is paired with a single
                        // value, the user's distance filter.
                        rangeSeekBar2.setRange(20.0f, 1000.0f);
                        rangeSeekBar2.setValue(user.getDistanceFilter());
                        rangeSeekBar2.setTickMarkMode(0);
                        rangeSeekBar2.setTickMarkGravity(1);
                    }
                    if (textView2 != null) {
                        // The label shows the age span with US digits, for example min 25 and max
                        // 40 give "25 - 40".
                        textView2.setText(String.format(Locale.US, "%d - %d", user.getPrefMinAge(), user.getPrefMaxAge()));
                    }
                    if (textView3 != null) {
                        // The distance filter is put into the distance_range_filter resource
                        // pattern, using Locale.US for digit formatting.
                        textView3.setText(String.format(Locale.US, Application.getInstance().getBaseContext().getString(R.string.distance_range_filter), user.getDistanceFilter()));
                    }
                    // The refresh runs asynchronously. The reads below use the values the local
                    // user object already holds, not the refreshed ones.
                    user.fetchInBackground();
                    String prefGender = user.getPrefGender();
                    // A user with no preferred gender makes this throw NullPointerException. The
                    // sheet is already on screen at that point.
                    Objects.requireNonNull(prefGender);
                    // 65535 is the char maximum and matches none of the checks below, so an
                    // unknown gender leaves every gender button unchecked.
                    char c10 = 65535;
                    // The hash picks a candidate string and equals confirms it. female maps to 0,
                    // both to 1, male to 2, and anything else stays at 65535.
                    switch (prefGender.hashCode()) {
                        case -1278174388:
                            if (prefGender.equals("female")) {
                                c10 = 0;
                                break;
                            }
                            break;
                        case 3029889:
                            if (prefGender.equals("both")) {
                                c10 = 1;
                                break;
                            }
                            break;
                        case 3343885:
                            if (prefGender.equals("male")) {
                                c10 = 2;
                                break;
                            }
                            break;
                    }
                    // 0 checks the female button, 1 checks both and 2 checks male.
                    if (c10 != 0) {
                        if (c10 == 1) {
                            radioButton3.setChecked(true);
                        } else if (c10 == 2) {
                            radioButton.setChecked(true);
                        }
                    } else {
                        radioButton2.setChecked(true);
                    }
                    // A user without prefStatus is treated as "all".
                    String string = user.getString("prefStatus") != null ? user.getString("prefStatus") : "all";
                    Objects.requireNonNull(string);
                    c10 = 65535;
                    // online maps to 0, all to 1 and new to 2; any other status leaves the filter
                    // buttons unchecked.
                    switch (string) {
                        case "online":
                            c10 = 0;
                            break;
                        case "all":
                            c10 = 1;
                            break;
                        case "new":
                            c10 = 2;
                            break;
                        default:
                            break;
                    }
                    if (c10 == 0) {
                        radioButton5.setChecked(true);
                    } else if (c10 == 1) {
                        radioButton4.setChecked(true);
                    } else if (c10 == 2) {
                        radioButton6.setChecked(true);
                    }
                    // The controls are now filled, so the content replaces the spinner.
                    linearLayout.setVisibility(View.VISIBLE);
                    progressBar2.setVisibility(View.GONE);
                    if (radioGroup != null) {
                        // The listeners are attached only after the initial setChecked calls, so
                        // filling the buttons does not count as a change made by the user.
                        radioGroup.setOnCheckedChangeListener(new GenderCheckListener(user));
                    }
                    if (radioGroup2 != null) {
                        // FilterCheckListener variant 0 receives the same user object whose
                        // prefStatus was read above.
                        radioGroup2.setOnCheckedChangeListener(new FilterCheckListener(user, 0));
                    }
                    // The age and distance listeners receive the label they update and the user
                    // they change, with the fragment passed to both.
                    rangeSeekBar.setOnRangeChangedListener(new AgeRangeListener(nearbyFragment, textView2, user));
                    rangeSeekBar2.setOnRangeChangedListener(new DistanceRangeListener(nearbyFragment, textView3, user));
                    if (imageView != null) {
                        // MultiClickListener variant 2 on the decline icon receives the nearby
                        // fragment.
                        imageView.setOnClickListener(new MultiClickListener(nearbyFragment, 2));
                    }
                    if (imageView2 != null) {
                        // The confirm icon gets the fragment, the user and the activity, for use
                        // by ShowNearbyClickListener.
                        imageView2.setOnClickListener(new ShowNearbyClickListener(nearbyFragment, user, homeActivity));
                    }
                    if (frameLayout != null) {
                        // A type 2 instance of this class: its tap cancels this sheet through
                        // nearbyFragment.progressDialog and then opens ManualLocationActivity from
                        // homeActivity.
                        frameLayout.setOnClickListener(new FilterClickListener(nearbyFragment, homeActivity, 2));
                        return;
                    }
                    return;
                } else if (str.equals("ENCOUNTERS")) {
                    CardStackFragment cardStackFragment = new CardStackFragment();
                    User user2 = homeActivity.currentUser;
                    // Stored on the fragment; the type 1 ProfileClickListener set on the confirm
                    // icon cancels this dialog.
                    cardStackFragment.dialog = new TopSheetDialog(homeActivity);
                    cardStackFragment.dialog.setContentView(R.layout.layout_encounters_filter);
                    cardStackFragment.dialog.behavior.setState(3);
                    cardStackFragment.dialog.setCancelable(true);
                    cardStackFragment.dialog.show();
                    cardStackFragment.dialog.setCanceledOnTouchOutside(true);
                    ProgressBar progressBar3 = cardStackFragment.dialog.findViewById(R.id.loading);
                    LinearLayout linearLayout2 = cardStackFragment.dialog.findViewById(R.id.content);
                    TextView textView4 = cardStackFragment.dialog.findViewById(R.id.rangeBarLabel);
                    RadioGroup radioGroup3 = cardStackFragment.dialog.findViewById(R.id.gender_radio_group);
                    ImageView imageView3 = cardStackFragment.dialog.findViewById(R.id.filter_decline);
                    ImageView imageView4 = cardStackFragment.dialog.findViewById(R.id.filter_confirm);
                    RangeSeekBar rangeSeekBar3 = (RangeSeekBar) cardStackFragment.dialog.findViewById(R.id.rangeBar);
                    TextView textView5 = cardStackFragment.dialog.findViewById(R.id.rangeBarDistanceLabel);
                    RangeSeekBar rangeSeekBar4 = (RangeSeekBar) cardStackFragment.dialog.findViewById(R.id.rangeBar_distance);
                    RadioButton radioButton7 = cardStackFragment.dialog.findViewById(R.id.radio_male);
                    RadioButton radioButton8 = cardStackFragment.dialog.findViewById(R.id.radio_female);
                    RadioButton radioButton9 = cardStackFragment.dialog.findViewById(R.id.radio_both);
                    // Content is hidden during filling and shown again below, as in the nearby
                    // sheet.
                    linearLayout2.setVisibility(View.INVISIBLE);
                    progressBar3.setVisibility(View.VISIBLE);
                    // The same age range of 18 to 80 and distance range of 20 to 1000 as the
                    // nearby sheet, from the same user fields.
                    if (rangeSeekBar3 != null) {
                        rangeSeekBar3.setSeekBarMode(2);
                        rangeSeekBar3.setRange(18.0f, 80.0f);
                        rangeSeekBar3.setSelectedRange(user2.getPrefMinAge(), user2.getPrefMaxAge());
                        rangeSeekBar3.setTickMarkMode(0);
                        rangeSeekBar3.setTickMarkGravity(1);
                    }
                    if (rangeSeekBar4 != null) {
                        rangeSeekBar4.setSeekBarMode(1);
                        rangeSeekBar4.setRange(20.0f, 1000.0f);
                        rangeSeekBar4.setValue(user2.getDistanceFilter());
                        rangeSeekBar4.setTickMarkMode(0);
                        rangeSeekBar4.setTickMarkGravity(1);
                    }
                    if (textView4 != null) {
                        textView4.setText(String.format(Locale.US, "%d - %d", user2.getPrefMinAge(), user2.getPrefMaxAge()));
                    }
                    if (textView5 != null) {
                        textView5.setText(String.format(Locale.US, Application.getInstance().getBaseContext().getString(R.string.distance_range_filter), user2.getDistanceFilter()));
                    }
                    // This is an asynchronous refresh, so the gender read right after it uses
                    // local values.
                    user2.fetchInBackground();
                    String prefGender2 = user2.getPrefGender();
                    Objects.requireNonNull(prefGender2);
                    char c11 = 65535;
                    switch (prefGender2.hashCode()) {
                        case -1278174388:
                            if (prefGender2.equals("female")) {
                                c11 = 0;
                                break;
                            }
                            break;
                        case 3029889:
                            if (prefGender2.equals("both")) {
                                c11 = 1;
                                break;
                            }
                            break;
                        case 3343885:
                            if (prefGender2.equals("male")) {
                                c11 = 2;
                                break;
                            }
                            break;
                    }
                    // The gender is mapped to buttons as in the nearby sheet: 0 for female, 1 for
                    // both, 2 for male; an unmatched value checks none.
                    if (c11 != 0) {
                        if (c11 == 1) {
                            radioButton9.setChecked(true);
                        } else if (c11 == 2) {
                            radioButton7.setChecked(true);
                        }
                    } else {
                        radioButton8.setChecked(true);
                    }
                    linearLayout2.setVisibility(View.VISIBLE);
                    progressBar3.setVisibility(View.GONE);
                    // PrefGenderListener is used here, while the nearby sheet uses
                    // GenderCheckListener.
                    if (radioGroup3 != null) {
                        radioGroup3.setOnCheckedChangeListener(new PrefGenderListener(user2));
                    }
                    rangeSeekBar3.setOnRangeChangedListener(new AgeRangeListener(cardStackFragment, textView4, user2));
                    rangeSeekBar4.setOnRangeChangedListener(new DistanceRangeListener(cardStackFragment, textView5, user2));
                    if (imageView3 != null) {
                        // ActionClickListener2 variant 4 handles the decline icon.
                        imageView3.setOnClickListener(new ActionClickListener2(cardStackFragment, 4));
                    }
                    if (imageView4 != null) {
                        // ProfileClickListener type 1 closes this dialog, saves the user and puts
                        // a new CardStackFragment into frame_layout.
                        imageView4.setOnClickListener(new ProfileClickListener(cardStackFragment, user2, homeActivity, 1));
                        return;
                    }
                    return;
                } else if (str.equals("MY_PROFILE")) {
                    new MyProfileFragment();
                    // This section opens no sheet; the edit profile screen is started from the
                    // home activity.
                    AppUtils.openActivity(homeActivity, EditProfileActivity.class);
                    return;
                } else if (str.equals("STREAMING")) {
                    // The streaming sheet has only gender controls, with no ranges, labels or
                    // status.
                    LiveBroadcastFragment liveBroadcastFragment = new LiveBroadcastFragment();
                    User user3 = homeActivity.currentUser;
                    liveBroadcastFragment.topSheet = new TopSheetDialog(homeActivity);
                    liveBroadcastFragment.topSheet.setContentView(R.layout.layout_live_filter);
                    liveBroadcastFragment.topSheet.behavior.setState(3);
                    liveBroadcastFragment.topSheet.setCancelable(true);
                    liveBroadcastFragment.topSheet.show();
                    liveBroadcastFragment.topSheet.setCanceledOnTouchOutside(true);
                    ProgressBar progressBar4 = liveBroadcastFragment.topSheet.findViewById(R.id.loading);
                    LinearLayout linearLayout3 = liveBroadcastFragment.topSheet.findViewById(R.id.content);
                    RadioGroup radioGroup4 = liveBroadcastFragment.topSheet.findViewById(R.id.gender_radio_group);
                    ImageView imageView5 = liveBroadcastFragment.topSheet.findViewById(R.id.filter_decline);
                    ImageView imageView6 = liveBroadcastFragment.topSheet.findViewById(R.id.filter_confirm);
                    RadioButton radioButton10 = liveBroadcastFragment.topSheet.findViewById(R.id.radio_male);
                    RadioButton radioButton11 = liveBroadcastFragment.topSheet.findViewById(R.id.radio_female);
                    RadioButton radioButton12 = liveBroadcastFragment.topSheet.findViewById(R.id.radio_both);
                    // Content is shown and the spinner hidden before filling starts, because there
                    // are no ranges or labels to set.
                    linearLayout3.setVisibility(View.VISIBLE);
                    progressBar4.setVisibility(View.GONE);
                    // This is an asynchronous refresh; the gender below is read from the local
                    // user object.
                    user3.fetchInBackground();
                    String prefGender3 = user3.getPrefGender();
                    Objects.requireNonNull(prefGender3);
                    char c12 = 65535;
                    switch (prefGender3.hashCode()) {
                        case -1278174388:
                            if (prefGender3.equals("female")) {
                                c12 = 0;
                                break;
                            }
                            break;
                        case 3029889:
                            if (prefGender3.equals("both")) {
                                c12 = 1;
                                break;
                            }
                            break;
                        case 3343885:
                            if (prefGender3.equals("male")) {
                                c12 = 2;
                                break;
                            }
                            break;
                    }
                    // The mapping is the same as in the other sheets: 0 for female, 1 for both, 2
                    // for male.
                    if (c12 == 0) {
                        radioButton11.setChecked(true);
                    } else if (c12 == 1) {
                        radioButton12.setChecked(true);
                    } else if (c12 == 2) {
                        radioButton10.setChecked(true);
                    }
                    if (radioGroup4 != null) {
                        // RadioPreferenceListener variant 0 receives the user.
                        radioGroup4.setOnCheckedChangeListener(new RadioPreferenceListener(user3, 0));
                    }
                    if (imageView5 != null) {
                        // ScreenClickListener variant 8 handles the decline icon with the live
                        // fragment.
                        imageView5.setOnClickListener(new ScreenClickListener(liveBroadcastFragment, 8));
                    }
                    if (imageView6 != null) {
                        // The confirm icon's listener gets the live fragment, the user and the
                        // home activity.
                        imageView6.setOnClickListener(new ReplaceFragmentClickListener(liveBroadcastFragment, user3, homeActivity));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Reached for any type other than 0 and 1. The NEAR_BY branch creates it with type
                // 2.
                NearbyFragment nearbyFragment2 = (NearbyFragment) this.owner;
                Activity activity2 = (Activity) this.argument;
                // cancel() is called only when the sheet is still showing, before moving to the
                // manual location screen.
                if (nearbyFragment2.progressDialog.isShowing()) {
                    nearbyFragment2.progressDialog.cancel();
                }
                AppUtils.openActivity(activity2, ManualLocationActivity.class);
                return;
        }
    }
}

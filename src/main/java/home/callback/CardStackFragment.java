/*
 * Drives the encounters card stack and turns each card swipe into a new Encounter record. It
 * queries the current user's Encounters and hands the results to ResultDispatchCallback, showing a
 * shimmer while loading and an empty view when there is nothing to show. Location comes first:
 * without a stored geo point, the fragment asks for the location permission and reads the last
 * location instead of loading profiles. A rewarded ad is loaded up front; RewardedAdListener sets
 * rewardEarned, and finishLoading spends it on a right swipe counted as a crush. The callback
 * classes report back through these public fields and methods.
 */
package home.callback;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import listeners.CountCallback2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;

import com.google.android.gms.location.LocationRequest;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import app.config.RaveConfig;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.modules.cardstackview.CardStackLayoutManager;
import dating.inmessage.net.modules.cardstackview.CardStackView;
import com.facebook.shimmer.ShimmerFrameLayout;
import dating.inmessage.net.modules.topsheet.TopSheetDialog;

import app.model.Encounter;
import app.model.User;

import java.util.ArrayList;

import app.home.ui.ActionClickListener;
import app.home.ui.EncountersAdapter;

import app.callbacks.FacebookLinkCallback;
import app.callbacks.MultiSaveCallback;

import app.tasks.ActivityCallbacks;
import app.tasks2.MatchedCallback;


import failure.SettingsFailureListener;


import permissions.PermissionManager;
import permissions.PermissionManager.PermissionCallback;
import permissions.PermissionManager.PermissionDeniedInfo;
import permissions.PermissionManager.PermissionResult;


import cardstack.CardSwipeListener;
import cardstack.SlideAnimation;
import cardstack.SlideDirection;



public class CardStackFragment extends Fragment implements CardSwipeListener {

    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public TopSheetDialog dialog;

    /**
     * Built in onCreate over profiles, so it shows the same list that loadProfiles clears.
     */
    public EncountersAdapter cardAdapter;

    public User currentUser;

    /**
     * When a swipe or rewind is reported, layoutManager.state.topPosition indexes profiles;
     * layoutManager.setting.swipeAnimation is replaced before each programmatic swipe.
     */
    public CardStackView cardStackView;
    public CardStackLayoutManager layoutManager;

    public FusedLocationProviderClient locationClient;
    /**
     * Created in onCreateView and sent to the settings check by checkLocationSettings; it stays
     * null until then.
     */
    public LocationRequest locationRequest;

    /**
     * These layouts switch between three states: loading (emptyLayout, parentLayout and the
     * shimmer), cards (rootLayout) and empty (emptyView).
     */
    public ShimmerFrameLayout shimmerContainer;
    public CardView parentLayout;
    public LinearLayout emptyView, emptyLayout;

    public TextView titleText, briefText;
    public FrameLayout rootLayout;
    public ImageView imageView;
    /**
     * Shared with cardAdapter and created in onCreate, so it exists before onCreateView or
     * setLoading read it.
     */
    public ArrayList<User> profiles;

    /**
     * Holds the last rewarded ad whose load finished; it is null until a load succeeds.
     */
    public RewardedAd interstitialAd;
    /**
     * rewardEarned is set by RewardedAdListener and cleared by finishLoading. isSwiping and
     * swipeRight are set by swipeTopCard. adLoaded follows the outcome of the latest ad load.
     */
    public boolean rewardEarned = false, isSwiping = false, swipeRight = false, adLoaded = false;

    /** Crush sheet (app.home.ui.ClickHandler kind 1) and the state of a crush paid by credits or by an ad. */
    public BottomSheetDialog crushDialog;
    /**
     * adsEnabled starts true; waitingForAd is cleared by finishLoading.
     */
    public boolean adsEnabled = true, isCrush = false, isCrushFromAd = false, waitingForAd = false;
    public Dialog loadingDialog, adDialog;

    /**
     * true shows the loading layout; false ends it, showing the cards, or the empty view when
     * there are none.
     */
    public final void setLoading(boolean loading) {
        // Worked case: setLoading(false) with three profiles calls showEmptyState(true), which
        // shows rootLayout; with no profiles it calls showEmptyState(false), which shows
        // emptyView.
        if (loading) {
            showLoading();
        } else {
            showEmptyState(!profiles.isEmpty());
        }
    }

    /**
     * The rewarded ad was closed while a crush waited for it: with the reward earned, the top card
     * is swiped as a crush paid by the ad.
     */
    public final void finishLoading(boolean fromAd) {
        // The wait ends whether or not the reward came, and any open crush sheet is closed first.
        waitingForAd = false;
        if (crushDialog != null && crushDialog.isShowing()) {
            crushDialog.dismiss();
        }
        if (rewardEarned) {
            // The flag is reset before swiping, so a later finishLoading without a new reward
            // swipes nothing.
            rewardEarned = false;
            isCrush = true;
            isCrushFromAd = fromAd;
            swipeTopCard(true);
        }
    }

    /** Reading the last location failed: the empty view asks for the location. */
    public final void handleFailure() {
        // showEmptyState(false) shows emptyView and hides the cards; the location icon and texts
        // then replace its content.
        showEmptyState(false);
        imageView.setImageResource(R.drawable.ic_location);
        titleText.setText(R.string.loca_n_found);
        briefText.setText(R.string.permissin_in_location);
    }

    /** No last location is known yet: the empty view asks for the location. */
    public final void onLocationMissing() {
        handleFailure();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the adapter and the later callbacks get a non-null
        // list.
        profiles = new ArrayList<>();
        cardAdapter = new EncountersAdapter(profiles, this);
    }

    @Override
    public void onCardAppeared(View view, int position) { }

    @Override
    public void onCardCanceled() { }

    @Override
    public void onCardDisappeared(View view, int position) { }

    @Override
    public void onCardDragging(SlideDirection direction, float ratio) { }

    @Override
    public void onCardSwiped(SlideDirection direction) {
        // The swiped profile is read one below the top index: with topPosition 3, it is
        // profiles.get(2).
        final User user = profiles.get(layoutManager.state.topPosition - 1);
        if (direction == SlideDirection.Left) {
            if (getActivity() != null) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                CardStackLayoutManager manager = layoutManager;
                CardStackView stackView = cardStackView;
                // A left swipe can be undone: the activity's rewind button appears and is wired to
                // this manager and view with action kind 2.
                homeActivity.rewindButton.setVisibility(View.VISIBLE);
                homeActivity.rewindButton.setOnClickListener(new ActionClickListener(
                        homeActivity, manager, stackView, 2));
            }
            // Records an Encounter with the flags false, true; FacebookLinkCallback kind 1
            // receives the result.
            Encounter.create(currentUser, user, false, true, new FacebookLinkCallback(this, user, 1));
        } else if (direction == SlideDirection.Right) {
            if (getActivity() != null) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                // A right swipe hides the rewind button, so no rewind is offered until the next
                // left swipe.
                homeActivity.rewindButton.setVisibility(View.GONE);
            }
            // Records an Encounter with the flags true, false, handled by MultiSaveCallback kind
            // 1. Any other direction records nothing.
            Encounter.create(currentUser, user, true, false, new MultiSaveCallback(this, user, 1));
        }
    }

    @Override
    public void onCardRewound() {
        if (getActivity() != null) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            // The button hides after one rewind.
            homeActivity.rewindButton.setVisibility(View.GONE);
        }
        // Here the profile is read at topPosition itself, not at topPosition - 1 as in
        // onCardSwiped.
        User user = profiles.get(layoutManager.state.topPosition);
        ParseQuery<Encounter> query = Encounter.getQuery();
        query.whereEqualTo("from_user", currentUser);
        query.whereEqualTo("to_user", user);
        // Finds the Encounter from the current user to that profile and passes the first match to
        // DeleteCallback.INSTANCE.
        query.getFirstInBackground(DeleteCallback.INSTANCE);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_encounters_cards, container, false);
        rootLayout = view.findViewById(R.id.encountersCards_root);
        parentLayout = view.findViewById(R.id.parent_layout);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        imageView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);
        cardStackView = view.findViewById(R.id.encounters_stackView);
        // The signed-in Parse user, read as the app's User; the location checks and every query
        // below use it.
        currentUser = (User) ParseUser.getCurrentUser();
        // PermissionManager is attached to the host activity before any permission request below.
        PermissionManager.INSTANCE.attach(requireActivity());
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setToolbar(
                    R.drawable.ic_navigation_bar_liked_you_indicator,
                    R.drawable.ic_navigation_bar_filter, "ENCOUNTERS"
            );
        }
        setHasOptionsMenu(true);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Update interval 10 s, fastest 5 s, priority 100 (the library's high-accuracy value);
        // checkLocationSettings sends this request to the settings check.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
        // The loading state is shown before the adapter is attached and before any query starts.
        showLoading();
        layoutManager = new CardStackLayoutManager(getContext(), this);
        cardStackView.setLayoutManager(layoutManager);
        cardStackView.setAdapter(cardAdapter);
        // Returns at once unless the user's location preference type is on; once permission is
        // granted, the last location goes to MatchedCallback kind 4.
        requestLocationPermission(getActivity());
        // With a stored geo point, profiles load straight away; otherwise the empty view says the
        // location is being updated, and the location is fetched first.
        if (currentUser.getGeoPoint() != null) {
            loadProfiles();
            requestLocationPermission(getActivity());
        } else {
            showEmptyState(false);
            imageView.setImageResource(R.drawable.ic_location);
            titleText.setText(R.string.loca_n_found);
            briefText.setText(R.string.trying_update);
            // From Android 6 (API 23) location is a runtime permission, so it is requested and
            // LocationPermissionListener carries on; older versions grant it at install, so the
            // last location is read directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = getActivity();
                PermissionManager.INSTANCE.requestPermissions(
                        new LocationPermissionListener(this, activity),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );
            } else {
                loadLastLocation(getActivity());
            }
        }
        // Starts loading a rewarded ad for later crushes.
        loadInterstitialAd();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button acts as back, and the item still goes on to the superclass.
            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, PermissionManager is re-attached and the location requested again; then
        // the current user's Encounters go to NearbyQueryCallback.
        PermissionManager.INSTANCE.attach(requireActivity());
        requestLocationPermission(getActivity());
        User user = currentUser;
        NearbyQueryCallback encountersCallback = new NearbyQueryCallback(this);
        ParseQuery<Encounter> query = Encounter.getQuery();
        query.whereEqualTo("from_user", user);
        // include makes Parse return the to_user objects with each Encounter instead of bare
        // pointers.
        query.include("to_user");
        query.findInBackground(encountersCallback);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public RewardedAd loadInterstitialAd() {
        // The load reports back asynchronously: a success stores the ad and sets adLoaded, while a
        // failure only clears adLoaded.
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                RewardedAd rewardedAd = ad;
                adLoaded = true;
                interstitialAd = rewardedAd;
            }
        };
        FragmentActivity activity = requireActivity();
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        RewardedAd.load(activity,
                RaveConfig.rewardedAdUnitId, adBuilder.build(),
                adLoadCallback
        );
        // Returns interstitialAd as it stands when load() returns: the ad from an earlier
        // completed load or null, not the one just requested.
        return interstitialAd;
    }

    public final void checkLocationSettings() {
        if (getActivity() == null) {
            return;
        }
        // With no locationRequest, the settings request is built from an empty list.
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        FragmentActivity activity = getActivity();

        Task task = LocationServices.getSettingsClient(activity).checkLocationSettings(
                new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build());
        // Both listeners are scoped to the activity, so the Task API drops them when it stops.
        task.addOnSuccessListener(getActivity(), new CountCallback2(this));
        task.addOnFailureListener(getActivity(), new SettingsFailureListener(this));
    }

    public final void loadLastLocation(Activity activity) {
        if (activity == null) {
            return;
        }
        // Users whose location preference type is off never have their location read.
        if (!currentUser.isLocationPrefType()) {
            return;
        }
        Task task = locationClient.getLastLocation();
        // Success goes to MatchedCallback kind 4, scoped to the activity; the failure listener,
        // ActivityCallbacks kind 5, is not scoped.
        task.addOnSuccessListener(activity, new MatchedCallback(this, 4));
        task.addOnFailureListener(new ActivityCallbacks(this, 5));
    }

    public final void showEmptyState(boolean connectionError) {
        // true hides emptyLayout and shows rootLayout with the cards; false shows emptyView, hides
        // the cards and leaves emptyLayout as it was.
        if (connectionError) {
            emptyLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }
        // Either way the shimmer stops and parentLayout hides, undoing showLoading.
        shimmerContainer.stopShimmer();
        shimmerContainer.hideShimmer();
        parentLayout.setVisibility(View.GONE);
    }

    public final void swipeTopCard(boolean swipeRight) {
        // The flags record that this swipe is programmatic and which side was asked for; the
        // animation itself always slides right, over 500 ms on an accelerating curve.
        isSwiping = true;
        this.swipeRight = swipeRight;
        SlideDirection direction = SlideDirection.Right;
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        int time = 500;
        interpolator = new AccelerateInterpolator();
        SlideAnimation animation =
                new SlideAnimation(direction, time, interpolator, null);
        // Installed on the layout manager before swipe() is called.
        layoutManager.setting.swipeAnimation = animation;
        cardStackView.swipe();
    }

    public final void showLoading() {
        // The shimmer placeholder: emptyLayout and parentLayout visible, the empty view and card
        // root hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        parentLayout.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        shimmerContainer.startShimmer();
    }

    public final void loadProfiles() {
        showLoading();
        // Cleared in place to keep the adapter's shared list, and the adapter is told at once.
        profiles.clear();
        cardAdapter.notifyDataSetChanged();
        User user = currentUser;
        // The current user's Encounters, with to_user included, go to ResultDispatchCallback kind
        // 0.
        ResultDispatchCallback callback = new ResultDispatchCallback(this, 0);
        ParseQuery<Encounter> query = Encounter.getQuery();
        query.whereEqualTo("from_user", user);
        query.include("to_user");
        query.findInBackground(callback);
    }

    public final void requestLocationPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!currentUser.isLocationPrefType()) {
            return;
        }
        PermissionManager.INSTANCE.requestPermissions(
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(PermissionResult result) {
                        // A denial that brings no rationale does nothing here.
                        if (result.isGranted()) {
                            // Nothing is read while the location client has not been created.
                            if (locationClient == null) {
                                return;
                            }
                            Task task = locationClient.getLastLocation();
                            // The location goes to the fragment's own handler (MatchedCallback kind 4).
                            task.addOnSuccessListener(activity, new MatchedCallback(CardStackFragment.this, 4));
                        }
                    }

                    @Override
                    public void onPermissionRationale(PermissionDeniedInfo permission, String... permanents) {
                        // Shows PermissionManager's rationale with the permission-required message
                        // for the denied permission.
                        PermissionManager.INSTANCE.showRationale(
                                null,
                                Application.getInstance().getBaseContext()
                                        .getString(R.string.msg_permission_required),
                                null,
                                permission);
                    }
                },
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }
}

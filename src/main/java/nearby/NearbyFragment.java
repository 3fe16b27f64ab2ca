/*
 * Shows people near the current user in two lists: a horizontal spotlight row, which bindUser
 * resets to the current user, and a three-column staggered grid filled by NearbyUsersAdapter's
 * query. A shared loading/empty/error panel is toggled by showList, setLoading and
 * showLoadingState. onCreateView builds the views, adapters, load listener, location request and
 * location callback, then requests location permission. onResume re-attaches the
 * PermissionManager, checks for a geopoint, starts or stops location updates according to
 * isLocationPrefType and runs bindUser's query; onPause stops the updates. Each location fix is
 * written to the user as geopoint and saved.
 */
package nearby;

import android.content.Context;
import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.CountCallback2;
import listeners.FailureListener;
import listeners.SuccessListener;

import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.location.LocationResult;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.utils.StaggeredGridLayoutManagerWrapper;

import app.model.User;

import app.tasks.ActivityCallbacks;
import app.tasks2.MatchedCallback;
import app.tasks2.ResultCallback;
import app.tasks2.TaskCallback;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.home.ui.NearbyUsersAdapter;
import app.home.ui.SpotlightUsersAdapter;
import app.home.ui.OptionClickListener;

import app.handlers.AppUtils;


import refresh.RefreshListener;

import home.callback.ListCallback;

import permissions.PermissionManager;

import helpers.PreferencesHelper;
import app.adapters.QueryRecyclerAdapter;

public class NearbyFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;
    public RecyclerView usersList;
    /**
     * Backing list of the spotlight row. It is created once in onCreate and shared with
     * usersAdapter, so it is cleared and refilled in place rather than replaced.
     */
    public ArrayList<User> usersData;
    public SwipeRefreshLayout swipeRefresh;
    public PreferencesHelper preferences;
    public NearbyUsersAdapter nearbyAdapter;
    public SpotlightUsersAdapter usersAdapter;
    public dating.inmessage.net.modules.topsheet.TopSheetDialog progressDialog;
    /**
     * Set from User.getCurrent in onCreateView and reassigned by bindUser. The location callback
     * writes into whichever instance this holds when a fix arrives.
     */
    public User currentUser;
    /**
     * Made visible whenever the grid is hidden. loadingView and emptyView are switched along with
     * it to choose between the spinner and the message.
     */
    public LinearLayout emptyLayout;
    public LinearLayout emptyView;
    public ImageView iconView;
    public TextView titleText, briefText;
    public LinearLayout loadingView;
    public LinearLayout explanationView;
    public LocationRequest locationRequest;
    public FusedLocationProviderClient locationClient;
    /**
     * Uses the fully qualified type because the nested class LocationCallback below shadows the
     * simple name.
     */
    public com.google.android.gms.location.LocationCallback locationCallback;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created in onCreate rather than onCreateView, so the list and its adapter outlive a
        // recreated view.
        usersData = new ArrayList<User>();
        usersAdapter = new SpotlightUsersAdapter(getActivity(), usersData);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up arrow acts as Back; the item is still passed to super, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Fetches the last known location, if allowed.
    public final void fetchLastLocation() {
        // Called by checkLocation below Android 6.0. It reads the last location only when
        // isLocationPrefType is true and the client exists, and hands the result to
        // SuccessListener or FailureListener.
        if (!currentUser.isLocationPrefType()) return;
        if (locationClient == null) return;

        Task task = locationClient.getLastLocation();
        task.addOnSuccessListener(requireActivity(), new SuccessListener(this, 3));
        task.addOnFailureListener(new FailureListener(this, 5));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_users_near, viewGroup, false);
        swipeRefresh = view.findViewById(R.id.swiperefreshlayout);
        usersList = view.findViewById(R.id.rvChat);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingView = view.findViewById(R.id.loading);
        iconView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);
        explanationView = view.findViewById(R.id.nearby_explanation);
        AppCompatButton appCompatButton = view.findViewById(R.id.peopleNearby_explanationButton);
        RecyclerView spotlightUsersList = view.findViewById(R.id.spotlight_rv);

        // Must be set before everything that follows, since requestLocationPermission, onResume
        // and the location callback all read it. fetchInBackground does not block, so values read
        // right after may still be the cached ones.
        currentUser = User.getCurrent();
        currentUser.fetchInBackground();
        preferences = new PreferencesHelper(getContext());

        explanationView.setVisibility(View.GONE);
        // Attached again in onResume; the permission requests below go through this singleton.
        PermissionManager.INSTANCE.attach(requireActivity());

        if (getActivity() != null) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            // The host must be a HomeActivity, or this cast throws.
            homeActivity.updateNavigation(AppUtils.getFilterCount(currentUser),
                    R.drawable.ic_navigation_bar_filter, "NEAR_BY");
        }
        swipeRefresh.setRefreshing(false);
        // The spinner stays until a query result or a location message replaces it.
        showLoadingState();

        // ------- Nearby (main) users list -------
        nearbyAdapter = new NearbyUsersAdapter(new CountCallback2(this), true, getActivity());

        // Handles each grid query result. A non-empty list shows the grid, an empty list shows the
        // no-people message, and a null list means the error in e decides what is shown.
        QueryRecyclerAdapter.OnQueryLoadListener query = new QueryRecyclerAdapter.OnQueryLoadListener<User>() {
                    @Override
                    public void onLoaded(List<User> users, ParseException e) {
                        if (users != null) {
                            if (users.size() > 0) {
                                SharedPreferences sp = preferences.context
                                        .getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
                                // The explanation banner appears only on the first non-empty load.
                                // The flag is read from application_preferences with a default of
                                // true, then set to false through putBoolean.
                                if (sp.getBoolean("IS_NEARBY_NEW", true)) {
                                    explanationView.setVisibility(View.VISIBLE);
                                    preferences.putBoolean("IS_NEARBY_NEW", false);
                                }
                                showList(true);
                            } else {
                                showList(false);
                                emptyLayout.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                iconView.setImageResource(R.drawable.ic_users);
                                titleText.setText(R.string.you_dont_have_any_people_near);
                                briefText.setText(R.string.no_one_found_update);
                            }
                        } else {
                            showList(false);
                            emptyLayout.setVisibility(View.VISIBLE);
                            if (e.getCode() == ParseException.CONNECTION_FAILED) {
                                iconView.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                                titleText.setText(R.string.not_internet_connection);
                                briefText.setText(R.string.settings_no_inte);
                            } else if (e.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                                // An invalid session logs the user out and opens WelcomeActivity
                                // instead of showing a message.
                                ParseUser.logOut();
                                AppUtils.openActivity(getActivity(), WelcomeActivity.class);
                            } else {
                                iconView.setImageResource(R.drawable.ic_close);
                                titleText.setText(R.string.error_ocurred);
                                briefText.setText(e.getLocalizedMessage());
                            }
                        }
                        // Ends the pull-to-refresh spinner on every outcome.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onLoading() {
                    }
                };

        if (!nearbyAdapter.loadListeners.contains(query)) {
            nearbyAdapter.loadListeners.add(query);
        }

        // ------- Location clients -------
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // Asks for high-accuracy fixes about every 10 s, accepting them as often as every 5 s. The
        // same request is used by startLocationUpdates and checkLocationSettings.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10_000L);
        locationRequest.setFastestInterval(5_000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Fixes are dropped while isLocationPrefType is false. Each location in a batch
                // overwrites geopoint and starts a save, so the object keeps the last one in the
                // batch.
                if (locationResult == null) return;
                if (!currentUser.isLocationPrefType()) return;

                for (Location location : locationResult.getLocations()) {
                    ParseGeoPoint geoPoint = new ParseGeoPoint(
                            location.getLatitude(),
                            location.getLongitude());
                    currentUser.put("geopoint", geoPoint);
                    // Set together with geopoint because bindUser's query matches only users whose
                    // hasGeopoint is true.
                    currentUser.setHasGeopoint(true);
                    currentUser.saveInBackground();
                }
            }
        };

        // ------- Spotlight horizontal list -------
        LinearLayoutManager spotlightLayoutManager = new LinearLayoutManager(getActivity());
        spotlightLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        spotlightUsersList.setAdapter(usersAdapter);
        spotlightUsersList.setItemViewCacheSize(12);
        spotlightUsersList.setNestedScrollingEnabled(true);
        spotlightUsersList.setBackgroundResource(R.color.white);
        spotlightUsersList.setBackgroundColor(Color.WHITE);
        spotlightUsersList.setLayoutManager(spotlightLayoutManager);

        // ------- Nearby users grid -------
        RecyclerView.LayoutManager layoutManager =
                new StaggeredGridLayoutManagerWrapper(3, GridLayoutManager.VERTICAL);

        usersList.setAdapter(nearbyAdapter);
        usersList.setItemViewCacheSize(12);
        usersList.setNestedScrollingEnabled(true);
        usersList.setBackgroundResource(R.color.white);
        usersList.setBackgroundColor(Color.WHITE);
        usersList.setLayoutManager(layoutManager);

        // ------- Refresh behavior -------
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        appCompatButton.setOnClickListener(new OptionClickListener(this, 8));

        // Request location permission after views are ready
        requestLocationPermission();

        return view;
    }

    /**
     * With a stored geopoint, this reloads the grid and requests permission again to refresh the
     * position. Without one, it shows the location-missing message and then gets a location. On
     * Android 6.0 and later it requests runtime permission through NearbyPermissionCallback. Below
     * 6.0 it reads the last location directly, because permissions there are granted at install.
     */
    public final void checkLocation(User user) {
        if (user.getGeoPoint() != null) {
            nearbyAdapter.loadObjects();
            requestLocationPermission();
        } else {
            showList(false);
            iconView.setImageResource(R.drawable.ic_location);
            titleText.setText(R.string.loca_n_found);
            briefText.setText(R.string.trying_update);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                PermissionManager.INSTANCE.requestPermissions(
                        new NearbyPermissionCallback(this),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );
            } else {
                fetchLastLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * false only reveals emptyView and hides the grid; emptyLayout is left as it is, so callers
     * that need it visible set it themselves. Both branches hide the spinner.
     */
    public final void showList(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.GONE);
            usersList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            usersList.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * true shows the loading state; false leaves it for the empty view, whose texts the caller
     * sets.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            showLoadingState();
        } else {
            // emptyLayout is shown here because showList(false) does not touch it.
            emptyLayout.setVisibility(View.VISIBLE);
            showList(false);
        }
    }

    /** Reloads the nearby grid from its query. */
    public final void loadUsers() {
        nearbyAdapter.loadObjects();
    }

    /** No last location could be read: the empty view asks for the location. */
    public final void onLocationUnavailable() {
        setLoading(false);
        iconView.setImageResource(R.drawable.ic_location);
        titleText.setText(R.string.loca_n_found);
        briefText.setText(R.string.permissin_in_location);
    }

    /** Owner of the last-location result (app.tasks2.TaskCallback kind 8). */
    public static class LocationCallback {
        public final NearbyFragment fragment;

        public LocationCallback(NearbyFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Owner of the last-location failure (app.tasks2.ResultCallback): checks the settings again. */
    public static class SettingsCallback {
        public final NearbyFragment fragment;

        public SettingsCallback(NearbyFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Also hides the explanation banner. After the first non-empty load clears the flag, the
     * banner stays hidden for good.
     */
    public final void showLoadingState() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        explanationView.setVisibility(View.GONE);
        usersList.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-attached on each resume so requests made from here act on the current activity.
        PermissionManager.INSTANCE.attach(requireActivity());
        checkLocation(currentUser);

        // Continuous updates run only while the fragment is resumed and isLocationPrefType is
        // true. startLocationUpdates returns without requesting anything if neither location
        // permission is held.
        if (currentUser.isLocationPrefType()) {
            startLocationUpdates();
        } else {
            stopLocationUpdates();
        }
        bindUser(currentUser);
    }

    /**
     * Takes the (saved) user as the current one and shows it in the spotlight row, then queries the
     * nearby people around its place for the row.
     */
    public final void bindUser(User user) {
        currentUser = user;
        // Spotlight list shows the current user
        usersData.clear();
        usersData.add(currentUser);
        usersAdapter.notifyDataSetChanged();

        // Excludes users whose blockedUsers contains the current user, so someone who blocked them
        // never appears.
        ArrayList<User> blockedByCurrent = new ArrayList<>();
        blockedByCurrent.add(currentUser);

        ParseQuery query = User.getQuery();
        query.whereNotEqualTo("objectId", currentUser.getObjectId());
        query.whereEqualTo("hasGeopoint", true);
        query.whereExists("photos");
        query.whereExists("birthday");
        // The radius is the user's distance filter in kilometres, centred on the user's stored
        // geopoint.
        query.whereWithinKilometers("geopoint", currentUser.getGeoPoint(), currentUser.getDistanceFilter());
        query.whereNotEqualTo("privacyAlmostInvisible", true);
        query.whereNotContainedIn("blockedUsers", blockedByCurrent);
        // Matches only users whose getMoreVisits date is now or later, with the earliest date
        // first.
        query.whereGreaterThanOrEqualTo("getMoreVisits", new Date());
        query.orderByAscending("getMoreVisits");
        query.whereNotEqualTo("activationStatus", true);

        // ListCallback receives this result; the grid is loaded separately by nearbyAdapter's own
        // query.
        query.findInBackground(new ListCallback(this, 2));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the start in onResume, so no fixes are requested while the fragment is
        // paused.
        stopLocationUpdates();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Asks whether the device's location settings satisfy locationRequest; if the request is still
     * null, an empty list is checked. Success goes to MatchedCallback and failure to
     * ActivityCallbacks.
     */
    public final void checkLocationSettings() {
        ArrayList<LocationRequest> list = new ArrayList<LocationRequest>();
        if (locationRequest != null) {
            list.add(locationRequest);
        }
        Task task = LocationServices.getSettingsClient(getActivity())
                .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(list).build());
        task.addOnSuccessListener(getActivity(), new MatchedCallback(this, 7));
        task.addOnFailureListener(getActivity(), new ActivityCallbacks(this, 8));
    }

    public final void startLocationUpdates() {
        // Continues if either fine or coarse permission is granted. With neither,
        // requestLocationUpdates would throw SecurityException.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Fixes are delivered on the main looper, so locationCallback runs on the UI thread.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    public final void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    public final void requestLocationPermission() {
        // Nothing is requested while isLocationPrefType is false.
        if (!currentUser.isLocationPrefType()) return;

        PermissionManager.INSTANCE.requestPermissions(
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionResult(PermissionManager.PermissionResult permissionResult) {
                        if (permissionResult.isGranted()) {
                            // The client comes from onCreateView; without it there is no last
                            // location to read.
                            if (locationClient == null) {
                                return;
                            }

                            // Success goes to a TaskCallback wrapping LocationCallback, and
                            // failure goes to a ResultCallback wrapping SettingsCallback, run on
                            // the main thread.
                            Task task = locationClient.getLastLocation();
                            task.addOnSuccessListener(requireActivity(),
                                    new TaskCallback(new LocationCallback(NearbyFragment.this), 8));
                            ResultCallback resultCallback = new ResultCallback(new SettingsCallback(NearbyFragment.this));
                            Task taskImpl = task;
                            taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, resultCallback);

                        }
                    }

                    @Override
                    public void onPermissionRationale(PermissionManager.PermissionDeniedInfo permissionDeniedInfo,
                                  String... deniedPermissions) {
                        // Shows the permission-required message with the denial info, so the user
                        // can be asked again.
                        PermissionManager.INSTANCE.showRationale(
                                null,
                                getString(R.string.msg_permission_required),
                                null,
                                permissionDeniedInfo);
                    }
                },
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }
}

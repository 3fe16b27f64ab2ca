/*
 * Lets the user find a location by typing a place name. onCreate binds the views and hides both
 * the progress bar and the results. It attaches PermissionManager and builds a high-accuracy
 * LocationRequest. It then initializes the Places SDK with the API key resource and creates a
 * PlacesClient. The empty places list goes to LocationPresenter, and the activity itself is passed
 * to SearchTextWatcher and ClickDispatcher. checkLocationSettings asks the system whether the
 * device settings can satisfy locationRequest and starts the system resolution dialog when the
 * failure is resolvable. showManualEntry falls back to typed search on the UI thread.
 */
package dating.inmessage.net.home.nearby;

import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import dating.inmessage.net.R;

import app.call.tasks.ClickDispatcher;
import app.click.LocationPresenter;
import app.data.PlaceInfo;
import app.handlers.AppUtils;
import app.model.User;
import permissions.PermissionManager;
import nearby.SearchTextWatcher;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Objects;


/**
 * Place search screen. Typing is handled by SearchTextWatcher and results are shown through
 * LocationPresenter. A tap on the nearby row uses the device location.
 */
public class ManualLocationActivity extends AppCompatActivity {

    public Toolbar toolbar;

    /**
     * The list handed to LocationPresenter in onCreate; it is null until onCreate runs.
     */
    public ArrayList<PlaceInfo> places;
    public LocationPresenter placesAdapter;
    public ProgressBar progressBar;
    public RecyclerView placesRecycler;
    public LinearLayout peopleNearbyLayout;
    public EditText searchInput;
    public PlacesClient placesClient;

    /**
     * Built in onCreate and read by checkLocationSettings, which skips it when it is still null.
     */
    public com.google.android.gms.location.LocationRequest locationRequest;
    /**
     * Holds a fused location provider client; checkLocationSettings does not use it and obtains a
     * separate settings client from LocationServices.
     */
    public FusedLocationProviderClient settingsClient;
    public User user;


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_location);

        // Initialize views
        toolbar = findViewById(R.id.toolbar);
        searchInput = findViewById(R.id.search);
        progressBar = findViewById(R.id.loading);
        placesRecycler = findViewById(R.id.places_recycler_view);
        peopleNearbyLayout = findViewById(R.id.people_nearby);

        // Passing false, false hides both the progress bar and the results list until a search
        // starts.
        updateContentVisibility(false, false);

        StatusBarHelper.setStatusBarColor(ManualLocationActivity.this, R.color.white);
        StatusBarHelper.setLightStatusBar(ManualLocationActivity.this);

        /**Set up toolbar*/
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setElevation(3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable back button

        // Attached again in onResume, so whenever this screen returns to the front it is the
        // activity given to the manager.
        PermissionManager.INSTANCE.attach(ManualLocationActivity.this);
        user = (User) User.getCurrentUser();

        settingsClient = LocationServices.getFusedLocationProviderClient(ManualLocationActivity.this);
        locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setInterval(10000);//10 segundos
        locationRequest.setFastestInterval(5000);//5 segundos
        // These interval and priority values are what checkLocationSettings asks the system to
        // satisfy.
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Places.initialize is done once per process; the guard skips it when the activity is
        // recreated or opened again.
        if (!Places.isInitialized()) {
            Places.initialize(ManualLocationActivity.this, getString(R.string.google_api_key_geo));
        }

        // Create a new PlacesClient instance
        placesClient = Places.createClient(ManualLocationActivity.this);

        peopleNearbyLayout.setOnClickListener(new ClickDispatcher(ManualLocationActivity.this, 3));

        // initialise RecyclerView with the list found
        places = new ArrayList<>();
        // The presenter receives the same places list object that this field holds.
        placesAdapter = new LocationPresenter(this, places);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ManualLocationActivity.this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        placesRecycler.setAdapter(placesAdapter);
        placesRecycler.setHasFixedSize(true);
        placesRecycler.setBackgroundResource(R.color.white);
        placesRecycler.setBackgroundColor(Color.WHITE);
        placesRecycler.setLayoutManager(linearLayoutManager);

        //text change listener
        searchInput.addTextChangedListener(new SearchTextWatcher(ManualLocationActivity.this));
    }

    /**
     * Static and given the activity explicitly. If act.locationRequest is null, the settings
     * request is built from an empty list of requests.
     */
    public static void checkLocationSettings(ManualLocationActivity act) {
        ArrayList<com.google.android.gms.location.LocationRequest> locationRequestArrayList = new ArrayList<>();
        if (act.locationRequest != null) {
            locationRequestArrayList.add(act.locationRequest);
        }
        // The check runs asynchronously. The listeners are registered with act, so the Tasks API
        // removes them when that activity stops.
        Task<LocationSettingsResponse> settingsBuilder = LocationServices.getSettingsClient(act).checkLocationSettings(
                new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestArrayList).build());

        //will check location enabled
        settingsBuilder
                //success
                .addOnSuccessListener(act, response -> {
                    // Location settings are satisfied
                })
                .addOnFailureListener(act, e -> {
                    // Only resolvable failures open the system dialog, whose outcome returns to
                    // act under request code 99; any other failure, or a failure to launch the
                    // dialog, ends silently.
                    if (e instanceof ResolvableApiException) {

                        try {
                            ((ResolvableApiException) e).startResolutionForResult(act, 99);
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            // Ignore the error.
                        }
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true; // Handle back button press
    }


    /**
     * searchVisible takes precedence: true shows only the progress bar, whatever resultVisible is.
     * With false, true only the list shows, and with false, false both are hidden.
     */
    public void updateContentVisibility(boolean searchVisible, boolean resultVisible) {
        if (searchVisible) {
            progressBar.setVisibility(View.VISIBLE);
            placesRecycler.setVisibility(View.GONE);
        } else {
            if (resultVisible) {
                progressBar.setVisibility(View.GONE);
                placesRecycler.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                placesRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaching here makes this instance the manager's activity again after another screen
        // was in front.
        PermissionManager.INSTANCE.attach(ManualLocationActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionManager can act on the user's answer to the request made in
        // the location request.
        PermissionManager.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * No device location: the user picks a place by hand instead.
     */
    public static void showManualEntry(ManualLocationActivity act) {
        // Posted to the UI thread so it can be called from a background callback. It shows the
        // message and moves focus to the search field so the user can type a place at once.
        act.runOnUiThread(() -> {
            AppUtils.showMessage(act, act.getString(R.string.location_search_manually), true);
            act.searchInput.requestFocus();
        });
    }
}

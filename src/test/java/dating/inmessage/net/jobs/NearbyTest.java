/*
 * Drives the Nearby tab and the manual location screen under Robolectric, against the backend
 * reached through Backend and the REST helper rest from EncountersTest. The first test seeds users
 * around a random point over REST and grants location permissions. It then launches the home
 * screen, feeds the shadowed GPS a position and polls both the server row and the fragment's
 * adapters. The second test stores a fixed geopoint, follows the filter sheet into
 * ManualLocationActivity and reads the picked place back from the server. Both keep the same order
 * of calls: save the user, then StartTest.launch, then idle the main looper after each navigation,
 * then Backend.await or Backend.awaitServer rather than asserting at once, since loads and saves
 * finish asynchronously.
 */
package dating.inmessage.net.jobs;

import static dating.inmessage.net.jobs.EncountersTest.SERVER;
import static dating.inmessage.net.jobs.EncountersTest.person;
import static dating.inmessage.net.jobs.EncountersTest.rest;
import static dating.inmessage.net.jobs.EncountersTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.parse.ParseGeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.StartTest;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;
import nearby.NearbyFragment;

/** The Nearby tab (grid, spotlight row, filter sheet, location) and manual location. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    /** The device's position, as its GPS reports it. */
    static void deviceAt(double lat, double lng) {
        // Builds a GPS fix at the given coordinates, stamped with the current time, and feeds it
        // through Robolectric's shadow of the system LocationManager; the first test calls it
        // twice to move the device between the two saves it checks.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    /**
     * Reads the user's row from the backend over REST by object id, so assertions see what reached
     * the server rather than the client's cached User.
     */
    static JSONObject userRow(User user) throws Exception {
        return rest("GET", "users/" + user.getObjectId(), null);
    }

    @Test
    public void nearbyGridSpotlightFilterAndLocation() throws Exception {
        // A random centre, with latitude in [-60, 60) and longitude in [-170, 170), makes it
        // unlikely that the seeded users share an area with other runs' users, and keeps the small
        // offsets below away from the poles and the ±180 line.
        double lat = -60 + new Random().nextDouble() * 120, lng = -170 + new Random().nextDouble() * 340;
        User me = Backend.signUp();
        me.setPrefLocationType(true);
        // The farthest seeded user lies 25 × 0.0005 = 0.0125 degrees south of the centre, and the
        // test later expects all 27 in the grid, so this filter has to admit that span.
        me.put("distanceFilter", 5);
        me.save();
        person("Ann", "female", lat + 0.001, lng);
        // Only dan's id is kept, because the spotlight row and the men-only filter are both
        // checked against him.
        String dan = person("Dan", "male", lat, lng + 0.001);
        // A getMoreVisits date far in the future is what puts dan into the spotlight row, right
        // after the current user.
        rest("PUT", "users/" + dan, "{\"getMoreVisits\":{\"__type\":\"Date\",\"iso\":\"2099-01-01T00:00:00.000Z\"}}");
        // 25 women more, each a little farther south: 27 people, more than one page of the grid.
        JSONArray batch = new JSONArray();
        for (int i = 1; i <= 25; i++) {
            // Each sub-request of the Parse batch endpoint creates one user: a random username so
            // reruns don't collide, hasGeopoint with a geopoint 0.0005 × i degrees south, a
            // birthday and one photo file under SERVER.
            batch.put(new JSONObject().put("method", "POST").put("path", "/parse/users").put("body", new JSONObject(
                    "{\"username\":\"w" + new Random().nextInt(1_000_000_000) + "\",\"password\":\"secret\",\"first_name\":\"W" + i
                    + "\",\"gender\":\"female\",\"hasGeopoint\":true,\"geopoint\":{\"__type\":\"GeoPoint\",\"latitude\":"
                    + (lat - 0.0005 * i) + ",\"longitude\":" + lng + "},\"birthday\":{\"__type\":\"Date\",\"iso\":\"1995-05-05T00:00:00.000Z\"},"
                    + "\"photos\":[{\"__type\":\"File\",\"name\":\"p.png\",\"url\":\"" + SERVER + "files/inmessage/p.png\"}]}")));
        }
        // One batch POST creates all 25 users in a single request.
        rest("POST", "batch", new JSONObject().put("requests", batch).toString());
        // The user has allowed the location; the device finds its place, near them all, only once
        // the app has started, so the Nearby tab saves it on its first visit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        HomeActivity home = (HomeActivity) StartTest.launch();
        deviceAt(lat, lng);
        // Selecting the nav item schedules the fragment swap; idling the main looper runs it, so
        // findFragmentById returns the NearbyFragment.
        home.navigation.setSelectedItemId(R.id.nav_nearby);
        shadowOf(Looper.getMainLooper()).idle();
        NearbyFragment nearby = (NearbyFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // This reads the server row, so it passes only once the tab's save of the device position
        // has reached the backend.
        Backend.awaitServer(() -> userRow(me).has("geopoint"));
        // usersData backs the spotlight row; size 2 is the current user plus dan.
        Backend.await(() -> !nearby.nearbyAdapter.objects.isEmpty() && nearby.usersData.size() == 2);
        settle();
        assertEquals(View.VISIBLE, nearby.usersList.getVisibility());
        // Scrolled to its end, the grid loads the next page and shows all 27, each once.
        Backend.await(() -> {
            // Each poll scrolls to the last loaded item, which triggers the next page; the loop
            // ends once the adapter holds 27 users (2 nearby + 25 seeded).
            nearby.usersList.scrollToPosition(nearby.nearbyAdapter.getItemCount() - 1);
            return nearby.nearbyAdapter.objects.size() == 27;
        });
        settle();
        // A holder at position 26, the 27th item, shows that the last user was bound to a view,
        // not only added to the list.
        assertNotNull(nearby.usersList.findViewHolderForAdapterPosition(26));
        // Counting distinct object ids catches a page appended twice: a duplicate would leave
        // fewer than 27 distinct ids even with 27 items.
        assertEquals(27, nearby.nearbyAdapter.objects.stream().map(User::getObjectId).distinct().count());
        // The spotlight row: me first, then Dan, whose extra visits run.
        assertEquals(me.getObjectId(), nearby.usersData.get(0).getObjectId());
        assertEquals(dan, nearby.usersData.get(1).getObjectId());

        // The filter sheet: men only; the tab reloads with Dan alone.
        home.filterView.performClick();
        // The latest dialog is the filter sheet that filterView just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.radio_male).performClick();
        sheet.findViewById(R.id.filter_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the sheet replaces the fragment, so it is looked up again; the wait needs a
        // new instance (men != nearby) holding one user.
        NearbyFragment men = (NearbyFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Backend.await(() -> men != nearby && men.nearbyAdapter.objects.size() == 1);
        assertEquals(dan, men.nearbyAdapter.objects.get(0).getObjectId());
        // The sheet's choice is also persisted to the server as prefGender.
        assertEquals("male", userRow(me).getString("prefGender"));

        // The device moves: the new place is saved as the user's location.
        deviceAt(lat + 0.01, lng);
        settle();
        // Being within 1e-6 of lat + 0.01 shows that the server holds the second fix, since the
        // first differs by 0.01 degrees.
        Backend.awaitServer(() -> Math.abs(userRow(me).getJSONObject("geopoint").getDouble("latitude") - (lat + 0.01)) < 1e-6);
    }

    @Test
    public void manualLocationSearchesAndSavesAPlace() throws Exception {
        User me = Backend.signUp();
        // The stored geopoint at (1, 1) means the latitude of 48.8566 asserted at the end can only
        // come from the picked place.
        me.put("geopoint", new ParseGeoPoint(1, 1));
        me.setHasGeopoint(true);
        me.save();

        // The Nearby filter sheet's location row opens the screen.
        HomeActivity home = (HomeActivity) StartTest.launch();
        home.navigation.setSelectedItemId(R.id.nav_nearby);
        shadowOf(Looper.getMainLooper()).idle();
        home.filterView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.locationInput).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // ManualLocationActivity from that same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ManualLocationActivity.class.getName(), next.getComponent().getClassName());
        ManualLocationActivity screen = Robolectric.buildActivity(ManualLocationActivity.class, next).setup().get();

        // A partial name is typed; the assertions below expect exactly one search result, with
        // that full text.
        screen.searchInput.setText("Pari");
        settle();
        assertEquals(1, screen.places.size());
        assertEquals("Paris, France", screen.places.get(0).fullText);
        // Clicking the row's text view picks the place and the screen finishes, so awaiting
        // isFinishing orders the server read after the save.
        screen.placesRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.glue1_place_text).performClick();
        Backend.await(screen::isFinishing);

        JSONObject saved = userRow(me);
        assertEquals("Paris, France", saved.getString("location"));
        assertEquals(48.8566, saved.getJSONObject("geopoint").getDouble("latitude"), 1e-6);
        // A place picked by hand leaves prefLocationType false on the server, unlike the first
        // test, which sets it true for device location.
        assertFalse(saved.getBoolean("prefLocationType"));
    }
}

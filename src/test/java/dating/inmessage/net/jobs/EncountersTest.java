/*
 * Exercises the Encounters swipe deck and the Liked-you list against a running backend. Set-up and
 * checks go straight to the REST API with the master key through rest, find, person and like,
 * while the app side runs from StartTest.launch with a signed-up user. Each test places its user
 * at a random spot and puts the other people within a few metres of it, so users from earlier runs
 * rarely share the 5 km search radius. Results are read back from the Encounters and Connections
 * classes on the server.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseGeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.StartTest;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.encounters.LikedYouActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity;
import home.callback.CardStackFragment;

/** The Encounters swipe deck and the Liked-you list, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class EncountersTest {

    /**
     * Base of every REST path built here and of the photo URL that person stores.
     */
    static final String SERVER = "http://127.0.0.1:1337/parse/";

    /** A REST call with the master key (test set-up and checks); returns the answer. */
    static JSONObject rest(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        // The application id and master key headers let these calls act without a signed-in user.
        c.setRequestProperty("X-Parse-Application-Id", "inmessage");
        c.setRequestProperty("X-Parse-Master-Key", "inmessage-master");
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on getInputStream for codes of 400 and above, so error bodies
        // are read from the error stream and still come back as JSON.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // With the \A delimiter, next() returns the whole body at once; an empty body has no token
        // and becomes "{}".
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String text = s.hasNext() ? s.next() : "{}";
            // A batch answers with a list, one answer a request: it comes back as "results".
            return new JSONObject(text.startsWith("[") ? "{\"results\":" + text + "}" : text);
        }
    }

    /**
     * A JSON pointer to a _User row, in the form that where clauses and bodies use.
     */
    static String pointer(String userId) {
        return "{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + userId + "\"}";
    }

    /**
     * URL-encodes the where JSON and returns the rows of the results array.
     */
    static JSONArray find(String className, String where) throws Exception {
        return rest("GET", "classes/" + className + "?where=" + URLEncoder.encode(where, "UTF-8"), null)
                .getJSONArray("results");
    }

    /** Another user, born 1995 (the server keeps the age), with a photo, near (lat, lng). */
    static String person(String name, String gender, double lat, double lng) throws Exception {
        // A random suffix keeps usernames unique across runs against the same server; the answer's
        // objectId is returned.
        return rest("POST", "users", "{\"username\":\"" + name + new Random().nextInt(1_000_000_000)
                + "\",\"password\":\"secret\",\"name\":\"" + name + "\",\"first_name\":\"" + name
                + "\",\"gender\":\"" + gender + "\",\"hasGeopoint\":true,\"geopoint\":{\"__type\":\"GeoPoint\","
                + "\"latitude\":" + lat + ",\"longitude\":" + lng + "},"
                + "\"birthday\":{\"__type\":\"Date\",\"iso\":\"1995-05-05T00:00:00.000Z\"},"
                + "\"photos\":[{\"__type\":\"File\",\"name\":\"p.png\",\"url\":\"" + SERVER + "files/inmessage/p.png\"}]}")
                .getString("objectId");
    }

    /**
     * Saves a YES, unseen encounter directly, as if fromId had liked toId in the app.
     */
    static void like(String fromId, String toId) throws Exception {
        rest("POST", "classes/Encounters", "{\"from_user\":" + pointer(fromId) + ",\"to_user\":" + pointer(toId)
                + ",\"liked\":\"YES\",\"seen\":false}");
    }

    /** A fresh signed-in user at a random place of its own, searching 5 km around it. */
    static User signUpSomewhere(double lat, double lng) throws Exception {
        User me = Backend.signUp();
        me.put("geopoint", new ParseGeoPoint(lat, lng));
        me.setHasGeopoint(true);
        // Search radius in kilometres, as the method's comment says.
        me.put("distanceFilter", 5);
        me.save();
        return me;
    }


    /** Lets the screen lay out and run its animations. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tapTopCard(CardStackFragment deck, int button) {
        // topPosition is the index of the card on top, so the click reaches the button inside the
        // visible card.
        deck.layoutManager.findViewByPosition(deck.layoutManager.state.topPosition).findViewById(button).performClick();
        settle();
    }

    @Test
    public void swipeDeckFiltersPassesRewindsCrushesAndMatches() throws Exception {
        // Latitude falls in [-60, 60) and longitude in [-170, 170); the 0.001-degree offsets
        // below, about 100 m, keep all three people inside the 5 km radius.
        double lat = -60 + new Random().nextDouble() * 120, lng = -170 + new Random().nextDouble() * 340;
        User me = signUpSomewhere(lat, lng);
        me.put("premium_lifetime", true);
        me.put("credit", 60);
        me.save();
        String ann = person("Ann", "female", lat + 0.001, lng);
        person("Bea", "female", lat, lng + 0.001);
        person("Carl", "male", lat - 0.001, lng);
        // Ann already likes me, so liking her back later makes a match.
        like(ann, me.getObjectId());
        String mine = "{\"from_user\":" + pointer(me.getObjectId()) + "}";

        HomeActivity home = (HomeActivity) StartTest.launch();
        CardStackFragment all = (CardStackFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // All three people show before any gender filter is set.
        Backend.await(() -> all.profiles.size() == 3);

        // The filter sheet: women only; the deck reloads with Ann and Bea.
        home.filterView.performClick();
        // The filter button opened this sheet, so it is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.radio_female).performClick();
        sheet.findViewById(R.id.filter_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up again, since confirming the filter may replace it.
        CardStackFragment deck = (CardStackFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The deck shows once its (possibly repeated) load has answered.
        Backend.await(() -> deck.profiles.size() == 2 && deck.rootLayout.getVisibility() == View.VISIBLE);
        settle();
        // The chosen gender is saved on the server as prefGender.
        assertEquals("female", rest("GET", "users/" + me.getObjectId(), null).getString("prefGender"));

        // Pass: a NO encounter; rewind (premium) brings the card back and deletes it.
        tapTopCard(deck, R.id.dislikeBtn);
        // Passing writes exactly one encounter, with liked set to NO.
        Backend.awaitServer(() -> find("Encounters", mine).length() == 1);
        assertEquals("NO", find("Encounters", mine).getJSONObject(0).getString("liked"));
        home.rewindButton.performClick();
        settle();
        // topPosition back at 0 means the passed card is on top again.
        assertEquals(0, deck.layoutManager.state.topPosition);
        Backend.awaitServer(() -> find("Encounters", mine).length() == 0);

        // Crush on the first card with 50 credits, like the second: with Ann both like, a match.
        tapTopCard(deck, R.id.crushBtn);
        // The crush is paid in credits: 60 less 50 leaves the 10 awaited below.
        deck.crushDialog.findViewById(R.id.btn_credit).performClick();
        settle();
        tapTopCard(deck, R.id.likeBtn);
        // The crush and the like each write an encounter, and both read YES.
        Backend.awaitServer(() -> find("Encounters", mine).length() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals("YES", find("Encounters", mine).getJSONObject(i).getString("liked"));
        }
        Backend.awaitServer(() -> rest("GET", "users/" + me.getObjectId(), null).getInt("credit") == 10);
        // Peeking waits for the match screen without consuming the intent read next.
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent match = shadowOf(home).getNextStartedActivity();
        assertEquals(MutualAttractionActivity.class.getName(), match.getComponent().getClassName());
        // The match screen receives Ann, the one who liked me first.
        assertEquals(ann, ((User) match.getParcelableExtra("user_object")).getObjectId());
        // The match also leaves one MATCHED connection from me to Ann.
        Backend.awaitServer(() -> find("Connections", "{\"fromUser\":" + pointer(me.getObjectId())
                + ",\"toUser\":" + pointer(ann) + ",\"messageType\":\"MATCHED\"}").length() == 1);
    }

    @Test
    public void likedYouListLikesBackAndDismisses() throws Exception {
        double lat = -60 + new Random().nextDouble() * 120, lng = -170 + new Random().nextDouble() * 340;
        User me = signUpSomewhere(lat, lng);
        me.put("premium_lifetime", true);
        me.save();
        String ann = person("Ann", "female", lat + 0.001, lng);
        String bea = person("Bea", "female", lat, lng + 0.001);
        like(ann, me.getObjectId());
        like(bea, me.getObjectId());

        // The Encounters tab's left toolbar action opens the list for a premium user.
        HomeActivity home = (HomeActivity) StartTest.launch();
        // A premium user's toolbar action opens LikedYouActivity.
        home.actionView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LikedYouActivity.class.getName(), next.getComponent().getClassName());
        LikedYouActivity list = Robolectric.buildActivity(LikedYouActivity.class, next).setup().get();
        // Both likes to me are listed.
        Backend.await(() -> list.likes.size() == 2);
        settle();

        RecyclerView rows = list.findViewById(R.id.rvChat);
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Rows are not assumed in any order; each row is matched to Ann by who liked.
            boolean isAnn = list.likes.get(i).getFromUser().getObjectId().equals(ann);
            // Ann gets liked back and Bea dismissed; the row's matching marker must then show.
            row.findViewById(isAnn ? R.id.likeBtn : R.id.dislikeBtn).performClick();
            assertEquals(View.VISIBLE, row.findViewById(isAnn ? R.id.liked : R.id.disliked).getVisibility());
        }

        // Liked back: my YES to Ann makes the match; both likes to me are seen, so the list comes
        // back empty.
        Backend.awaitServer(() -> find("Encounters", "{\"from_user\":" + pointer(me.getObjectId()) + ",\"to_user\":"
                + pointer(ann) + ",\"liked\":\"YES\"}").length() == 1);
        Backend.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(MutualAttractionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Backend.awaitServer(() -> find("Connections", "{\"fromUser\":" + pointer(me.getObjectId())
                + ",\"toUser\":" + pointer(ann) + ",\"messageType\":\"MATCHED\"}").length() == 1);
        // Both likes to me are now marked seen.
        Backend.awaitServer(() -> find("Encounters", "{\"to_user\":" + pointer(me.getObjectId()) + ",\"seen\":true}").length() == 2);
        // Rebuilt from the same intent, the list loads again and no unseen like is left.
        LikedYouActivity again = Robolectric.buildActivity(LikedYouActivity.class, next).setup().get();
        Backend.await(() -> again.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, again.likes.size());
    }
}

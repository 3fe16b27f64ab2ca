/*
 * Handles the lookup of an Encounter; a found row is treated as a match. It marks that encounter
 * seen and saves a MATCHED MESSAGE Connection from the current user to the matched user. It then
 * logs a MATCHES action and opens MutualAttractionActivity for the matched user. Finally it
 * queries the current user's liked encounter toward user so that SeenCallback marks it seen. Every
 * save here uses saveEventually, so results are queued rather than reported.
 */
package app.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import app.component.ActionLogger;
import handlers.MatchSaveHandler;
import dating.inmessage.net.home.encounters.MutualAttractionActivity;

import java.util.Objects;

public final class MatchCallback implements GetCallback<Encounter> {
  /**
   * The listener must be a MatchSaveHandler, because done reads its matchedUser and activity
   * fields.
   */
  public MatchCallback(
    Encounter.EncounterSaveListener listener, User user) {
    this.listener = listener;
    this.user = user;
  }

  @Override
  public final void done(Encounter encounter, ParseException error) {
    Encounter.EncounterSaveListener listener = this.listener;
    User user1 = this.user;
    Encounter badge1 = encounter;
    if (badge1 != null) {
      Log.d("myapp", String.format("encountersModel %s", TextUtils.equals(
              badge1.getString("liked"), "YES")));
      // Throws NullPointerException when the listener is null; the casts below throw
      // ClassCastException for any other listener type.
      Objects.requireNonNull((MatchSaveHandler) listener);
      Log.v("CardStackView", "It's a Match");
      badge1.setSeen(true);
      // saveEventually queues the change and retries it when the device is offline; no callback
      // reports the outcome.
      badge1.saveEventually();

      User user = User.getCurrent();
      User otherUser = ((MatchSaveHandler) listener).matchedUser;
      Connection connection = new Connection();
      connection.put("type", "MESSAGE");
      // Incrementing a field on a new object starts count at 1 once the object is saved.
      connection.increment("count");
      connection.setRead(false);
      connection.put("fromUser", user);
      connection.put("fromUserId", user.getObjectId());
      connection.put("toUser", otherUser);
      connection.put("toUserId", otherUser.getObjectId());
      connection.put("text", "MATCHED");
      connection.put("messageType", "MATCHED");
      connection.saveEventually();

      ActionLogger.log(User.getCurrent(), ((MatchSaveHandler) listener).matchedUser, "MATCHES",null);


      Activity activity = ((MatchSaveHandler) listener).activity;
      Intent intent = new Intent(activity, MutualAttractionActivity.class);
      intent.putExtra("user_object", otherUser);
      // The intent is always built, but startActivity runs only when an activity is present.
      if (activity != null) {
        activity.startActivity(intent);
      }

      // Matches only the current user's encounter toward user whose liked value is YES.
      ParseQuery query2 = Encounter.getQuery();
      query2.whereEqualTo("from_user", (User) ParseUser.getCurrentUser());
      query2.whereEqualTo("to_user", user1);
      query2.whereEqualTo("liked", "YES");
      query2.getFirstInBackground(SeenCallback.INSTANCE);

    } else {
      Log.d("myapp", "encountersModel is null");
      Objects.requireNonNull(listener);
    }
  }

  public final Encounter.EncounterSaveListener listener;
  public final User user;

}

/*
 * Marks a fetched Encounter as seen and queues the save. The class holds no state, so
 * MatchCallback reuses the single INSTANCE.
 */
package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class SeenCallback
  implements GetCallback<Encounter> {

  public static final SeenCallback INSTANCE =
    new SeenCallback();

  public SeenCallback() {
  }

  public final void done(Encounter encounter, ParseException error) {
    Encounter badge0 = encounter;
    // Only a successful lookup is acted on; not-found and other errors are ignored.
    if (error == null) {
      badge0.setSeen(true);
      badge0.saveEventually();
    }
  }
}

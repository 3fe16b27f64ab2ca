/*
 * Adapts a getFirst result on Follow into FollowListener calls.
 */
package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class FollowCallback
  implements GetCallback<Follow> {

  public FollowCallback(
    Follow.FollowListener listener) {

    this.listener = listener;
  }

  /**
   * The second parameter, data, carries the error. It is read only when no object came back, and
   * OBJECT_NOT_FOUND becomes onResult(false) rather than an error.
   */
  public final void done(Follow object, ParseException data) {
    Follow.FollowListener listener = this.listener;
    Follow follow = object;
    if (follow != null) {
      listener.onResult(true);
    } else if (data.getCode() == ParseException.OBJECT_NOT_FOUND) {
      listener.onResult(false);
    } else {
      listener.onError(data);
    }
  }

  public final Follow.FollowListener listener;
}

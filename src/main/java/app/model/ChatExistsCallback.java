/*
 * Turns a getFirst result on Connection into a yes or no answer for an ExistsListener.
 */
package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class ChatExistsCallback
  implements GetCallback<Connection> {

  public ChatExistsCallback(Connection.ExistsListener listener) {

    this.listener = listener;
  }

  /**
   * A returned row means true. OBJECT_NOT_FOUND, which getFirst reports when nothing matches,
   * means false, and any other error goes to onError.
   */
  public final void done(Connection session, ParseException error) {
    Connection.ExistsListener listener = this.listener;
    Connection connection = session;
    if (connection != null) {
      listener.onResult(true);
    } else if (error.getCode() == ParseException.OBJECT_NOT_FOUND) {
      listener.onResult(false);
    } else {
      listener.onError(error);
    }
  }

  public final Connection.ExistsListener listener;
}

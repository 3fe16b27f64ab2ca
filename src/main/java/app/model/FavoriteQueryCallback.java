package app.model;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class FavoriteQueryCallback
  implements GetCallback<Connection> {

  public FavoriteQueryCallback(Connection.FavoriteListener listener) {

    this.listener = listener;
  }

  /**
   * A found row goes to onFound. With no row, not-found goes to onEmpty and any other error
   * goes to onError.
   */
  public final void done(Connection favorite, ParseException error) {
    Connection.FavoriteListener listener = this.listener;
    Connection connection = favorite;
    if (connection != null) {
      listener.onFound(connection);
    } else {
      Log.d("myapp", "favorite is null");
      if (error.getCode() == ParseException.OBJECT_NOT_FOUND) {
        listener.onEmpty();
      } else {
        listener.onError(error);
      }
    }
  }

  public final Connection.FavoriteListener listener;
}

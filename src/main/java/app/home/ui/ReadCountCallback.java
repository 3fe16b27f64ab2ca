/*
 * Parse get callback that marks a found Connection as read, resets its count to 0 and saves it in
 * the background. A null result, such as a query with no match, is left alone, and so is a
 * Connection that is already read.
 */
package app.home.ui;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.model.Connection;

public class ReadCountCallback<T extends ParseObject> implements GetCallback<T> {

    public ReadCountCallback(MessageAdapter messageAdapter) {
    }

    @Override
    public void done(ParseObject object, ParseException e) {

        Connection item = (Connection) object;
        markRead(item);

    }

    public void markRead(Connection item) {

        if (item != null)
            if (!item.isRead()) {
                item.setRead(true);
                item.put("count", 0);
                item.saveInBackground();
            }
    }
}

/*
 * Records a profile visit. If the lookup found a connection, its two users are set and it is saved
 * with ActionSaveCallback type 0, which logs the VISITOR action. If Parse reports
 * OBJECT_NOT_FOUND, a new VISITOR connection is created and saved through UserSaveCallback type 1.
 * Any other error is ignored.
 */
package app.handlers;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.callbacks.UserSaveCallback;
import app.model.Connection;
import app.model.User;

public final class UserRelationGetCallback implements GetCallback<Connection> {

    public final User fromUser;
    public final User toUser;

    public UserRelationGetCallback(User fromUser, User toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    @Override
    public void done(Connection conn, ParseException e) {

        if (e == null) {
            conn.put("fromUser", fromUser);
            conn.put("toUser", toUser);
            // The found connection keeps its stored type, and only its two user pointers are set
            // again.
            conn.saveInBackground(new ActionSaveCallback(fromUser, toUser, 0));

        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            conn = new Connection();
            conn.put("fromUser", fromUser);
            conn.put("toUser", toUser);
            conn.put("type", "VISITOR");
            conn.saveInBackground(new UserSaveCallback(fromUser, toUser, 1));

        }
    }
}

/*
 * Parse model for the Connections class, whose rows link a fromUser to a toUser with a type such
 * as FAVORITE or MESSAGE. The static finders query against the current Parse user and pass the
 * first match to FavoriteQueryCallback or ChatExistsCallback. Those callbacks turn not-found into
 * onEmpty or a false result. Instance accessors read the linked users, the call, the type and the
 * read flag.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;

@ParseClassName("Connections")
public class Connection extends ParseObject {

  public interface FavoriteListener {

    void onFound(Connection f);

    void onEmpty();

    void onError(ParseException e);
  }

  /**
   * Looks for a FAVORITE row from the current user to user. The outcome arrives asynchronously
   * through the FavoriteListener.
   */
  public static void findFavorite(User user, FavoriteListener listener) {
    User currentUser = (User) ParseUser.getCurrentUser();
    ParseQuery<Connection> query1 = Connection.newQuery();
    query1.whereEqualTo("fromUser", currentUser);
    query1.whereEqualTo("toUser", user);
    query1.whereEqualTo("type", "FAVORITE");
    query1.getFirstInBackground( new FavoriteQueryCallback(listener));
  }

  public interface ExistsListener {

    void onResult(boolean exists);

    void onError(ParseException e);
  }

  /**
   * Checks whether a MESSAGE row exists in either direction between the current user and user. For
   * example, a row from A to B or a row from B to A both give true.
   */
  public static void findMessages(User user, ExistsListener listener) {
    User currentUser = (User) ParseUser.getCurrentUser();

    ParseQuery<Connection> sendMessage = Connection.newQuery();
    sendMessage.whereEqualTo("fromUser", currentUser);
    sendMessage.whereEqualTo("toUser", user);
    sendMessage.whereEqualTo("type", "MESSAGE");

    ParseQuery<Connection> receiveMessage = Connection.newQuery();
    receiveMessage.whereEqualTo("fromUser", user);
    receiveMessage.whereEqualTo("toUser", currentUser);
    receiveMessage.whereEqualTo("type", "MESSAGE");

    // or() matches rows that satisfy either subquery, so the order of this list does not change
    // the result.
    List<ParseQuery<Connection>> queries = Arrays.asList(receiveMessage, sendMessage);
    ParseQuery<Connection> query = ParseQuery.or(queries);
    // Both subqueries already require type MESSAGE, so this constraint narrows nothing further.
    query.whereEqualTo("type", "MESSAGE");
    query.getFirstInBackground(new ChatExistsCallback(listener));
  }

  /**
   * Plain Connections query with no constraints; callers add their own.
   */
  public static ParseQuery<Connection> newQuery() {
    return new ParseQuery<>(Connection.class);
  }

  public User getToUser() {
    return (User) getParseObject("toUser");
  }

  public User getFromUser() {
    return (User) getParseObject("fromUser");
  }

  public Call getCall() {
    return (Call) getParseObject("call");
  }

  public String getType() {
    return getString("type");
  }

  public boolean isRead() {
    return getBoolean("read");
  }

  public void setRead(boolean read) {
    put("read", read);
  }

  /**
   * Attaching a message also resets hiddenBySender and hiddenByReceiver to false.
   */
  public void setMessage(Message2 message) {
    put("message", message);
    put("hiddenBySender", false);
    put("hiddenByReceiver", false);
  }

}

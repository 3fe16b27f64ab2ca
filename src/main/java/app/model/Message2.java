/*
 * Parse model for the Message class, holding chat text or a file, sender and receiver pointers,
 * the sender's id string, and read and upload flags. AutoMessageCallback fills these columns
 * through put and the setters before it saves.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Message")
public class Message2 extends ParseObject {

    public static final int DEFAULT_VALUE = 0;

    /**
     * messageText is a plain Java field, not a Parse column, so saving the object does not store
     * it.
     */
    public String messageText;

    public Message2() {}

    public Call getCall() {
        return (Call)getParseObject("call");
    }

    public String getMessage() {
        return getString("message");
    }

    public ParseFile getMessageFile() {
        return getParseFile("messageFile");
    }

    public boolean isRead() {
        try {
            // Blocking fetch when no data is loaded. A failed fetch is printed and reads as
            // unread.
            return fetchIfNeeded().getBoolean("read");
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setRead(boolean read) {
        put("read", read);
    }

    public User getToUser() {
        return (User) getParseObject("toUser");
    }

    public User getFromUser() {
        return (User) getParseObject("fromUser");
    }

    public String getFromUserId() {
        return getString("fromUserId");
    }

    /**
     * A missing flag reads as false.
     */
    public boolean isFileUploaded() {
        return getBoolean("fileUploaded");
    }

    public boolean isMessageFile() {
        // Separates file messages from text; AutoMessageCallback sets it to false for text
        // replies.
        return getBoolean("isMessageFile");
    }

    public void setMessageFile(boolean messageFile) {
        put("isMessageFile", messageFile);
    }

}

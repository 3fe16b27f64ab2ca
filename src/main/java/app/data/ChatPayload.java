package app.data;

/**
 * One tile of the chat's photo chooser: "camera", "gallery", or the path of a gallery photo. A
 * photo tile's path is the message that is sent when it is picked.
 */
public class ChatPayload {
    public final String type;

    public ChatPayload(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return type;
    }
}

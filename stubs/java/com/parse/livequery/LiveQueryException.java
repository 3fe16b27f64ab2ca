// Stand-in for the LiveQuery client library's error type (not served): an error that the
// LiveQuery server sent ("error" op) or a failed WebSocket connection.
package com.parse.livequery;

public class LiveQueryException extends Exception {

    /** The server's error code, or -1 for a connection failure. */
    public final int code;

    public LiveQueryException(int code, String message) {
        super(message);
        this.code = code;
    }

    public LiveQueryException(String message, Throwable cause) {
        super(message, cause);
        this.code = -1;
    }
}

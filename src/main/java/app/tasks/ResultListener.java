/*
 * Receives a request's outcome: failure with a reason code, or load at a position.
 */
package app.tasks;

import request.Request;

public interface ResultListener {
    void onFailed(Request request, int reason);

    void onLoaded(Request request, int position, boolean isStatic);
}

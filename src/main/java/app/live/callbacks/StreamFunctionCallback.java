/*
 * Cloud-function callback used when sending a gift during a live stream. It passes itself, the
 * result and any error to GiftSendCallbacks.invokeDone, which can read the activity and the Gift
 * held here.
 */
package app.live.callbacks;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import parse.callbacks.GiftSendCallbacks;

import app.model.Gift;
import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class StreamFunctionCallback implements FunctionCallback<Object> {

    public final LiveStreamingActivity activity;
    public final Gift viewer;

    public StreamFunctionCallback(LiveStreamingActivity activity, Gift viewer) {
        this.activity = activity;
        this.viewer = viewer;
    }

    @Override
    public void done(Object object, ParseException e) {
        GiftSendCallbacks.invokeDone(this, object, e);
    }
}

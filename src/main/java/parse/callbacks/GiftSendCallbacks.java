package parse.callbacks;

import app.call.tasks.UiUpdateRunnable;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import app.handlers.AppUtils;
import app.live.callbacks.StreamFunctionCallback;
import app.model.Gift;
import app.model.LiveMessage;

import java.util.ArrayList;

public final class GiftSendCallbacks<T> {
  // Handles the cloud function result after a live gift was sent.
  public static void invokeDone(FunctionCallback callback, Object response, Throwable e) {
    // A null error means success; any non-ParseException throwable fails this cast first.
    Exception error = (ParseException) e;
    StreamFunctionCallback streamCallback = (StreamFunctionCallback) callback;
    LiveStreamingActivity activity = streamCallback.activity;
    Gift gift = streamCallback.viewer;
    String result = (String) response;
    if (error == null) {
      activity.log("gift sent");
      // The cloud function took the credits: the screen's user takes the new balance.
      activity.currentUser.fetchInBackground();
      ParseObject messages = new LiveMessage();
      messages.put("author", activity.currentUser);
      messages.put("authorId", activity.currentUser.getObjectId());
      messages.put("giftLive", gift);
      messages.put("messageType", "GIFT");
      int streamtype = activity.streamType;
      // Stream types 1 (watching) and 3 (hosting) link the message to the stream on screen;
      // other types save it unlinked.
      if (streamtype == 1) {
        messages.put("liveStream", activity.liveStreaming);
        messages.put("liveStreamId", activity.liveStreaming.getObjectId());
      } else if (streamtype == 3) {
        messages.put("liveStream", activity.liveStreaming);
        messages.put("liveStreamId", activity.liveStreaming.getObjectId());
      }
      messages.saveInBackground();
      ((ArrayList) activity.messages).add(0, (Object) messages);
      // The message is added at index 0 before the refresh is posted to the UI thread.
      activity.runOnUiThread(new UiUpdateRunnable(activity, 2));
      // Credits are added to the stream on screen, the one the message is linked to.
      activity.liveStreaming.increment("streaming_tokens", Integer.valueOf(gift.getCredits()));
      activity.liveStreaming.saveInBackground();
    }
    else {
      AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
      activity.log("sendLiveGift " + error.getLocalizedMessage());
    }
  }
}

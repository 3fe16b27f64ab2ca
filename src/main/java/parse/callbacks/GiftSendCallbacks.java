package parse.callbacks;

import androidx.appcompat.widget.w0_2;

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
    int tag = LiveStreamingActivity.TAG;
    if (error == null) {
      activity.log("gift sent");
      ParseObject messages = new LiveMessage();
      messages.put("author", activity.currentUser);
      messages.put("authorId", activity.currentUser.getObjectId());
      messages.put("giftLive", gift);
      messages.put("messageType", "GIFT");
      int streamtype = activity.streamType;
      // Stream type 1 links the message to liveStream, type 3 to currentStream; other types save
      // it unlinked.
      if (streamtype == 1) {
        messages.put("liveStream", activity.liveStream);
        messages.put("liveStreamId", activity.liveStream.getObjectId());
      } else if (streamtype == 3) {
        messages.put("liveStream", activity.currentStream);
        messages.put("liveStreamId", activity.currentStream.getObjectId());
      }
      messages.saveInBackground();
      ((ArrayList) activity.messages).add(0, (Object) messages);
      // The message is added at index 0 before the refresh is posted to the UI thread.
      activity.runOnUiThread(new w0_2(activity, 4));
      // Credits are always added to currentStream, whatever the stream type.
      activity.currentStream.increment("streaming_tokens", Integer.valueOf(gift.getCredits()));
      activity.currentStream.saveInBackground();
    }
    else {
      AppUtils.showAlert(activity, activity.getString(R.string.error_ocurred), true);
      activity.log("sendLiveGift " + error.getLocalizedMessage());
    }
  }
}

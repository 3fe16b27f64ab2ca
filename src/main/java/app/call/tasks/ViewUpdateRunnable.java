/*
 * Applies one UI change chosen by its type, casting the stored object to the class that change
 * needs. The changes are call status text, permission-denied states for the gallery and camera
 * pickers, launching the voice call screen from an incoming call, showing the live status view, or
 * replacing a live stream with its ended screen. A type that does not match its object throws
 * ClassCastException when run.
 */
package app.call.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.IncomingActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import picker.ImagePickerFragment;

import app.connections.callbacks.ChatPermissionHandler;
import app.handlers.AppUtils;
import app.home.ui.ProfileActionListener;
import app.live.callbacks.LiveStreamingButtonCallback;
import app.model.Follow;

public final class ViewUpdateRunnable implements Runnable {

  public final int type;
  /**
   * Holds an activity or a callback object, depending on type; callbacks are reached through their
   * outer or activity fields.
   */
  public final Object view;


  public ViewUpdateRunnable(Object currentInstance, int caseIdentifier) {
    type = caseIdentifier;
    view = currentInstance;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ((CallActivity) view).statusText.setText(R.string.video_chat_ringing);
        break;
      case 1:
        ((ChatPermissionHandler) view).activity.updateGalleryState(false, false);
        ((ChatPermissionHandler) view).activity.permissionMessage.setText(R.string.missing_per);
        break;

      case 2:
        IncomingActivity incoming = (IncomingActivity) view;
        Intent intent = new Intent(incoming, VoiceCallActivity.class);
        intent.putExtra("exSubscriberObj", incoming.subscriber);
        intent.putExtra("ecHANEL", incoming.channelName);
        // Extras are matched by exact key string, so these literal keys and the value 1 must agree
        // with whatever reads them.
        intent.putExtra("ecxxMakeOrRece", 1);
        incoming.startActivity(intent);
        break;

      case 3:
        ((LiveStreamingActivity) view).statusView.setVisibility(View.VISIBLE);
        break;

      case 4:
        // Here the object is the stream's RtcEventHandler, and every change goes to its outer
        // activity.
        LiveStreamingActivity temp = ((LiveStreamingActivity.RtcEventHandler) view).outer;

        // The ended layout takes the place of all live controls and the video grid.
        temp.endedLayout.setVisibility(View.VISIBLE);
        temp.bottomBar.setVisibility(View.GONE);
        temp.topBar.setVisibility(View.GONE);
        temp.commentsLayout.setVisibility(View.GONE);
        temp.actionsLayout.setVisibility(View.GONE);
        temp.videoGrid.setVisibility(View.GONE);

        ImageView avatar = temp.findViewById(R.id.bg_avatar_terminated);
        AppCompatButton follower = temp.findViewById(R.id.goFollow);
        TextView terminatedMessage = temp.findViewById(R.id.shareStreamText_);


        AppUtils.loadAvatar(

            temp.liveStreaming.getAuthor(), avatar);
        follower.setText(String.format(temp.getString(R.string.follow_user), temp.liveStreaming.getAuthor().getFirstName()));
        terminatedMessage.setText(String.format(temp.getString(R.string.live_stream_viewer_title), temp.liveStreaming.getAuthor().getFirstName()));
        // The follow button starts disabled and is handed, together with the activity, to the
        // follow-status check's callback.
        follower.setEnabled(false);
        Follow.checkFollow(
            temp.liveStreaming.getAuthor(),
            new LiveStreamingButtonCallback(temp,
                follower));
        follower.setOnClickListener(
            new ProfileActionListener(temp, follower, 3));
        break;

      // Any type not listed above is treated as the image picker's camera permission callback.
      default:

        ((ImagePickerFragment.CameraPermissionCallback) view).outer.updatePreviewState(false, false);
        ((ImagePickerFragment.CameraPermissionCallback) view).outer.permissionMessage.setText(R.string.missing_per_camera);
    }
  }
}

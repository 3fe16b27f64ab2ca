package app.call.tasks;

import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * type 0 expects a CallActivity. Any other value expects a LiveStreamingActivity.RtcEventHandler
 * and adds the uid's view to the grid.
 */
public final class TaskDispatcher implements Runnable {

  public final int type;
  public final Object activity;
  public final int uid;

  public TaskDispatcher(Object cls, int userid, int curCase) {
    type = curCase;
    activity = cls;
    uid = userid;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        CallActivity aCls = (CallActivity) activity;
        // Only the first remote user is shown. uid 0 stands for the signalled ACCEPTED: it connects
        // the call without a remote view. Whichever comes first, it or a joining user, connects it.
        if (uid != 0 && aCls.remoteUid == 0) {
          // remoteUid 0 means no remote user yet. Once it is set, later uids skip these views.
          aCls.remoteUid = uid;

          // Masking logs the uid as unsigned: -1 is logged as 4294967295.
          Log.v("CALLS", "setupRemoteVideo uid: " + (uid & 0xFFFFFFFFL) + " " + aCls.mainVideoContainer.getChildCount());
          // Move the current main view into the small container.
          View surfaceView = aCls.mainVideoContainer.getChildAt(0);
          // The view is detached first because a view that still has a parent cannot be added to
          // smallVideoContainer.
          aCls.mainVideoContainer.removeAllViews();
          SurfaceView mainAgoraVideo = (SurfaceView) surfaceView;

          // Both flags keep the moved surface drawn above the new full-size surface.
          mainAgoraVideo.setZOrderMediaOverlay(true);
          mainAgoraVideo.setZOrderOnTop(true);

          aCls.smallVideoContainer.addView(surfaceView);
          aCls.smallVideoContainer.setVisibility(View.VISIBLE);

          SurfaceView secondaryAgoraVideo = RtcEngine.CreateRendererView(aCls.getBaseContext());
          aCls.mainVideoContainer.addView(secondaryAgoraVideo);

          aCls.getRtcEngine().setupRemoteVideo(new VideoCanvas(secondaryAgoraVideo, VideoCanvas.RENDER_MODE_HIDDEN, uid));
          aCls.mainVideoContainer.setVisibility(View.VISIBLE);
        }
        if (!aCls.connected) {
          aCls.statusText.setText(R.string.video_chat_connected);
          if (aCls.ringtonePlayer != null) { // Stop the ringtone
            if (aCls.ringtonePlayer.isPlaying()) {
              aCls.ringtonePlayer.stop();
            }
          }
          aCls.setConnected(true);
          aCls.runOnUiThread(new CallUiRunnable(aCls, 1));

          // Start the call timer
          aCls.callStartTime = SystemClock.uptimeMillis();
          // callStartTime is set before the first tick, which is posted with no delay, so that
          // tick already reads it.
          aCls.timerHandler.postDelayed(aCls.timerRunnable, 0);

          // Once the call connects, any pending callTimer is cancelled and dropped.
          if (aCls.callTimer != null) {
            aCls.callTimer.cancel();
            aCls.callTimer = null; //clean reference
          }
        }
        break;
      default:
        LiveStreamingActivity liveActivity = ((LiveStreamingActivity.RtcEventHandler) activity).outer;
        SurfaceView remoteView = liveActivity.setupRemoteView(uid, false);
        liveActivity.videoGrid.addVideoView(uid, remoteView, false);
        break;
    }
  }
}

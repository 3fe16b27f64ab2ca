/*
 * Runnable that either closes the call screen or puts it into the answered state. For kind 0 it
 * stops the media player, sets the speaker and mute buttons and the engine audio, shows the
 * controls and status, starts the duration timer and cancels the no-answer timer. Every other kind
 * only finishes the activity.
 */
package app.call.tasks;

import android.media.MediaPlayer;
import android.os.SystemClock;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class CallAnswerRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public CallAnswerRunnable (VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                activity.finish();
                break;

            case 0:
                final VoiceCallActivity activity = this.activity;
                final MediaPlayer player = activity.mediaPlayer;
                // The player may be null or already stopped, so stop is called only while it is
                // playing.
                if (player != null && player.isPlaying()) {
                    activity.mediaPlayer.stop();
                }

                activity.speakerButton.setSelected(true);
                activity.speakerButton.setImageResource(R.drawable.ic_videocall_speaker_off);
                activity.getRtcEngine().setEnableSpeakerphone(false);

                activity.muteButton.setSelected(true);
                activity.muteButton.setImageResource(R.drawable.ic_videocall_audio_on);
                activity.getRtcEngine().muteLocalAudioStream(false);

                activity.runOnUiThread(new UiUpdateRunnable(activity, 1));
                activity.setCallActive(true);
                activity.runOnUiThread(new ContactingStatusRunnable(activity, 1));

                // start the call duration timer
                activity.callStartTime = SystemClock.uptimeMillis();
                // callStartTime is set before the first post so that the timer measures from this
                // moment; a delay of 0 queues the first tick right away.
                activity.timerHandler.postDelayed(activity.timerRunnable, 0);

                // Cancelling and clearing the timer keeps NoAnswerTimerTask from ending an
                // answered call with NO_ANSWER, and the null check lets a repeated run skip this
                // step.
                if (activity.noAnswerTimer != null) {
                    activity.noAnswerTimer.cancel();
                    activity.noAnswerTimer = null;
                }
        }
    }
}

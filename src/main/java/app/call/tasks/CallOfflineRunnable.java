package app.call.tasks;

import android.media.MediaPlayer;

import dating.inmessage.net.home.calls.VoiceCallActivity;

/**
 * kind 0 marks the call TERMINATED, and any other value ends it as OFFLINE.
 */
public final class CallOfflineRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public CallOfflineRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.endCall("TERMINATED");
                break;

            default:
                activity.endCall("OFFLINE");
                // Playback is stopped after the call ends, and only if it is still playing.
                final MediaPlayer player = this.activity.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    this.activity.mediaPlayer.stop();
                }
        }
    }
}

package ui;

import app.model.Streaming;
import dating.inmessage.net.home.live.LiveStreamingActivity;

/**
 * Kind 3: the live stream on screen changed (viewer subscription of app.tasks.ActivityCallbacks).
 * The viewer count shows the stream's views; on the viewer side a stream that stopped ends the
 * session with its "stream ended" screen.
 */
public final class StartAudioCallTask implements Runnable {

    public final LiveStreamingActivity activity;
    public final Streaming stream;
    public final int kind;

    public StartAudioCallTask(LiveStreamingActivity activity, Streaming stream, int kind) {
        this.activity = activity;
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.viewersText.setText(String.valueOf(stream.getViewsLive()));
        if (activity.streamType != 1 && stream.has("streaming") && !stream.getBoolean("streaming")) {
            activity.endStream(true);
        }
    }
}

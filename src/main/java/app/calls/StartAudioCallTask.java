package app.calls;

import android.content.Intent;

import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;

/**
 * Starts a voice call from the chat (kind 1): VoiceCallActivity dials the user on a new channel
 * (ecxxMakeOrRece 0 = the caller's side).
 */
public final class StartAudioCallTask implements Runnable {
    public final ChatActivity activity;
    public final User user;
    public final int kind;

    public StartAudioCallTask(ChatActivity activity, User user, int kind) {
        this.activity = activity;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, VoiceCallActivity.class);
        intent.putExtra("exSubscriberObj", user);
        intent.putExtra("ecHANEL", AppUtils.randomString(16));
        intent.putExtra("ecxxMakeOrRece", 0);
        activity.startActivity(intent);
    }
}

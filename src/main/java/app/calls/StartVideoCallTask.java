package app.calls;

import android.content.Intent;

import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.connections.ChatActivity;

/**
 * Starts a video call from the chat (kind 2): CallActivity dials the user on a new channel
 * (ecxxMakeOrRece 0 = the caller's side).
 */
public final class StartVideoCallTask implements Runnable {
    public final ChatActivity activity;
    public final User user;
    public final int kind;

    public StartVideoCallTask(ChatActivity activity, User user, int kind) {
        this.activity = activity;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, CallActivity.class);
        intent.putExtra("exSubscriberObj", user);
        intent.putExtra("ecHANEL", AppUtils.randomString(16));
        intent.putExtra("ecxxMakeOrRece", 0);
        activity.startActivity(intent);
    }
}

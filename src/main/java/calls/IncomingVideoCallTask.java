package calls;

import android.content.Intent;

import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.connections.IncomingActivity;

/**
 * An incoming video call (code "113") was accepted: the video call screen opens on the caller's
 * channel, on the receiving side (ecxxMakeOrRece 1), as the voice call does for code "112".
 */
public final class IncomingVideoCallTask implements Runnable {

    public final IncomingActivity incoming;
    public final int kind;

    public IncomingVideoCallTask(IncomingActivity incoming, int kind) {
        this.incoming = incoming;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(incoming, CallActivity.class);
        intent.putExtra("exSubscriberObj", incoming.subscriber);
        intent.putExtra("ecHANEL", incoming.channelName);
        intent.putExtra("ecxxMakeOrRece", 1);
        incoming.startActivity(intent);
    }
}

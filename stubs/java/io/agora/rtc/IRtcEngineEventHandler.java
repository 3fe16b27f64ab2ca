// Stand-in for Agora RTC's IRtcEngineEventHandler: the events of the stand-in RtcEngine. The app
// overrides the ones it needs.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }
}

/*
 * Handles the result of the permission request made before opening a followed user's live stream.
 * If permission is granted and the device is online, it starts LiveStreamingActivity with type 3,
 * the Streaming object and its objectId as the channel. Otherwise it shows either the
 * no-connection message or the permission-required message. When PermissionManager asks for a
 * rationale, the permission-required text is shown.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseObject;

import app.handlers.AppUtils;
import app.model.Streaming;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import permissions.PermissionManager;

public class LiveStartCallback implements PermissionManager.PermissionCallback {
    public final FollowingLiveAdapter adapter;
    public final Streaming item;

    public LiveStartCallback(FollowingLiveAdapter adapter, Streaming item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onPermissionResult(PermissionManager.PermissionResult result) {
        if (result.isGranted()) {
            if (AppUtils.isInternetAvailable(this.adapter.activity)) {
                Activity activity = this.adapter.activity;
                ParseObject streaming = this.item;
                String objectId = streaming.getObjectId();
                Intent intent = new Intent(activity, LiveStreamingActivity.class);
                intent.putExtra("LIVE_STREAMING_TYPE", 3);
                // The stream object and its objectId both travel in the intent, and the objectId
                // doubles as the channel name.
                intent.putExtra("LIVE_STREAMER_OBJECT", streaming);
                intent.putExtra("LIVE_STREAMING_CHANNEL", objectId);
                activity.startActivity(intent);
            } else {
                AppUtils.showMessage(this.adapter.activity, this.adapter.activity.getString(R.string.not_internet_connection), true);
            }
        } else {
            AppUtils.showMessage(this.adapter.activity, this.adapter.activity.getString(R.string.msg_permission_required), true);
        }
    }

    @Override
    public void onPermissionRationale(PermissionManager.PermissionDeniedInfo deniedInfo, String... missing) {
        // Only the message text is supplied here; the null arguments leave the other rationale
        // fields to PermissionManager.
        PermissionManager.INSTANCE.showRationale(null, this.adapter.activity.getString(R.string.msg_permission_required), null, deniedInfo);
    }
}

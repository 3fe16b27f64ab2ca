/*
 * Handles the result of a runtime permission request from the chat screen and, when it is granted,
 * starts a call if the current user holds enough tokens. The premium flag picks the path. True
 * needs 80 tokens and posts a StartVideoCallTask, while false needs 50 and posts a
 * StartAudioCallTask, each run on the UI thread. A short balance or a denial shows a message
 * instead, and a rationale request shows the permission message through PermissionManager.
 */
package app.connections.callbacks;

import permissions.PermissionManager;
import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

import app.handlers.AppUtils;
import app.calls.StartAudioCallTask;
import app.calls.StartVideoCallTask;

public class AudioPermissionListener implements PermissionManager.PermissionCallback {

    public final ChatActivity activity;
    /**
     * True selects the video-call path and false the audio-call path in onPermissionResult.
     */
    public final boolean premium;

    public AudioPermissionListener(ChatActivity activity, boolean premium) {
        this.activity = activity;
        this.premium = premium;
    }

    @Override public void onPermissionResult(PermissionManager.PermissionResult result) {
        if (result.isGranted()) {
            if (premium) {
                // Balances from 0 to 79 are refused and exactly 80 goes through; the same 80 is
                // formatted into the message, so the figure shown matches the check.
                if (activity.currentUser.getTokens() < 80) {
                    
                    AppUtils.showMessage(activity, String.format(activity.getString(R.string.insuficient_token), 80), true);
                    
                } else {

                    activity.runOnUiThread(new StartVideoCallTask(activity, activity.otherUser, 2));

                }
            } else {
                if (activity.currentUser.getTokens() < 50) {
                    
                    AppUtils.showMessage(activity, String.format(activity.getString(R.string.insuficient_token), 50), true);
                
                } else {
                    activity.runOnUiThread(new StartAudioCallTask(activity, activity.otherUser, 1));
                }
            }
        } else {
            
            AppUtils.showMessage(activity, activity.getString(R.string.msg_permission_required), true);
            
        }
    }

    @Override public void onPermissionRationale(final PermissionManager.PermissionDeniedInfo denied,
                                                String... permissions) {

        PermissionManager.INSTANCE.showRationale(
                null,
                activity.getString(R.string.msg_permission_required),
                null,
                denied);

    }
}

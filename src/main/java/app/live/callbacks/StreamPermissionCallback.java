/*
 * Handles the permission result for starting a broadcast. When permission is granted it opens
 * LiveActivity; otherwise it shows the permission-required message. When a rationale is due, it
 * shows that same message through the permission manager.
 */
package app.live.callbacks;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveActivity;

import app.handlers.AppUtils;
import permissions.PermissionManager;

public class StreamPermissionCallback implements PermissionManager.PermissionCallback {

    public final LiveBroadcastFragment fragment;


    public StreamPermissionCallback(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPermissionResult(PermissionManager.PermissionResult result) {
        if (result.isGranted()){
            AppUtils.openActivity(fragment.getActivity(), LiveActivity.class);
        } else {
            // getActivity() is dereferenced here, so the fragment must still be attached.
            AppUtils.showMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_permission_required), true);
        }
    }

    @Override
    public void onPermissionRationale(PermissionManager.PermissionDeniedInfo deniedInfo, String... permissions) {
        PermissionManager.INSTANCE.showRationale(null, fragment.getString(R.string.msg_permission_required), null, deniedInfo);
    }
}

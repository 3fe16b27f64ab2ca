/*
 * Handles the answer to the location permission request made when the user has no stored location.
 * A grant reads the last known location through the fragment. A denial shows a toast and turns the
 * fragment's empty view into a location-permission prompt.
 */
package home.callback;

import android.app.Activity;
import android.widget.Toast;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;

import permissions.PermissionManager;
import permissions.PermissionManager.PermissionCallback;
import permissions.PermissionManager.PermissionDeniedInfo;
import permissions.PermissionManager.PermissionResult;

public class LocationPermissionListener implements PermissionCallback {
    public final Activity activity;
    public final CardStackFragment fragment;

    public LocationPermissionListener(CardStackFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(PermissionResult result) {
        if (result.isGranted()) {
            // loadLastLocation still returns early when activity is null or
            // currentUser.isLocationPrefType() is false.
            fragment.loadLastLocation(activity);
        } else {
            Toast.makeText(activity, Application.getInstance().getBaseContext()
                            .getString(R.string.msg_permission_required),
                    Toast.LENGTH_LONG).show();
            fragment.showEmptyState(false);
            fragment.imageView.setImageResource(R.drawable.ic_location);
            fragment.titleText.setText(R.string.permission_alert);
            fragment.briefText.setText(R.string.permissin_in_location);
        }
    }

    @Override
    public void onPermissionRationale(PermissionDeniedInfo permission, String... permanents) {
        // Shows the same rationale as CardStackFragment.requestLocationPermission: the
        // permission-required string, for the denied permission.
        PermissionManager.INSTANCE.showRationale(
                null,
                Application.getInstance().getBaseContext()
                        .getString(R.string.msg_permission_required),
                null,
                permission);
    }
}

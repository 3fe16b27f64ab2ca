/*
 * Completes a Parse save by hiding the loading indicator on the host activity and then finishing
 * it or showing an error. callbackType decides which activity class the stored host is cast to.
 */
package app.connections.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.FeatureActivationActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;

import app.handlers.AppUtils;

/**
 * The host is kept as Object and cast in done, so it must be the activity class that matches
 * callbackType.
 */
public final class ResultCallback implements SaveCallback {
    public final int callbackType;
    public final Object host;

    public ResultCallback(AppCompatActivity activity, int callbackType) {
        this.callbackType = callbackType;
        this.host = activity;
    }

    @Override
    public final void done(ParseException parseException) {
        // 0: feature activation screen, otherwise the manual location screen
        switch (callbackType) {
            case 0:
                FeatureActivationActivity featureActivationActivity = (FeatureActivationActivity) host;
                // A null exception means the save succeeded.
                if (parseException == null) {
                    AppUtils.hideLoading(featureActivationActivity);
                    AppUtils.showMessage(featureActivationActivity, featureActivationActivity.getString(R.string.feature_activated), false);
                    featureActivationActivity.finish();
                    return;
                }
                AppUtils.hideLoading(featureActivationActivity);
                AppUtils.showMessage(featureActivationActivity, featureActivationActivity.getString(R.string.error_ocurred), true);
                return;
            // Every type other than 0 casts the host to ManualLocationActivity.
            default:
                ManualLocationActivity manualLocationActivity = (ManualLocationActivity) host;
                // On success this screen finishes without a message, unlike the feature activation
                // case.
                if (parseException == null) {
                    AppUtils.hideLoading(manualLocationActivity);
                    manualLocationActivity.finish();
                    return;
                }
                AppUtils.hideLoading(manualLocationActivity);
                AppUtils.showMessage(manualLocationActivity, manualLocationActivity.getString(R.string.error_ocurred), true);
                return;
        }
    }
}

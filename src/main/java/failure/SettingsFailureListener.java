package failure;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import home.callback.CardStackFragment;

/**
 * The location settings check of the Encounters tab failed: a resolvable failure asks the user to
 * turn location on (request 1123, as on the Nearby tab); otherwise the location prompt shows.
 */
public class SettingsFailureListener implements OnFailureListener {

    public final CardStackFragment fragment;

    public SettingsFailureListener(CardStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException && fragment.getActivity() != null) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(fragment.getActivity(), 1123);
                return;
            } catch (IntentSender.SendIntentException ignored) {
                // falls through to the prompt
            }
        }
        fragment.handleFailure();
    }
}

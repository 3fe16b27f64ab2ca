package listeners;

import com.google.android.gms.tasks.OnFailureListener;

import dating.inmessage.net.R;
import nearby.NearbyFragment;

/**
 * Reading the last location failed on the Nearby tab (kind 5): the empty view shows the location
 * prompt with the failure's message.
 */
public final class FailureListener implements OnFailureListener {

    public final NearbyFragment fragment;
    public final int kind;

    public FailureListener(NearbyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.setLoading(false);
        fragment.iconView.setImageResource(R.drawable.ic_location);
        fragment.titleText.setText(R.string.loca_n_found);
        fragment.briefText.setText(e.getLocalizedMessage());
    }
}

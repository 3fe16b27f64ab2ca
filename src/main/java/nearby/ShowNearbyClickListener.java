/*
 * On click, cancels the fragment's progress dialog if it is showing. It then saves and fetches the
 * user in the background without waiting for either, and replaces the host's frame_layout with a
 * new NearbyFragment. The activity passed in must be a HomeActivity, or the cast fails.
 */
package nearby;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.parse.ParseObject;

import dating.inmessage.net.R;
import dating.inmessage.net.home.HomeActivity;

import app.model.User;

public final class ShowNearbyClickListener implements View.OnClickListener {
    public ShowNearbyClickListener(NearbyFragment nearbyFragment, User user, Activity activity) {
        this.fragment = nearbyFragment;
        this.parseObject = user;
        this.hostActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        NearbyFragment nearbyFragment = this.fragment;
        ParseObject user = this.parseObject;
        Activity activity = this.hostActivity;
        if (nearbyFragment.progressDialog.isShowing()) {
            nearbyFragment.progressDialog.cancel();
        }
        user.saveInBackground();
        user.fetchIfNeededInBackground();
        FragmentManager supportFragmentManager = ((HomeActivity) activity)
                .getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // A new instance rather than the held fragment, so both lists are rebuilt from onCreate
        // onward.
        fragmentTransaction.replace(R.id.frame_layout, new NearbyFragment());
        fragmentTransaction.commit();
    }

    public final Activity hostActivity;
    public final User parseObject;
    public final NearbyFragment fragment;
}

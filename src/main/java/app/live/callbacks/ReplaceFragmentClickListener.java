/*
 * On click, closes the fragment's top sheet if it is open and saves and refreshes the user in the
 * background. It then replaces the content in frame_layout with a new LiveBroadcastFragment, which
 * reloads its streams from scratch.
 */
package app.live.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dating.inmessage.net.R;
import dating.inmessage.net.home.HomeActivity;

import app.model.User;

public final class ReplaceFragmentClickListener implements View.OnClickListener{
    public final LiveBroadcastFragment fragment;
    public final User user;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        LiveBroadcastFragment fragment = this.fragment;
        User user = this.user;
        Activity activity = this.activity;
        if (fragment.topSheet.isShowing())
            fragment.topSheet.cancel();
        // The save and the fetch run without callbacks, so the fragment replacement below does not
        // wait for them.
        user.saveInBackground();
        user.fetchIfNeededInBackground();
        // activity must be a HomeActivity for this cast.
        FragmentManager fragmentManager = ((HomeActivity)activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, new LiveBroadcastFragment());
        fragmentTransaction.commit();
    }

    public ReplaceFragmentClickListener(LiveBroadcastFragment liveBroadcastFragment, User user, Activity activity) {
        super();
        this.fragment = liveBroadcastFragment;
        this.user = user;
        this.activity = activity;
    }
}

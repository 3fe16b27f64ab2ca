package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nearby.NearbyFragment;

/**
 * Pull to refresh on the Nearby tab: reloads the grid; the load listener ends the spinner.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NearbyFragment fragment;

    public RefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUsers();
    }
}

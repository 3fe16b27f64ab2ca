package app.counters;

import android.content.Context;
import com.parse.CountCallback;
import com.parse.ParseException;

import app.connections.callbacks.ConnectionsFragment;

/**
 * Count of the FAVORITE connections to the current user: stored as COUNTER_FAVORITES and shown
 * beside the stored message count. On error nothing changes.
 */
public final class CountCallback2 implements CountCallback {
    public final ConnectionsFragment fragment;

    public CountCallback2(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null && fragment.isAdded()) {
            fragment.favoriteCount = count;
            fragment.counterStore.putInt("COUNTER_FAVORITES", count);
            fragment.updateCounters(fragment.counterStore.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                    .getInt("COUNTER_MESSAGES", 0), count);
        }
    }
}

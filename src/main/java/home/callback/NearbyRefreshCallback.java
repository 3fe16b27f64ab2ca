/*
 * Replaces a CardStackFragment's card list with the profiles found by the query that
 * NearbyQueryCallback builds, then notifies the card adapter. A null or empty result, including a
 * failed query, leaves the existing cards and adapter untouched, with no empty state or error
 * shown.
 */
package home.callback;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;
import java.util.Objects;

import parse.callbacks.FindCallbacks;

public final class NearbyRefreshCallback implements FindCallback {
    public final CardStackFragment fragment;

    public NearbyRefreshCallback(CardStackFragment cardStackFragment) {
        this.fragment = cardStackFragment;
    }

    @Override
    public final void done(List rawResult, ParseException parseException) {
        CardStackFragment cardStackFragment = fragment;
        Objects.requireNonNull(cardStackFragment);
        if (rawResult != null && rawResult.size() > 0) {
            //remove all cards from an existing collection
            cardStackFragment.profiles.clear();
            //add new cards to the collection
            cardStackFragment.profiles.addAll(rawResult);
            //notify adapter that data was updated
            cardStackFragment.cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        // The untyped form is handed to FindCallbacks.invokeDone.
        FindCallbacks.invokeDone(this, result, error);
    }
}

/*
 * Keeps the country list in step with the search field. Each text change filters allCountries by
 * case-insensitive substring and edits the adapter's list in place with item-level notifications,
 * so removals, insertions and moves animate. The clear icon is hidden before each change and shown
 * after it. afterTextChanged, which runs last, hides it again and resets the list when the field
 * is empty.
 */
package app.callbacks;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import dating.inmessage.net.auth.CountryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.click.CountryAdapter;
import app.click.SearchTextWatcher;
import app.handlers.AppUtils;
import data.CountryItem;

public class CountrySearchWatcher extends SearchTextWatcher {
    /**
     * Clear icon, visible while the field holds text.
     */
    public final ImageView view;
    public final CountryActivity activity;

    public CountrySearchWatcher(CountryActivity target, ImageView view) {
        this.activity = target;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query hides the clear icon and restores the full country list.
        if (s.length() == 0) {
            this.view.setVisibility(View.GONE);
            Context applicationContext = this.activity.getApplicationContext();
            AppUtils.resetCountries(applicationContext, this.activity.allCountries, this.activity.countryAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int before, int count) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The adapter's filter is set and a full refresh is issued before the item-level edits
        // below.
        this.activity.countryAdapter.filter = text.toString();
        this.activity.countryAdapter.notifyDataSetChanged();
        CountryActivity countryActivity = this.activity;
        // The query is trimmed and lowercased, so a blank query matches every name.
        String query = text.toString().trim();
        Objects.requireNonNull(countryActivity);
        String lowerQuery = query.toLowerCase();
        // Matches come from the full list, so countries removed by an earlier query come back
        // when the query is widened.
        List<CountryItem> countries = countryActivity.allCountries;
        ArrayList matches = new ArrayList();

        for (CountryItem item : countries) {
            if (item.name.toLowerCase().contains(lowerQuery)) {
                matches.add(item);
            }
        }

        // With no matches the adapter list is left as it was.
        if (matches.size() != 0) {
            CountryAdapter adapter = countryActivity.countryAdapter;
            int index = adapter.countries.size();

            // Walks the adapter list from its end and removes non-matches. The descending order
            // keeps the indexes of items not yet visited valid.
            while (true) {
                --index;
                // Once below index 0 the removal pass is over; insertion and reordering run, then
                // the loop exits.
                if (index < 0) {
                    index = matches.size();

                    int position;
                    // Inserts each missing match at its index in matches. Every earlier match is
                    // already in the list, so the list size is at least position.
                    for (position = 0; position < index; ++position) {
                        CountryItem match = (CountryItem) matches.get(position);
                        if (!adapter.countries.contains(match)) {
                            adapter.countries.add(position, match);
                            adapter.notifyItemInserted(position);
                        }
                    }

                    // Moves each match to its index in matches, from the last index down. Example:
                    // list [B, A] with matches [A, B]: index 1 finds B at 0 and moves it to 1,
                    // giving [A, B]; index 0 finds A already at 0.
                    for (index = matches.size() - 1; index >= 0; --index) {
                        CountryItem match = (CountryItem) matches.get(index);
                        position = adapter.countries.indexOf(match);
                        if (position >= 0 && position != index) {
                            CountryItem moved = (CountryItem) adapter.countries.remove(position);
                            adapter.countries.add(index, moved);
                            adapter.notifyItemMoved(position, index);
                        }
                    }

                    countryActivity.countryRecycler.scrollToPosition(0);
                    break;
                }

                if (!matches.contains((CountryItem) adapter.countries.get(index))) {
                    CountryItem removed = (CountryItem) adapter.countries.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }

        // Shown after every change, even when nothing matched.
        this.view.setVisibility(View.VISIBLE);
    }
}

/*
 * Find callback that fills a shared list with the query results and refreshes the adapter that
 * displays that list.
 */
package app.live.callbacks;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;

import app.home.ui.LiveGiftAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewerListCallback<T extends ParseObject> implements FindCallback<T> {

    public final ArrayList viewers;
    public final LiveGiftAdapter adapter;

    public ViewerListCallback(ArrayList viewers, LiveGiftAdapter adapter) {
        this.viewers = viewers;
        this.adapter = adapter;
    }

    @Override
    public final void done(List list, ParseException e) {
        // The list is the same object the adapter was built with, so changing it in place and then
        // notifying redraws the grid.
        final ArrayList viewer_array = this.viewers;
        final LiveGiftAdapter viewer_adapter = this.adapter;
        // On error the list keeps its earlier contents and the adapter is not notified.
        if (e == null) {
            viewer_array.clear();
            // Clearing first means the list holds only this result set, with no duplicates from
            // earlier loads.
            viewer_array.addAll(list);

            viewer_adapter.notifyDataSetChanged();
        }
    }
}

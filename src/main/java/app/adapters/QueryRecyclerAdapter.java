package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ui.widget.ParseQueryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over the results of a Parse query: loadObjects() runs the factory's query
 * (the first page of OBJECTS_PER_PAGE rows when paginated), keeps the rows in objects and tells the
 * load listeners. When paginated, binding the last row loads the next page, until a page comes back
 * short.
 */
public abstract class QueryRecyclerAdapter<T extends ParseObject, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int OBJECTS_PER_PAGE = 25;

    public interface OnQueryLoadListener<T> {
        void onLoading();

        void onLoaded(List<T> objects, ParseException e);
    }

    public final ParseQueryAdapter.QueryFactory<T> factory;
    public final boolean paginate;
    public final List<T> objects = new ArrayList<>();
    public final List<OnQueryLoadListener<T>> loadListeners = new ArrayList<>();
    private boolean loading, hasMore;

    public QueryRecyclerAdapter(ParseQueryAdapter.QueryFactory<T> factory, boolean paginate) {
        this.factory = factory;
        this.paginate = paginate;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (position == objects.size() - 1 && hasMore && !loading) {
            loadPage(objects.size());
        }
    }

    public void loadObjects() {
        loadPage(0);
    }

    /** Loads the rows from skip on: the first page replaces the rows, a later one adds to them. */
    public void loadPage(final int skip) {
        loading = true;
        for (OnQueryLoadListener<T> listener : new ArrayList<>(loadListeners)) {
            listener.onLoading();
        }
        ParseQuery<T> query = factory.create();
        if (paginate) {
            query.setLimit(OBJECTS_PER_PAGE);
            query.setSkip(skip);
        }
        query.findInBackground(new FindCallback<T>() {
            @Override
            public void done(List<T> results, ParseException e) {
                loading = false;
                if (e == null) {
                    if (skip == 0) {
                        objects.clear();
                    }
                    objects.addAll(results);
                    hasMore = paginate && results.size() == OBJECTS_PER_PAGE;
                    notifyDataSetChanged();
                }
                for (OnQueryLoadListener<T> listener : new ArrayList<>(loadListeners)) {
                    listener.onLoaded(e == null ? objects : null, e);
                }
            }
        });
    }
}

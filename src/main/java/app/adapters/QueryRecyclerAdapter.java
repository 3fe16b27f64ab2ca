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
 * load listeners.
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

    public QueryRecyclerAdapter(ParseQueryAdapter.QueryFactory<T> factory, boolean paginate) {
        this.factory = factory;
        this.paginate = paginate;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void loadObjects() {
        for (OnQueryLoadListener<T> listener : new ArrayList<>(loadListeners)) {
            listener.onLoading();
        }
        ParseQuery<T> query = factory.create();
        if (paginate) {
            query.setLimit(OBJECTS_PER_PAGE);
        }
        query.findInBackground(new FindCallback<T>() {
            @Override
            public void done(List<T> results, ParseException e) {
                if (e == null) {
                    objects.clear();
                    objects.addAll(results);
                    notifyDataSetChanged();
                }
                for (OnQueryLoadListener<T> listener : new ArrayList<>(loadListeners)) {
                    listener.onLoaded(e == null ? results : null, e);
                }
            }
        });
    }
}

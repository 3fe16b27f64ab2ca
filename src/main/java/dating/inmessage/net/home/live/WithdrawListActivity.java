/*
 * Lists the current user's withdrawal records, newest first. onCreate prepares the list and shows
 * only the loading layout. loadWithdrawals runs on every onResume and on each swipe-to-refresh. It
 * queries WithdrawRecord rows whose author is the user, sorted by createdAt descending. It then
 * clears and refills the list passed to the adapter, notifies the adapter, and calls
 * showEmptyState, which hides the loading layout and shows either the list or the empty layout.
 */
package dating.inmessage.net.home.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseQuery;

import dating.inmessage.net.R;

import app.home.ui.WithdrawAdapter;
import app.model.User;
import app.model.WithdrawRecord;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Objects;

public class WithdrawListActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Handed to the adapter in onCreate; loadWithdrawals refills this same instance instead of
     * assigning a new list, so the adapter and this field keep referring to one list.
     */
    public ArrayList<WithdrawRecord> withdrawItems = new ArrayList<>();

    public Toolbar toolbar;
    public WithdrawAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout, emptyLayout;
    public TextView briefText;
    public User user;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // Initialize views
        toolbar = findViewById(R.id.toolbar);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.rvWithdraw);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingLayout = findViewById(R.id.loading);
        briefText = findViewById(R.id.brief);
        user = (User) User.getCurrentUser();

        // Setup toolbar
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setElevation(4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable back button

        // Status bar customization
        StatusBarHelper.setStatusBarColor(WithdrawListActivity.this, R.color.white);
        StatusBarHelper.setLightStatusBar(WithdrawListActivity.this);

        // Initialize adapter and RecyclerView
        adapter = new WithdrawAdapter(WithdrawListActivity.this, withdrawItems);
        // Starting state: only the loading layout is visible until the first query, started from
        // onResume, reports back.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WithdrawListActivity.this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(15);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(WithdrawListActivity.this, DividerItemDecoration.VERTICAL));

        // Swipe to refresh
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner is stopped at once rather than when the query finishes, and the
            // loading layout is not shown again, so the old rows stay visible until new results
            // replace them.
            swipeRefreshLayout.setRefreshing(false);
            loadWithdrawals();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadWithdrawals() {
        ParseQuery<WithdrawRecord> query = ParseQuery.getQuery(WithdrawRecord.class);
        // Matches rows whose author pointer equals the current user.
        query.whereEqualTo("author", user);
        query.orderByDescending("createdAt");

        // On an error or a null result the list keeps its previous contents, and the visibility
        // below is decided from them: a failed first load leaves the list empty, so the empty
        // layout appears.
        query.findInBackground((records, e) -> {
            if (e == null && records != null) {
                // Replace the list contents and refresh the adapter
                withdrawItems.clear();
                withdrawItems.addAll(records);
                adapter.notifyDataSetChanged();
            }

            // Manage visibility based on the data
            showEmptyState(!withdrawItems.isEmpty());
        });
    }

    /**
     * When hasData is true, the list is shown and the empty layout hidden; otherwise the empty
     * layout is shown instead. The loading layout ends up hidden either way.
     */
    public final void showEmptyState(boolean hasData) {
        if (hasData) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, after onCreate, and the list is reloaded each time the user
        // returns to this screen.
        loadWithdrawals();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true; // Handle back button press
    }
}

/*
 * Lists the encounters sent to the current user that are still marked unseen, in a two-column
 * staggered grid, and reloads them each time the screen resumes. onCreate builds the empty likes
 * list and its LikedYouAdapter, binds the status views and sets up the toolbar. onResume switches
 * to the loading state, clears the list and starts a background Parse query whose results go to a
 * LikesFindCallback given this activity. setEmptyState and showLoading toggle which of the header,
 * empty and loading layouts are visible.
 */
package dating.inmessage.net.home.encounters;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.parse.ParseQuery;

import dating.inmessage.net.R;

import app.model.Encounter;
import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.home.ui.LikedYouAdapter;

import home.callback.LikesFindCallback;

public class LikedYouActivity extends AppCompatActivity {


    public LinearLayout emptyView, emptyLayout, loadingLayout, headerLayout;
    public ImageView imageView;
    public TextView titleText, briefText;

    /**
     * The backing list for likesAdapter, which is constructed with this same list object in
     * onCreate; changes are made in place and followed by notifyDataSetChanged.
     */
    public ArrayList<Encounter> likes;
    public LikedYouAdapter likesAdapter;

    public User currentUser;
    
    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the query fires on first open and again on
        // every return. Clearing first stops earlier results from showing while the new query
        // runs.
        showLoading();
        likes.clear();
        likesAdapter.notifyDataSetChanged();

        ParseQuery<Encounter> q_chat = Encounter.getQuery();
        // Only encounters addressed to the current user with seen false are fetched;
        // include("from_user") loads the sender's user object in the same query.
        q_chat.whereEqualTo ("to_user", currentUser);
        q_chat.whereEqualTo ("seen", false);
        q_chat.include ("from_user");

        q_chat.findInBackground(new LikesFindCallback(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liked_you);
        Toolbar toolbar = findViewById(R.id.toolbar);

        likes = new ArrayList<Encounter>();
        likesAdapter = new LikedYouAdapter(likes);
        RecyclerView listRecyleView = findViewById(R.id.rvChat);

        emptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingLayout = findViewById (R.id.loading);
        headerLayout = findViewById (R.id.header);
        imageView = findViewById (R.id.image);
        titleText = findViewById (R.id.title);
        briefText = findViewById (R.id.brief);

        // currentUser is set here, before onResume uses it in the query.
        currentUser = User.getCurrent();

        showLoading();
        
        listRecyleView.setAdapter(likesAdapter);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager =  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listRecyleView.setItemViewCacheSize(12);
        listRecyleView.setHasFixedSize(true);
        listRecyleView.setNestedScrollingEnabled( true );
        listRecyleView.setBackgroundResource(R.color.white);
        listRecyleView.setBackgroundColor( Color.WHITE );
        listRecyleView.setLayoutManager(staggeredGridLayoutManager);

        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString (R.string.activity_liked_you_title));
        getSupportActionBar().setElevation(3.00f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow is routed to the back handling; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    // Shows the header when likes were found, otherwise the empty view; hides the loading indicator.
    public final void setEmptyState (boolean pop) {
        // When pop is false, emptyLayout keeps the visibility showLoading gave it, and only
        // emptyView is switched on.
        if (pop) {
            emptyLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(View.GONE);
    }
    
    public final void showLoading () {

        // Loading state: emptyLayout and the loading indicator are visible, while emptyView and
        // the header are hidden; setEmptyState later hides the indicator.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
    }
    
}

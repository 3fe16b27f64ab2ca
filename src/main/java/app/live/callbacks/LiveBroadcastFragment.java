/*
 * Shows live streams in three tabs (popular, nearby, following) and keeps the list current. Each
 * tab runs its own Parse query, and its find callback refills the shared items list that the
 * adapter displays. The callbacks switch between the loading, empty and content views through
 * showLoadingState and setContentVisible. tabIndex records the chosen tab so onResume can rerun
 * the same query. While the fragment is resumed, a Live Query subscription on the unfiltered
 * streamQuery field sends create and update events to CallbackAdapter, and onPause removes it.
 */
package app.live.callbacks;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.R;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.modules.topsheet.TopSheetDialog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import app.click.ActionClickListener;
import app.connections.callbacks.MultiTargetFindCallback;
import app.home.ui.FollowingLiveAdapter;
import app.model.Follow;
import app.model.Streaming;
import app.model.User;
import app.tasks.CallbackAdapter;
import permissions.PermissionManager;

public class LiveBroadcastFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;
    public User currentUser;
    public RecyclerView streamList;
    public TopSheetDialog topSheet;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Created lazily in onResume and kept across pauses; only the subscription is renewed each
     * time.
     */
    public ParseLiveQueryClient liveQueryClient;
    /**
     * Replaced on every onResume and set to null by StreamUnsubscribeCallback.
     */
    public SubscriptionHandling<Streaming> subscription;
    public LinearLayout emptyView, loadingView, emptyLayout;
    /**
     * The adapter holds this same list by reference, so callbacks clear and refill it in place
     * before notifyDataSetChanged rather than assigning a new list.
     */
    public ArrayList<Streaming> items;
    public FollowingLiveAdapter adapter;
    /**
     * Built in the constructor with no conditions and used only for the Live Query subscription;
     * the load methods declare their own local queries under the same name, so this field stays
     * unfiltered.
     */
    public ParseQuery<Streaming> streamQuery;
    /**
     * 0 is popular, 1 nearby, 2 following; only the tab listener changes it.
     */
    public int tabIndex = 0;
    public ImageView emptyImage;
    public TextView titleText;
    public TabLayout tabLayout;
    public TextView briefText;

    public LiveBroadcastFragment() {
        streamQuery = Streaming.newQuery();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the popular tab is already selected when the listener
        // is added and that first selection never reaches it; onCreateView starts the first load
        // itself.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch clears the list and shows the loading view before querying, unlike
                // onResume, which reloads without clearing.
                if (tab.getPosition() == 0) {
                    LiveBroadcastFragment.this.tabIndex = 0;
                    LiveBroadcastFragment.this.loadPopularStreams(true);
                } else if (tab.getPosition() == 1) {
                    LiveBroadcastFragment.this.tabIndex = 1;
                    LiveBroadcastFragment.this.loadNearbyStreams(true);
                } else if (tab.getPosition() == 2) {
                    LiveBroadcastFragment.this.tabIndex = 2;
                    LiveBroadcastFragment.this.loadFollowingStreams(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // register the tab listener only once
        tabLayout.addOnTabSelectedListener(tabListener);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created in onCreate rather than onCreateView, so the list and adapter outlive the view
        // and are reused when it is inflated again.
        items = new ArrayList<>();
        adapter = new FollowingLiveAdapter(getActivity(), items);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_broadcast, parent, false);

        // Read on every view creation; all three load methods dereference it.
        currentUser = ((User) ParseUser.getCurrentUser());

        tabLayout = view.findViewById(R.id.tab);

        refreshLayout = view.findViewById(R.id.streamingList_swipeRefresh);
        streamList = view.findViewById(R.id.streamingList_recycler);

        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingView = view.findViewById(R.id.loading);

        emptyImage = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);


        AppCompatButton goLiveButton = view.findViewById(R.id.streamingList_goLiveButton);


        // Only the first addTab passes selected true. By the time the nearby tab is added the
        // count is 1, so getTabCount() == 0 is false and the later tabs are added unselected.
        TabLayout.Tab popularTab = tabLayout.newTab();
        popularTab.setText(R.string.live_title_popular);
        tabLayout.addTab(popularTab, DEFAULT_TAB, true);
        TabLayout.Tab nearbyTab = tabLayout.newTab();
        nearbyTab.setText(R.string.live_title_nearby);
        tabLayout.addTab(nearbyTab, 1, tabLayout.getTabCount() == 0);
        TabLayout.Tab followingTab = tabLayout.newTab();
        followingTab.setText(R.string.live_title_following);
        tabLayout.addTab(followingTab, 2, tabLayout.getTabCount() == 0);


        if (getActivity() != null)
            PermissionManager.INSTANCE.attach(getActivity());


        if (getActivity() != null) {
            // The cast has no type check, so this fragment must be hosted by HomeActivity.
            HomeActivity homeActivity = ((HomeActivity) getActivity());
            homeActivity.setToolbar(R.drawable.ic_navigation_bar_wallet,
                    R.drawable.ic_navigation_bar_filter, "STREAMING");
        }


        goLiveButton.setOnClickListener(new ActionClickListener(this, 3));

        refreshLayout.setRefreshing(false);


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);


        // video
        streamList.setAdapter(adapter);
        streamList.setItemViewCacheSize(12);
        streamList.setHasFixedSize(true);
        streamList.setNestedScrollingEnabled(true);
        streamList.setBackgroundResource(R.color.white);
        streamList.setBackgroundColor(Color.WHITE);
        streamList.setLayoutManager(layoutManager);


        // First load for the default tab; clear is true, so the loading view stays up until
        // PopularStreamsFindCallback runs.
        loadPopularStreams(true);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes the subscription made in onResume, so live events are handled only while the
        // fragment is resumed.
        liveQueryClient.unsubscribe(streamQuery, subscription);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            PermissionManager.INSTANCE.attach(getActivity());


        // Reloads the current tab with clear false: the existing cards stay on screen until the
        // callback replaces them.
        if (tabIndex == 0) {
            loadPopularStreams(false);
        } else if (tabIndex == 1) {
            loadNearbyStreams(false);
        } else if (tabIndex == 2) {
            loadFollowingStreams(false);
        }


        try {
            if (liveQueryClient == null) {
                liveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(getString(R.string.parse_live_query_url)));
            }
            liveQueryClient.connectIfNeeded();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // The subscribed query has no conditions, so any created or updated Streaming object
        // reaches the handlers, whichever tab is showing.
        subscription = liveQueryClient.subscribe(streamQuery);

        subscription.handleEvent(SubscriptionHandling.Event.CREATE, new CallbackAdapter(this, 9))
                .handleEvent(SubscriptionHandling.Event.UPDATE, new CallbackAdapter(this, 7))
                .handleUnsubscribe(new StreamUnsubscribeCallback(this));

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * true hides the empty container so the list shows; false shows the empty message view. In
     * both cases the spinner is hidden. emptyLayout is never made visible here, so callbacks that
     * need the empty screen must show it themselves.
     */
    public final void setContentVisible(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Finds streams by users the current user follows. Follow rows whose from_author is the
     * current user supply their to_author values, and a stream matches when its author is one of
     * them.
     */
    public final void loadFollowingStreams(boolean clear) {
        if (clear)
            items.clear();
        if (clear)
            showLoadingState();

        ParseQuery<Follow> myFriends = Follow.getQuery();
        myFriends.whereEqualTo("from_author", currentUser);

        ParseQuery<Streaming> streamQuery = Streaming.newQuery();
        streamQuery.whereMatchesKeyInQuery("author", "to_author", myFriends);
        // Only live streams are kept, and include returns each author object together with its
        // stream.
        streamQuery.whereEqualTo("streaming", true);
        streamQuery.include("author");
        streamQuery.findInBackground(new MultiTargetFindCallback(this, 1));
    }


    public final void loadNearbyStreams(boolean clear) {
        if (clear) items.clear();
        if (clear) showLoadingState();

        ArrayList<User> blockedUsers = new ArrayList<>();
        // The array holds only the current user, so whereNotContainedIn on blockedUsers leaves out
        // authors whose blockedUsers array contains the current user.
        blockedUsers.add(currentUser);

        ParseQuery<User> userQuery = User.newQuery();
        userQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        userQuery.whereEqualTo("hasGeopoint", true);
        userQuery.whereExists("photos");
        userQuery.whereExists("birthday");
        userQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        userQuery.whereNotContainedIn("blockedUsers", blockedUsers);
        // The radius is 1000 km around the current user's geopoint.
        userQuery.whereWithinKilometers("geopoint", currentUser.getGeoPoint(), 1000.0);
        userQuery.whereNotEqualTo("activationStatus", true);


        // Any prefGender other than "both" must match the author's gender exactly; "both" applies
        // no gender filter.
        if (!currentUser.getPrefGender().equals("both")) {
            userQuery.whereEqualTo("gender", currentUser.getPrefGender());
        }


        ParseQuery<Streaming> streamQuery = Streaming.newQuery();
        streamQuery.whereMatchesQuery("author", userQuery);
        streamQuery.whereEqualTo("streaming", true);
        streamQuery.include("author");
        streamQuery.findInBackground(new NearbyStreamsFindCallback(this));
    }


    /**
     * Uses the same author filter as the nearby list, minus the distance limit, and keeps only
     * authors whose live_stream_counter is above zero.
     */
    public final void loadPopularStreams(boolean clear) {
        if (clear) items.clear();
        if (clear) showLoadingState();

        ArrayList<User> blockedUsers = new ArrayList<>();
        blockedUsers.add(currentUser);

        ParseQuery<User> userQuery = User.newQuery();
        userQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        userQuery.whereEqualTo("hasGeopoint", true);
        userQuery.whereExists("photos");
        userQuery.whereGreaterThan("live_stream_counter", 0);
        userQuery.whereExists("birthday");
        userQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        userQuery.whereNotContainedIn("blockedUsers", blockedUsers);
        // This ordering is set on the user subquery; the stream query that returns the results
        // sets no order of its own.
        userQuery.orderByAscending("live_stream_counter");
        userQuery.whereNotEqualTo("activationStatus", true);


        if (!currentUser.getPrefGender().equals("both")) {
            userQuery.whereEqualTo("gender", currentUser.getPrefGender());
        }


        ParseQuery<Streaming> streamQuery = Streaming.newQuery();
        streamQuery.whereMatchesQuery("author", userQuery);
        streamQuery.whereEqualTo("streaming", true);
        streamQuery.include("author");
        streamQuery.findInBackground(new PopularStreamsFindCallback(this));
    }

    /**
     * Shows the container with the spinner and hides the empty message; the find callbacks undo
     * this through setContentVisible.
     */
    public final void showLoadingState() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
}

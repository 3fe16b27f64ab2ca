/*
 * Shows the current user's connections (messages, favorites and visits) as a vertical list, with a
 * horizontal spotlight list above it. onCreate builds both adapters and reads the stored message
 * and favorite counters, and onCreateView binds the views, attaches listener objects that each
 * receive this fragment, zeroes the stored counters and starts the first load. onResume starts
 * background queries and counts, subscribes a live query over every connection to or from the
 * user, and reloads the filter chosen by the showing flags; onPause unsubscribes that same query.
 * Each load method sets the showing flags so only one is true, and the show methods switch between
 * the list, loading and empty views.
 */
package app.connections.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppUtils;
import app.home.ui.ConversationAdapter;
import app.home.ui.MultiActionClickListener;
import app.home.ui.OptionClickListener;
import app.home.ui.SpotlightAdapter;
import app.click.ActionClickListener3;
import app.click.OptionClickListener2;
import app.call.tasks.ClickDispatcher;
import app.model.Connection;
import app.model.User;
import app.tasks2.ResultCallback;

import app.counters.CountCallback2;

import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.R;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.modules.expansionpanel.ExpansionLayout;

import helpers.PreferencesHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.events.CreateEventHandler;

/**
 * Every field is public, so the callback and listener objects built with this fragment can reach
 * its state directly.
 */
public class ConnectionsFragment extends Fragment {

    public static final int ZERO_VALUE = 0;
    /**
     * Set only by loadAll and loadChats; loadFavorites and loadVisitors leave the previous query
     * here.
     */
    public ParseQuery<Connection> currentQuery;
    public ParseQuery<Connection> liveQuery;
    public ConversationAdapter connectionsAdapter;
    /**
     * Created once in onCreate and handed to ConversationAdapter at that point.
     */
    public ArrayList<Connection> connectionItems;
    public SpotlightAdapter spotlightAdapter;
    public ArrayList<Connection> spotlightItems;
    public User currentUser;
    public RecyclerView mConnectionsRV;
    public LinearLayout mEmptyView, mChatsLayout, mOnlineLayout, mVisitsLayout, mLikesLayout, mFavoritesLayout, mEmptyLayout, mLoadingLayout;
    public ExpansionLayout expansionPanel;
    public boolean pendingRefresh;

    public TextView counterText, connectionTypeText, mChatsCounter, mFavoritesCounter, mTitle, mBrief;
    public ImageView headerIndicator, clearHeader, mImage, iconHeader, clearChats, clearOnline, clearVisits, clearFavorites;

    /**
     * Read from preferences in onCreate, before onCreateView stores zero for both keys, so they
     * hold the counts from before this view was shown.
     */
    public int messageCount, favoriteCount;
    public String filterText = "";

    /**
     * After any load method, exactly one of these is true; onResume checks them in the order all,
     * chats, visits, favorites, and because showingAll starts true the first resume reloads
     * everything.
     */
    public boolean showingAll = true, showingChats = false, showingVisits = false, showingFavorites = false;

    public PreferencesHelper counterStore;

    /**
     * Created on the first onResume and reused on later resumes.
     */
    public ParseLiveQueryClient mLiveQueryClient;
    public SubscriptionHandling<Connection> liveSubscription;

    public View lineView;

    /**
     * One shared listener with code 2 for all five clear buttons; it is a different class from the
     * app.callbacks.ClickDispatcher used for the chats layout.
     */
    public View.OnClickListener mOnClickListener = new ClickDispatcher(this, 2);

    public boolean chatsExpanded = false;

    public ConnectionsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds both adapters before any view exists, so onCreateView only has to attach them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up the list and adapter
        spotlightItems = new ArrayList<Connection>();
        spotlightAdapter = new SpotlightAdapter(getActivity(), spotlightItems);

        connectionItems = new ArrayList<Connection>();
        connectionsAdapter = new ConversationAdapter(getActivity(), connectionItems);

        // read the stored counters
        Context activity = getActivity();
        counterStore = new PreferencesHelper(activity);
        // Both counters come from the same "application_preferences" file and default to 0 when
        // the key is missing.
        SharedPreferences settings = activity.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
        messageCount = settings.getInt(
                "COUNTER_MESSAGES",
                0);

        // Reaches the same preferences file through counterStore.context rather than the activity.
        favoriteCount = counterStore.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getInt(
                "COUNTER_FAVORITES",
                0);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_connections, container, false);

        // Must be set before loadAll below, because every query filters on this user.
        currentUser = (User) ParseUser.getCurrentUser();


        // Set up the layout views
        RecyclerView spotlightRV = rootView.findViewById(R.id.spotlight_rv);
        mConnectionsRV = rootView.findViewById(R.id.connections_rv);
        expansionPanel = (ExpansionLayout) rootView.findViewById(R.id.expansionLayout);
        mChatsLayout = rootView.findViewById(R.id.chats_layout);
        mOnlineLayout = rootView.findViewById(R.id.online_layout);
        mVisitsLayout = rootView.findViewById(R.id.vitits_layout);
        mLikesLayout = rootView.findViewById(R.id.likes_layout);
        mFavoritesLayout = rootView.findViewById(R.id.favorites_layout);

        iconHeader = rootView.findViewById(R.id.icon_header);
        counterText = rootView.findViewById(R.id.counter_txt);
        connectionTypeText = rootView.findViewById(R.id.connection_type);
        headerIndicator = rootView.findViewById(R.id.headerIndicator);
        clearHeader = rootView.findViewById(R.id.clear_header);
        mChatsCounter = rootView.findViewById(R.id.chats_counter_txt);
        mFavoritesCounter = rootView.findViewById(R.id.favorites_counter_txt);

        clearChats = rootView.findViewById(R.id.clear_chats);
        clearOnline = rootView.findViewById(R.id.clear_online);
        clearVisits = rootView.findViewById(R.id.clear_visits);
        clearFavorites = rootView.findViewById(R.id.clear_favorites);

        mEmptyView = rootView.findViewById(R.id.empty_view);
        mEmptyLayout = rootView.findViewById(R.id.empty_layout);
        mLoadingLayout = rootView.findViewById(R.id.loading);
        mImage = rootView.findViewById(R.id.image);
        mTitle = rootView.findViewById(R.id.title);
        mBrief = rootView.findViewById(R.id.brief);

        lineView = rootView.findViewById(R.id.line_view);


        // set up the click listeners
        clearChats.setOnClickListener(mOnClickListener);
        clearOnline.setOnClickListener(mOnClickListener);
        clearVisits.setOnClickListener(mOnClickListener);
        clearFavorites.setOnClickListener(mOnClickListener);
        clearHeader.setOnClickListener(mOnClickListener);

        // The online layout is hidden on every view creation.
        mOnlineLayout.setVisibility(View.GONE);

        // set the correct navigation
        if (getActivity() != null) ((HomeActivity)getActivity()).updateNavigation(AppUtils.getNavigationValue(currentUser), 0, "CONNECTIONS");

        setHasOptionsMenu(true);

        // spotlight recycler view
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        // Horizontal layout for the spotlight strip; the connections list below uses a vertical
        // one.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Attach the adapter to the recycler view to populate the items
        spotlightRV.setAdapter(spotlightAdapter);
        spotlightRV.setItemViewCacheSize(12);
        spotlightRV.setNestedScrollingEnabled(true);
        // set background color to white
        spotlightRV.setBackgroundResource(R.color.white);
        // Replaces the background drawable that the previous line set with a plain white color.
        spotlightRV.setBackgroundColor(Color.WHITE);
        // Set layout manager to position the items
        spotlightRV.setLayoutManager(layoutManager);

        // connections and conversations
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Attach the adapter to the recycler view to populate the items
        mConnectionsRV.setAdapter(connectionsAdapter);
        mConnectionsRV.setItemViewCacheSize(12);
        mConnectionsRV.setNestedScrollingEnabled(true);
        // set background color to white
        mConnectionsRV.setBackgroundResource(R.color.white);
        mConnectionsRV.setBackgroundColor(Color.WHITE);
        // Set layout manager to position the items
        mConnectionsRV.setLayoutManager(layoutManager);

        // Reset the stored counters
        counterStore.putInt("COUNTER_MESSAGES", ZERO_VALUE);
        counterStore.putInt("COUNTER_FAVORITES", ZERO_VALUE);

        // Clears and shows the loading view; onResume runs afterwards and, with showingAll still
        // true, calls loadAll(false) as well.
        loadAll(true);

        // Counters
        updateCounters(messageCount, favoriteCount);

        // Listen for the expansion panel, registering the listener only once
        ExpansionCallback expansionsCallback = new ExpansionCallback(this);
        // List.contains compares with equals, here against the ExpansionCallback instance built on
        // the line above.
        if (!expansionPanel.listeners.contains(expansionsCallback)) {
            expansionPanel.listeners.add(expansionsCallback);
        }

        // Each layout gets its own listener class with a numeric code; online and favorites both
        // use 5 but with different classes.
        mChatsLayout.setOnClickListener(new app.callbacks.ClickDispatcher(this, 4));
        mOnlineLayout.setOnClickListener(new ActionClickListener3(this, 5));
        mVisitsLayout.setOnClickListener(new MultiActionClickListener(this, 6));
        mLikesLayout.setOnClickListener(new OptionClickListener2(this, 7));
        mFavoritesLayout.setOnClickListener(new OptionClickListener(this, 5));


        return rootView;
    }

    @Override
    public void onPause() {


        super.onPause();
        // Unsubscribes the query and subscription stored by onResume; mLiveQueryClient is only
        // assigned there.
        mLiveQueryClient.unsubscribe(liveQuery, liveSubscription);
    }


    @Override
    public void onResume() {
        super.onResume();

        ParseQuery<Connection> queryChatsFrom = Connection.newQuery();
        queryChatsFrom.whereEqualTo("fromUser", currentUser);
        // Matches messages sent by the user; the next query matches messages received.
        queryChatsFrom.whereEqualTo("type", "MESSAGE");

        ParseQuery<Connection> queryChatsTo = Connection.newQuery();
        queryChatsTo.whereEqualTo("toUser", currentUser);
        queryChatsTo.whereEqualTo("type", "MESSAGE");

        List<ParseQuery<Connection>> queries = Arrays.asList(queryChatsTo, queryChatsFrom);
        // Conditions added to the OR query apply on top of both branches, so only MATCHED messages
        // with both users present are returned, newest update first.
        ParseQuery<Connection> mainQuery = ParseQuery.or(queries);
        mainQuery.whereEqualTo("messageType", "MATCHED");
        mainQuery.orderByDescending("updatedAt");
        mainQuery.whereExists("fromUser");
        mainQuery.whereExists("toUser");

        // Include the user objects
        mainQuery.include("fromUser");
        mainQuery.include("toUser");
        mainQuery.include("message");

        // Results go to MultiTargetFindCallback with code 0, separate from the list filters below.
        mainQuery.findInBackground(new MultiTargetFindCallback(this, 0));

        // Count the unread messages
        ParseQuery<Connection> friendsQuery = Connection.newQuery();
        friendsQuery.whereEqualTo("toUser", currentUser);
        friendsQuery.whereEqualTo("read", false);
        friendsQuery.whereEqualTo("type", "MESSAGE");
        // The single-type import of app.tasks2.ResultCallback takes precedence over this package's
        // ResultCallback, so this one-argument constructor belongs to the imported class.
        friendsQuery.countInBackground(new ResultCallback(this));


        // count the favorites
        ParseQuery<Connection> visitQuery = Connection.newQuery();
        visitQuery.whereEqualTo("toUser", currentUser);
        visitQuery.whereEqualTo("type", "FAVORITE");
        // Counts only favorites the user received, not the ones they gave.
        visitQuery.countInBackground(new CountCallback2(this));

        try {
            if (mLiveQueryClient == null) {
                // Built once from a string resource; later resumes skip this and reuse the client.
                mLiveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(getString(R.string.parse_live_query_url)));
            }
            // Called on every resume, since onPause unsubscribed and the connection may need
            // reopening.
            mLiveQueryClient.connectIfNeeded();


        } catch (URISyntaxException e) {
            // A malformed URI is only printed; execution continues to the subscription below.
            e.printStackTrace();
        }


        ParseQuery<Connection> queryTo = Connection.newQuery();
        queryTo.whereEqualTo("toUser", currentUser);

        ParseQuery<Connection> queryFrom = Connection.newQuery();
        queryFrom.whereEqualTo("fromUser", currentUser);

        // Covers every connection type to or from the user, which is wider than any single list
        // filter.
        ParseQuery<Connection> combinedParseQuery = ParseQuery.or(Arrays.asList(queryTo, queryFrom));
        // Kept so onPause unsubscribes the same query it subscribed.
        liveQuery = combinedParseQuery;

        liveSubscription = mLiveQueryClient.subscribe(combinedParseQuery);

        // Created and updated connections are both handled by CreateEventHandler.
        liveSubscription.handleEvent(SubscriptionHandling.Event.CREATE, new CreateEventHandler(this))
                .handleEvent(SubscriptionHandling.Event.UPDATE, new CreateEventHandler(this))
                .handleUnsubscribe(new LiveQueryUnsubscribeCallback(this));

        // Reloads with clearList false, so the current list stays on screen without the loading
        // view while it refreshes.
        if (showingAll) loadAll(false);
        else if (showingChats) loadChats(false);
        else if (showingVisits) loadVisitors(false);
        else if (showingFavorites) loadFavorites(false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    /**
     * The widest filter. It ORs five queries: messages in both directions, favorites in both
     * directions, and visitors to the current user only (not visits they made). Results are
     * ordered by updatedAt. The query is kept in currentQuery.
     */
    public final void loadAll(boolean clearList) {

        showingAll = true;
        showingChats = false;
        showingVisits = false;
        showingFavorites = false;

        // Only a full reload swaps in the loading view; a refresh keeps the list visible.
        if (clearList) showLoading();

        ParseQuery<Connection> queryChatsFrom = Connection.newQuery();
        queryChatsFrom.whereEqualTo("fromUser", currentUser);
        queryChatsFrom.whereEqualTo("type", "MESSAGE");

        ParseQuery<Connection> queryChatsTo = Connection.newQuery();
        queryChatsTo.whereEqualTo("toUser", currentUser);
        queryChatsTo.whereEqualTo("type", "MESSAGE");


        ParseQuery<Connection> queryFavFrom = Connection.newQuery();
        queryFavFrom.whereEqualTo("fromUser", currentUser);
        queryFavFrom.whereEqualTo("type", "FAVORITE");

        ParseQuery<Connection> queryFavTo = Connection.newQuery();
        queryFavTo.whereEqualTo("toUser", currentUser);
        queryFavTo.whereEqualTo("type", "FAVORITE");

        ParseQuery<Connection> friendsQuery = Connection.newQuery();
        friendsQuery.whereEqualTo("toUser", currentUser);
        friendsQuery.whereEqualTo("type", "VISITOR");

        List<ParseQuery<Connection>> queries = Arrays.asList(queryChatsTo, queryChatsFrom, queryFavFrom, queryFavTo, friendsQuery);
        currentQuery = ParseQuery.or(queries);
        currentQuery.orderByDescending("updatedAt");

        // Include the user objects
        currentQuery.include("fromUser");
        currentQuery.include("toUser");
        currentQuery.include("message");
        // The only query here that also includes the "call" pointer.
        currentQuery.include("call");

        // Mode 0 marks this as the all-connections load; loadFavorites passes 1 to the same
        // callback class.
        currentQuery.findInBackground(new ConnectionsFindCallback(this, clearList, 0));
    }

    /**
     * Favorites in both directions, newest created first. The outer type filter repeats the one in
     * each branch. This query is not stored in currentQuery.
     */
    public final void loadFavorites(boolean clearList) {

        showingAll = false;
        showingChats = false;
        showingVisits = false;
        showingFavorites = true;

        if (clearList) showLoading();

        ParseQuery<Connection> queryFavFrom = Connection.newQuery();
        queryFavFrom.whereEqualTo("fromUser", currentUser);
        queryFavFrom.whereEqualTo("type", "FAVORITE");


        ParseQuery<Connection> queryFavTo = Connection.newQuery();
        queryFavTo.whereEqualTo("toUser", currentUser);
        queryFavTo.whereEqualTo("type", "FAVORITE");

        List<ParseQuery<Connection>> queries = Arrays.asList(queryFavFrom, queryFavTo);
        ParseQuery<Connection> favoritesQuery = ParseQuery.or(queries);
        favoritesQuery.whereEqualTo("type", "FAVORITE");

        // Include the user objects
        favoritesQuery.include("toUser");
        favoritesQuery.include("fromUser");

        favoritesQuery.orderByDescending("createdAt");

        // Uses the same callback class as loadAll, with mode 1.
        favoritesQuery.findInBackground(new ConnectionsFindCallback(this, clearList, 1));
    }

    /**
     * Only visits to the current user, with the visiting user (fromUser) included. Ordered by
     * createdAt.
     */
    public final void loadVisitors(boolean clearList) {

        showingAll = false;
        showingChats = false;
        showingVisits = true;
        showingFavorites = false;

        if (clearList) showLoading();

        ParseQuery<Connection> visitorsQuery = Connection.newQuery();
        visitorsQuery.whereEqualTo("toUser", currentUser);
        visitorsQuery.whereEqualTo("type", "VISITOR");

        // Include the user objects
        visitorsQuery.include("toUser");
        visitorsQuery.include("fromUser");

        visitorsQuery.orderByDescending("createdAt");

        // Has its own callback class, unlike loadAll and loadFavorites.
        visitorsQuery.findInBackground(new VisitorsFindCallback(this, clearList));
    }

    /**
     * Messages in both directions limited to messageType CHAT, while the query in onResume asks
     * for MATCHED. The query is kept in currentQuery.
     */
    public final void loadChats(boolean clearList) {

        showingAll = false;
        showingChats = true;
        showingVisits = false;
        showingFavorites = false;

        if (clearList) showLoading();

        ParseQuery<Connection> queryChatsFrom = Connection.newQuery();
        queryChatsFrom.whereEqualTo("fromUser", currentUser);
        queryChatsFrom.whereEqualTo("type", "MESSAGE");

        ParseQuery<Connection> queryChatsTo = Connection.newQuery();
        queryChatsTo.whereEqualTo("toUser", currentUser);
        queryChatsTo.whereEqualTo("type", "MESSAGE");

        List<ParseQuery<Connection>> queries = Arrays.asList(queryChatsTo, queryChatsFrom);
        currentQuery = ParseQuery.or(queries);
        currentQuery.whereEqualTo("messageType", "CHAT");
        // Repeats the type condition that each branch already sets.
        currentQuery.whereEqualTo("type", "MESSAGE");
        currentQuery.orderByDescending("updatedAt");
        // Include the user objects
        currentQuery.include("fromUser");
        currentQuery.include("toUser");
        currentQuery.include("message");

        // Results go to ChatListEmptyFindCallback, which takes no mode code.
        currentQuery.findInBackground(new ChatListEmptyFindCallback(this, clearList));
    }

    /**
     * Sets both counter labels and the header total, for example 4 chats and 1 favorite show a
     * total of 5.
     */
    public final void updateCounters(int chatsCounter, int favoritesCounter) {

        // Counters
        mChatsCounter.setText(String.valueOf(chatsCounter));
        mFavoritesCounter.setText(String.valueOf(favoritesCounter));

        updateTotalCounter(chatsCounter + favoritesCounter);

    }

    public final void updateTotalCounter(int counter) {
        counterText.setText(String.valueOf(counter));
    }


    /**
     * Shows the loading indicator inside mEmptyLayout and hides the empty message; the isAdded
     * guard makes the call do nothing while the fragment is not attached.
     */
    public final void showLoading() {
        if (isAdded()) {
            mConnectionsRV.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);

            mEmptyView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Leaves mEmptyView as it is and hides mEmptyLayout and the loading indicator.
     */
    public final void showList() {
        if (isAdded()) {
            mEmptyLayout.setVisibility(View.GONE);
            mConnectionsRV.setVisibility(View.VISIBLE);

            mLoadingLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills and shows the empty message; mEmptyLayout is not changed here, and showLoading makes
     * it visible while showList hides it.
     */
    public final void showEmptyState(String title, String brief, int imageResource) {
        if (isAdded()) {
            mTitle.setText(title);
            mBrief.setText(brief);
            mImage.setImageResource(imageResource);

            mEmptyView.setVisibility(View.VISIBLE);

            mLoadingLayout.setVisibility(View.GONE);
            mConnectionsRV.setVisibility(View.GONE);
        }
    }
}

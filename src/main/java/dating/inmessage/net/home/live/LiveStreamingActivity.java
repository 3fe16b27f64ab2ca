/*
 * Runs one Agora video channel plus a Parse-backed comment feed for a stream. onCreate creates the
 * engine and takes the host or viewer branch. The host saves a new Streaming row, while a viewer
 * joins the given channel. Once the join succeeds, RtcEventHandler posts onJoined to the UI
 * thread. onJoined starts the host's timer or counts the viewer and loads earlier messages, then
 * calls subscribe() to open Live Query feeds for new comments and for updates to the stream row.
 * endStream, onBackPressed and onDestroy each unsubscribe, leave the channel and destroy the
 * engine. For the host, they also close the saved row.
 */
package dating.inmessage.net.home.live;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.call.tasks.LiveLogRunnable;
import app.call.tasks.TaskDispatcher;
import app.call.tasks.UiUpdateRunnable;
import app.call.tasks.ViewUpdateRunnable;
import app.click.OptionClickListener2;
import app.connections.callbacks.MultiTargetFindCallback;
import app.handlers.AppUtils;
import app.home.ui.NotificationAdapter;
import app.home.ui.OptionClickListener;
import app.live.callbacks.BackOrFollowClickListener;
import app.live.callbacks.CameraSwitchOrRudenessListener;
import app.live.callbacks.ChatUnsubscribeCallback;
import app.live.callbacks.CommentOrSaleClickListener;
import app.live.callbacks.EndStreamClickListener;
import app.live.callbacks.MoreOrProfileClickListener;
import app.live.callbacks.StreamFunctionCallback;
import app.live.callbacks.StreamSaveCallback;
import app.live.callbacks.ViewerUnsubscribeCallback;
import app.live.callbacks.ViewersOrReportClickListener;
import app.model.Follow;
import app.model.Gift;
import app.model.LiveMessage;
import app.model.Report;
import app.model.Streaming;
import app.model.User;
import app.tasks.ActivityCallbacks;

import dating.inmessage.net.R;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * A live stream. LIVE_STREAMING_TYPE 1 broadcasts this user's camera (a new Streaming row, its
 * objectId is the Agora channel); 3 watches the stream in LIVE_STREAMER_OBJECT on the channel
 * LIVE_STREAMING_CHANNEL. Both sides see the comments, follow and gift messages of the stream.
 */
public class LiveStreamingActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 3;
    public static final int TAG = 0;
    public static final int MAX_REPORTS = 8;
    public static final int DEFAULT_VALUE = 0;

    public User currentUser;
    public User streamOwner;
    public Streaming liveStreaming;
    /**
     * 1 selects the host path; any other value runs the viewer path.
     */
    public int streamType;
    public String channelId;
    public boolean isLive = false;
    public boolean isFollowing = false;
    /**
     * Set only after this viewer's views_live increment. onBackPressed decrements only when it is
     * set, so a viewer who leaves before joining does not lower the count.
     */
    private boolean viewCounted = false;

    public RtcEngine rtcEngine;
    public RtcEventHandler rtcEventHandler;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * startTime is the uptime at which the host went live. currentDuration is the time elapsed
     * since then. The timer shows totalDuration + currentDuration, while getStreamingTime formats
     * totalDuration alone.
     */
    public long startTime = 0L;
    public long currentDuration = 0L;
    public long totalDuration = 0L;
    /**
     * Reposts itself every 1000 ms on the main looper until onDestroy removes it. For example,
     * with startTime 10,000 and uptime 75,500, currentDuration is 65,500 and, with totalDuration
     * 0, the text reads 00:01:05.
     */
    public final Runnable durationRunnable = new Runnable() {
        @Override
        public void run() {
            currentDuration = SystemClock.uptimeMillis() - startTime;
            timeText.setText(formatTime(totalDuration + currentDuration));
            handler.postDelayed(this, 1000);
        }
    };

    public VideoGridContainer videoGrid;
    public View liveLayout;
    public View topBar;
    public View bottomBar;
    public View commentsLayout;
    public View actionsLayout;
    public View endLayout;
    public View endedLayout;
    public TextView statusView;
    public TextView timeText;
    public TextView viewersText;
    public EditText commentInput;
    public List<LiveMessage> messages = new ArrayList<>();
    public NotificationAdapter messagesAdapter;
    public RecyclerView messagesList;

    public List<User> viewers = new ArrayList<>();
    public RecyclerView.Adapter viewersAdapter;
    public RecyclerView recyclerView;

    public Dialog confirmDialog;
    public BottomSheetDialog moreSheet;
    public BottomSheetDialog reportSheet;
    public BottomSheetDialog viewersSheet;

    public ParseLiveQueryClient liveQueryClient;
    public ParseQuery<LiveMessage> chatQuery;
    public ParseQuery<Streaming> viewerQuery;
    public SubscriptionHandling<LiveMessage> chatSubscription;
    public SubscriptionHandling<Streaming> viewerSubscription;

    /** Agora events of this stream; outer is the screen they act on. */
    public static class RtcEventHandler extends IRtcEngineEventHandler {
        public final LiveStreamingActivity outer;

        public RtcEventHandler(LiveStreamingActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Masking turns the signed int uid into its unsigned 32-bit value, so an int of -1 is
            // logged as 4294967295.
            outer.runOnUiThread(new LiveLogRunnable("joined " + channel + " as " + (uid & 0xFFFFFFFFL), 2));
            // onJoined touches views and the handler, so it is run on the UI thread rather than on
            // the engine's callback thread.
            outer.runOnUiThread(outer::onJoined);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // The viewer sees the host's camera once the host is in the channel.
            if (outer.streamType != 1) {
                outer.runOnUiThread(new TaskDispatcher(this, uid, 1));
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // The host left: the viewer gets the "stream ended" screen.
            if (outer.streamType != 1) {
                outer.runOnUiThread(new UiUpdateRunnable(this, 3));
            }
        }

        @Override
        public void onError(int err) {
            // log() posts through runOnUiThread, so it may be called from the engine's thread.
            outer.log("rtc error " + err);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_streaming);
        currentUser = User.getCurrent();
        // A missing extra falls back to 3, which takes the viewer path.
        streamType = getIntent().getIntExtra("LIVE_STREAMING_TYPE", 3);

        videoGrid = findViewById(R.id.video_grid);
        liveLayout = findViewById(R.id.live_layout);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        commentsLayout = findViewById(R.id.comments_layout);
        actionsLayout = findViewById(R.id.actions_layout);
        endLayout = findViewById(R.id.end_layout);
        endedLayout = findViewById(R.id.ended_layout);
        statusView = findViewById(R.id.live_status);
        timeText = findViewById(R.id.live_time);
        viewersText = findViewById(R.id.live_viewers);
        commentInput = findViewById(R.id.comment_input);
        messagesList = findViewById(R.id.messages_list);

        messagesAdapter = new NotificationAdapter(this, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // New messages are inserted at index 0. With a reversed layout, index 0 is drawn at the
        // bottom, so the newest comment appears lowest.
        layoutManager.setReverseLayout(true);
        messagesList.setLayoutManager(layoutManager);
        messagesList.setAdapter(messagesAdapter);

        findViewById(R.id.live_close).setOnClickListener(new BackOrFollowClickListener(this, 0));
        findViewById(R.id.live_send).setOnClickListener(new CommentOrSaleClickListener(this, 0));
        findViewById(R.id.live_gifts).setOnClickListener(new ViewersOrReportClickListener(this, 0));
        findViewById(R.id.live_end_close).setOnClickListener(new OptionClickListener2(this, 9));
        findViewById(R.id.live_ended_close).setOnClickListener(new OptionClickListener(this, 7));
        View switchCamera = findViewById(R.id.live_switch_camera);
        View more = findViewById(R.id.live_more);
        // Hidden until the viewer's follow check reports that the viewer follows the host.
        statusView.setVisibility(View.GONE);

        rtcEventHandler = new RtcEventHandler(this);
        // If the engine cannot be created, the screen shows an error and finishes. The return
        // stops the rest of onCreate from using the null rtcEngine.
        try {
            rtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_app_id), rtcEventHandler);
        } catch (Exception e) {
            log("rtcEngine " + e.getMessage());
            AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
            finish();
            return;
        }
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.enableVideo();

        if (streamType == 1) {
            streamOwner = currentUser;
            more.setVisibility(View.GONE);
            switchCamera.setOnClickListener(new CameraSwitchOrRudenessListener(this, 0));
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            // The local camera is added at uid 0 and placed first in the grid. Its view is bound
            // through setupLocalVideo because isLocal is true.
            videoGrid.addVideoView(0, setupRemoteView(0, true), true);
            rtcEngine.startPreview();
            // The row starts with views_live and streaming_tokens at 0. Its objectId stays null
            // until the background save completes, and onBackPressed and onDestroy check for that
            // before closing the row.
            liveStreaming = new Streaming();
            liveStreaming.put("author", currentUser);
            liveStreaming.put("authorId", currentUser.getObjectId());
            liveStreaming.setStreaming(true);
            liveStreaming.put("views_live", 0);
            liveStreaming.put("streaming_tokens", 0);
            liveStreaming.saveInBackground(new StreamSaveCallback(this, 0));
        } else {
            // The viewer path needs both extras. A null stream object would throw at getAuthor
            // below.
            liveStreaming = getIntent().getParcelableExtra("LIVE_STREAMER_OBJECT");
            channelId = getIntent().getStringExtra("LIVE_STREAMING_CHANNEL");
            streamOwner = liveStreaming.getAuthor();
            switchCamera.setVisibility(View.GONE);
            more.setOnClickListener(new MoreOrProfileClickListener(this, 0));
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            // The viewer joins as audience with a null token, empty optional info and the user's
            // uid from getUid().
            rtcEngine.joinChannel(null, channelId, "", currentUser.getUid());
            // The result may arrive off the UI thread, which is why the visibility change is
            // posted. An error is treated as not following.
            Follow.checkFollow(streamOwner, new Follow.FollowListener() {
                @Override
                public void onResult(boolean result) {
                    isFollowing = result;
                    runOnUiThread(() -> statusView.setVisibility(result ? View.VISIBLE : View.GONE));
                }

                @Override
                public void onError(ParseException e) {
                    isFollowing = false;
                }
            });
        }
        TextView hostName = findViewById(R.id.live_host_name);
        hostName.setText(streamOwner.getDisplayName());
        AppUtils.loadAvatar(streamOwner, (ImageView) findViewById(R.id.live_host_avatar));
        // Shows the views_live count as it was at open; for a new host row this is 0.
        viewersText.setText(String.valueOf(liveStreaming.getViewsLive()));
    }

    /** In the channel: the host's stream goes live; a viewer is counted and sees the comments. */
    public void onJoined() {
        // The join callback can land after the user has already left, and then nothing is started.
        if (isFinishing()) return;
        if (streamType == 1) {
            isLive = true;
            startTime = SystemClock.uptimeMillis();
            handler.post(durationRunnable);
        } else {
            // The increment is followed by a background save. addUnique stores the uid in
            // viewers_id only if it is not there yet, so rejoining adds no duplicate.
            liveStreaming.incrementViews(1);
            viewCounted = true;
            liveStreaming.addUnique("viewers_id", currentUser.getUid());
            liveStreaming.saveInBackground();
            ParseQuery<LiveMessage> earlier = ParseQuery.getQuery(LiveMessage.class);
            earlier.whereEqualTo("liveStreamId", liveStreaming.getObjectId());
            earlier.include("author");
            // Ordering newest first matches the list, which keeps the newest message at index 0.
            earlier.orderByDescending("createdAt");
            earlier.findInBackground(new MultiTargetFindCallback<>(this, 2));
        }
        // Both roles open the Live Query subscriptions only after the channel join.
        subscribe();
    }

    /** Live comments of other users, and the stream's own changes (viewers, end). */
    public void subscribe() {
        try {
            // If the client cannot be built, for example from a bad URI, the method returns with
            // no subscriptions. liveQueryClient then stays as it was, so unsubscribe returns early
            // when it was never set.
            liveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(getString(R.string.parse_live_query_url)));
        } catch (Exception e) {
            log("liveQuery " + e.getMessage());
            return;
        }
        chatQuery = ParseQuery.getQuery(LiveMessage.class);
        chatQuery.whereEqualTo("liveStreamId", liveStreaming.getObjectId());
        chatSubscription = liveQueryClient.subscribe(chatQuery);
        chatSubscription.handleEvent(SubscriptionHandling.Event.CREATE, (query, message) -> {
            // The user's own messages are skipped because sendMessage has already added them
            // locally, and adding them again would show them twice.
            if (!currentUser.getObjectId().equals(message.getString("authorId"))) {
                // The insert and the adapter update are posted separately. The main looper runs
                // them in that order.
                runOnUiThread(() -> messages.add(0, message));
                runOnUiThread(new UiUpdateRunnable(this, 2));
            }
        }).handleUnsubscribe(new ChatUnsubscribeCallback(this));

        viewerQuery = Streaming.newQuery();
        // The match is on this stream's own row, so the UPDATE handler sees changes to it, such as
        // the viewer counts.
        viewerQuery.whereEqualTo("objectId", liveStreaming.getObjectId());
        viewerSubscription = liveQueryClient.subscribe(viewerQuery);
        viewerSubscription.handleEvent(SubscriptionHandling.Event.UPDATE, new ActivityCallbacks(this, 5))
                .handleUnsubscribe(new ViewerUnsubscribeCallback(this));
    }

    public void unsubscribe() {
        // The null checks let this run before subscribe() has set anything. It is called from
        // prepareEndScreen, endStream and onDestroy.
        if (liveQueryClient == null) return;
        if (chatSubscription != null) liveQueryClient.unsubscribe(chatQuery, chatSubscription);
        if (viewerSubscription != null) liveQueryClient.unsubscribe(viewerQuery, viewerSubscription);
    }

    public SurfaceView setupRemoteView(int uid, boolean isLocal) {
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        if (isLocal) {
            // The local canvas uses uid 0; remote canvases use the host's uid.
            rtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return view;
    }

    /** Saves a COMMENT or FOLLOW message of this stream and shows it at once. */
    public void sendMessage(String text, String type) {
        // A comment that is blank after trimming is dropped, for example "   ". FOLLOW messages
        // are sent even when the text is empty.
        if (type.equals("COMMENT") && text.trim().isEmpty()) return;
        LiveMessage message = new LiveMessage();
        message.put("author", currentUser);
        message.put("authorId", currentUser.getObjectId());
        message.put("liveStream", liveStreaming);
        message.put("liveStreamId", liveStreaming.getObjectId());
        message.put("message", text.trim());
        message.put("messageType", type);
        message.saveInBackground();
        // The message is shown at once, without waiting for the background save, and is stored at
        // index 0 like those received through the subscription.
        messages.add(0, message);
        runOnUiThread(new UiUpdateRunnable(this, 2));
        if (type.equals("COMMENT")) {
            // Only comments come from the input box, so only they clear it.
            commentInput.setText("");
        }
    }

    /** A gift costs the viewer its credits, which the host receives as tokens (cloud function). */
    public void sendGift(Gift gift) {
        if (viewersSheet != null && viewersSheet.isShowing()) {
            viewersSheet.dismiss();
        }
        // A local check runs before the cloud call. For example, a credit of 5 against a gift
        // costing 10 shows the no-credits message and returns.
        if (currentUser.getCredit() < gift.getCredits()) {
            AppUtils.showMessage(this, getString(R.string.live_gift_no_credits), true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only object ids are sent; the cloud function works from these ids.
        params.put("giftId", gift.getObjectId());
        params.put("streamId", liveStreaming.getObjectId());
        params.put("receiverId", streamOwner.getObjectId());
        ParseCloud.callFunctionInBackground("sendLiveGift", params, new StreamFunctionCallback(this, gift));
    }

    /** Reports the stream's host for reason, once the report sheet was used. */
    public void reportStream(String reason) {
        if (reportSheet != null && reportSheet.isShowing()) {
            reportSheet.cancel();
        }
        Report report = new Report();
        report.put("from_author", currentUser);
        report.put("to_author", liveStreaming.getAuthor());
        report.put("report_type", reason);
        report.put("liveStream", liveStreaming);
        // The third argument marks the message as an error only when the save failed.
        report.saveInBackground(e -> AppUtils.showMessage(this,
                getString(e == null ? R.string.live_report_sent : R.string.error_ocurred), e != null));
    }

    /** Before the host's summary shows: the stream stops taking comments and viewers. */
    public void prepareEndScreen() {
        // Unsubscribing first means no new comments or stream updates arrive while the summary is
        // shown.
        unsubscribe();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public String getStreamingTime() {
        return formatTime(totalDuration);
    }

    public static String formatTime(long millis) {
        // Hours do not wrap. For example, 3,725,000 ms is 3725 s and prints 01:02:05, while 90,000
        // s prints 25:00:00.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Ends the stream now. The host's stream is closed (with the summary when showSummary); a
     * viewer leaves, with the "stream ended" screen when showSummary.
     */
    public void endStream(boolean showSummary) {
        if (streamType == 1) {
            // The host's ending is delegated by calling the confirm dialog's listener directly
            // with button 0. confirmDialog may be null here.
            new EndStreamClickListener(this, showSummary).onClick(confirmDialog, 0);
            return;
        }
        unsubscribe();
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            // destroy() releases the engine singleton. Setting the field to null makes onDestroy
            // skip a second leave and destroy.
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (showSummary) {
            // With the summary, the activity stays open and the runnable updates the views.
            // Without it, the screen closes.
            runOnUiThread(new ViewUpdateRunnable(rtcEventHandler, 4));
        } else {
            finish();
        }
    }

    public void log(String message) {
        runOnUiThread(new LiveLogRunnable(message, 2));
    }

    @Override
    public void onBackPressed() {
        // A host who is already live must confirm before the stream ends.
        if (streamType == 1 && isLive) {
            confirmDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.live_end_confirm)
                    .setPositiveButton(R.string.ok, new EndStreamClickListener(this, true))
                    .setNegativeButton(R.string.live_continue, null)
                    .create();
            confirmDialog.show();
        } else if (streamType == 1) {
            // Left before going live: the saved stream is closed too.
            if (liveStreaming != null && liveStreaming.getObjectId() != null) {
                liveStreaming.setStreaming(false);
                liveStreaming.saveEventually();
            }
            // endStream(false) takes the host branch and goes through EndStreamClickListener.
            // Without an engine, the screen just finishes.
            if (rtcEngine != null) endStream(false);
            else finish();
        } else {
            // The count is lowered only if this viewer was counted, the engine is still running
            // and the ended screen is not showing.
            if (viewCounted && rtcEngine != null && endedLayout.getVisibility() != View.VISIBLE) {
                liveStreaming.incrementViews(-1);
                liveStreaming.saveInBackground();
            }
            endStream(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so the runnable no longer writes to the views of a destroyed
        // screen.
        handler.removeCallbacks(durationRunnable);
        unsubscribe();
        if (rtcEngine != null) {
            // If the host's saved row is still open, it is closed here, the same way as on an
            // early back press.
            if (streamType == 1 && liveStreaming != null && liveStreaming.getObjectId() != null) {
                liveStreaming.setStreaming(false);
                liveStreaming.saveEventually();
            }
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        super.onDestroy();
    }
}

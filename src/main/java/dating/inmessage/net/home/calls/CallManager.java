package dating.inmessage.net.home.calls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.SystemClock;

import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import java.net.URI;
import java.util.Locale;

import app.model.Call;
import app.model.User;

import app.component.ActionLogger;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.connections.IncomingActivity;

/**
 * Call signalling between two users through a `Calls` row: the caller saves it with status
 * CALLING and the channel name, the callee's app learns of it by LiveQuery, and each side tells
 * the other what happens (ACCEPTED, REFUSED, GIVE_UP, TERMINATED, NO_ANSWER, OFFLINE) by changing
 * the row's status. The media itself goes through the Agora channel.
 */
public class CallManager {

    public interface Listener {
        void onCallStatus(String status);
    }

    public static ParseLiveQueryClient incomingClient;
    public static ParseQuery<Call> incomingQuery;
    public static SubscriptionHandling<Call> incomingSubscription;

    public Call call;
    public Listener listener;
    public String status = "CALLING";
    public boolean ended = false;
    public ParseLiveQueryClient client;
    public ParseQuery<Call> query;
    public SubscriptionHandling<Call> subscription;

    public CallManager(Listener listener) {
        this.listener = listener;
    }

    /** Caller side: saves the call row, then waits for the callee's answer. */
    public static CallManager dial(User from, User to, String channel, boolean voice, Listener listener) {
        CallManager manager = new CallManager(listener);
        manager.call = new Call();
        manager.call.put("fromUser", from);
        manager.call.put("toUser", to);
        manager.call.put("fromUserId", from.getObjectId());
        manager.call.put("toUserId", to.getObjectId());
        manager.call.put("channel", channel);
        manager.call.put("isVoiceCall", voice);
        manager.call.put("accepted", false);
        manager.call.put("status", "CALLING");
        manager.call.saveInBackground(e -> {
            if (e == null) {
                manager.subscribe();
            } else {
                manager.dispatch("OFFLINE");
            }
        });
        return manager;
    }

    /** Callee side: marks the call on channel as accepted, then follows the caller's changes. */
    public static CallManager answer(String channel, Listener listener) {
        CallManager manager = new CallManager(listener);
        ParseQuery<Call> query = ParseQuery.getQuery(Call.class);
        query.whereEqualTo("channel", channel);
        query.getFirstInBackground((found, e) -> {
            if (e != null) {
                manager.dispatch("OFFLINE");
                return;
            }
            manager.call = found;
            if (!"CALLING".equals(found.getString("status"))) {
                manager.dispatch(found.getString("status"));
                return;
            }
            manager.status = "ACCEPTED";
            found.put("status", "ACCEPTED");
            found.put("accepted", true);
            found.saveInBackground();
            manager.subscribe();
            // The answering side is in the call from here on.
            manager.dispatch("ACCEPTED");
        });
        return manager;
    }

    /** Callee side, while ringing: tells listener once the call on channel leaves CALLING. */
    public static CallManager follow(String channel, Listener listener) {
        CallManager manager = new CallManager(listener);
        ParseQuery<Call> query = ParseQuery.getQuery(Call.class);
        query.whereEqualTo("channel", channel);
        query.getFirstInBackground((found, e) -> {
            if (e != null) return;
            manager.call = found;
            manager.subscribe();
            if (!"CALLING".equals(found.getString("status"))) {
                manager.dispatch(found.getString("status"));
            }
        });
        return manager;
    }

    /** Callee side, before answering: turns the call on channel down. */
    public static void refuse(String channel) {
        ParseQuery<Call> query = ParseQuery.getQuery(Call.class);
        query.whereEqualTo("channel", channel);
        query.getFirstInBackground((found, e) -> {
            if (e == null && "CALLING".equals(found.getString("status"))) {
                found.put("status", "REFUSED");
                found.saveInBackground();
            }
        });
    }

    public void subscribe() {
        if (ended) return;
        client = liveQueryClient();
        if (client == null) return;
        query = ParseQuery.getQuery(Call.class);
        query.whereEqualTo("objectId", call.getObjectId());
        subscription = client.subscribe(query);
        subscription.handleEvent(SubscriptionHandling.Event.UPDATE, (q, object) -> {
            String remote = object.getString("status");
            // Our own changes come back too; only the other side's are passed on.
            if (remote != null && !remote.equals(status)) {
                status = remote;
                dispatch(remote);
            }
        });
    }

    public void dispatch(String remoteStatus) {
        if (listener != null && !ended) {
            listener.onCallStatus(remoteStatus);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Ends the call once, telling the other side why; a null status means TERMINATED. */
    public void end(String endStatus) {
        if (ended) return;
        String value = endStatus != null ? endStatus : "TERMINATED";
        if (call != null && call.getObjectId() != null && !value.equals(status)) {
            status = value;
            call.put("status", value);
            call.saveInBackground();
        }
        stop();
    }

    /**
     * Ends the call as end does; the caller then records on the row whether it was answered and
     * how long it lasted, and saves it with recorded, which files the call's chat message.
     */
    public void end(String endStatus, boolean caller, boolean answered, long startTime, SaveCallback recorded) {
        end(endStatus);
        if (caller && call != null && call.getObjectId() != null) {
            call.put("accepted", answered);
            call.put("duration", formatDuration(answered ? (SystemClock.uptimeMillis() - startTime) / 1000 : 0));
            call.saveInBackground(recorded);
        }
    }

    /** Stops following the call row, leaving it as it is. */
    public void stop() {
        ended = true;
        if (client != null && subscription != null) {
            client.unsubscribe(query, subscription);
        }
    }

    /**
     * At each started minute of an answered call the caller pays tokens and the answering user
     * earns them (also counted in counter); false when the caller has too few to go on.
     */
    public static boolean charge(User user, boolean caller, int tokens, String counter) {
        if (caller && user.getTokens() < tokens) return false;
        user.increment("tokens", caller ? -tokens : tokens);
        if (!caller) user.increment(counter, tokens);
        user.saveInBackground();
        return true;
    }

    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Starts the looping ringtone (null when none can play). */
    public static MediaPlayer ring(Context context) {
        MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
        return player;
    }

    public static ParseLiveQueryClient liveQueryClient() {
        try {
            Application app = Application.getInstance();
            return ParseLiveQueryClient.Factory.getClient(new URI(app.getString(R.string.parse_live_query_url)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * While the home screen is open, a call to the current user opens the incoming-call screen
     * (call code 112 for voice, 113 for video).
     */
    public static void listenForIncoming(Activity activity, User currentUser) {
        if (incomingSubscription != null || currentUser == null) return;
        incomingClient = liveQueryClient();
        if (incomingClient == null) return;
        ParseQuery<Call> incoming = ParseQuery.getQuery(Call.class);
        incomingQuery = incoming;
        incoming.whereEqualTo("toUserId", currentUser.getObjectId());
        incoming.whereEqualTo("status", "CALLING");
        incoming.include("fromUser");
        incomingSubscription = incomingClient.subscribe(incoming);
        incomingSubscription.handleEvent(SubscriptionHandling.Event.CREATE, (q, call) -> {
            Activity current = Application.getInstance().currentActivity != null
                    ? Application.getInstance().currentActivity : activity;
            current.runOnUiThread(() -> {
                Intent intent = new Intent(current, IncomingActivity.class);
                intent.putExtra("subscriber", call.getParseUser("fromUser"));
                intent.putExtra("channel", call.getString("channel"));
                intent.putExtra("callCode", call.getBoolean("isVoiceCall") ? "112" : "113");
                current.startActivity(intent);
            });
        });
    }

    /** The home screen closed: calls are no longer watched for. */
    public static void stopListening() {
        if (incomingClient != null && incomingSubscription != null) {
            incomingClient.unsubscribe(incomingQuery, incomingSubscription);
        }
        incomingSubscription = null;
    }

    /** After a call message is recorded: a missed call is pushed to the other user (cloud function sendPush). */
    public static void notifyCall(Activity activity, User from, User to, boolean accepted) {
        if (accepted) return;
        ActionLogger.log(from, to, "CALL", String.format(activity.getString(R.string.call_push_missed), from.getDisplayName()));
    }
}

/*
 * Drives the connections inbox, a chat and voice and video calls end to end against the backend,
 * starting from the launcher through StartTest.launch. Helpers save Connection and Message2 rows
 * directly, so the screens under test meet ready-made data, and the tests then wait with
 * Backend.await for local state or Backend.awaitServer for server state. ParseUser.logIn switches
 * the process-wide current user, so the call test builds each side's screens while the matching
 * user is signed in. Pauses before data is created give live subscriptions time to reach the
 * server, so new rows arrive as live events.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseQuery;

import app.connections.callbacks.ConnectionsFragment;
import app.home.ui.ConversationAdapter;
import app.model.Call;
import app.model.Connection;
import app.model.Message2;
import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.StartTest;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.CallManager;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.connections.IncomingActivity;

/** The connections inbox, chat and calls, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {


    /**
     * Saves an unread connection between two users. When messageType is null, the row has no text
     * or count, as for the visitor and favourite rows below. When it is set, the row carries a
     * text and a count of 1, which is what the chats counter is expected to show.
     */
    static Connection connection(User from, User to, String type, String messageType) throws Exception {
        Connection c = new Connection();
        c.put("fromUser", from);
        c.put("toUser", to);
        c.put("fromUserId", from.getObjectId());
        c.put("toUserId", to.getObjectId());
        c.put("type", type);
        if (messageType != null) {
            c.put("messageType", messageType);
            c.put("text", "hi there");
            c.put("count", 1);
        }
        c.put("read", false);
        c.save();
        return c;
    }

    /**
     * Needs a signed-up current user, since launch must reach HomeActivity for the cast to hold.
     */
    static ConnectionsFragment openInbox() throws Exception {
        HomeActivity home = (HomeActivity) StartTest.launch();
        home.navigation.setSelectedItemId(R.id.nav_connections);
        // Runs the fragment transaction the tab selection posted, so findFragmentById finds the
        // inbox.
        shadowOf(Looper.getMainLooper()).idle();
        return (ConnectionsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void inboxListsFiltersCountsAndUpdatesLive() throws Exception {
        User chatter = Backend.signUp();
        User visitor = Backend.signUp();
        // An 8 by 8 PNG is enough to give the visitor a real uploaded photo for the row's avatar
        // to load.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ParseFile photo = new ParseFile("visitor.png", png.toByteArray());
        photo.save();
        visitor.put("name", "Vera");
        visitor.put("photos", Arrays.asList(photo));
        visitor.save();
        User fan = Backend.signUp();
        User me = Backend.signUp();
        // Two rows of different types, a chat and a visit, so each filter below must narrow the
        // list to exactly one.
        connection(chatter, me, "MESSAGE", "CHAT");
        connection(visitor, me, "VISITOR", null);

        ConnectionsFragment inbox = openInbox();
        // Loading is asynchronous, so the test waits for the list rather than asserting at once.
        Backend.await(() -> inbox.connectionItems.size() == 2);
        Backend.await(() -> "1".equals(inbox.mChatsCounter.getText().toString()));

        // The visits filter replaces connectionItems with the VISITOR row only.
        inbox.mVisitsLayout.performClick();
        Backend.await(() -> inbox.connectionItems.size() == 1 && "VISITOR".equals(inbox.connectionItems.get(0).getType()));
        // The visitor's row shows the visitor's name and photo.
        Backend.await(() -> inbox.mConnectionsRV.findViewHolderForAdapterPosition(0) != null);
        // The view holder is read only after the await above, so the RecyclerView has bound
        // position 0.
        ConversationAdapter.ConversationViewHolder visit = (ConversationAdapter.ConversationViewHolder)
                inbox.mConnectionsRV.findViewHolderForAdapterPosition(0);
        assertEquals("Vera", visit.titleView.getText().toString());
        // MyProfileTest.drawn decides whether the avatar holds a loaded image; the wait covers the
        // photo download.
        Backend.await(() -> MyProfileTest.drawn(visit.avatar));
        inbox.mChatsLayout.performClick();
        Backend.await(() -> inbox.connectionItems.size() == 1 && "MESSAGE".equals(inbox.connectionItems.get(0).getType()));
        // Under the chats filter, the counter shows the one unread chat.
        assertEquals("1", inbox.counterText.getText().toString());

        // A new favourite arrives while the favourites filter is shown: the live query reloads it.
        inbox.mFavoritesLayout.performClick();
        // The pause lets the favourites filter's live query subscribe before the favourite is
        // saved, so the new row comes in as a live event.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        connection(fan, me, "FAVORITE", null);
        Backend.await(() -> inbox.connectionItems.size() == 1 && "FAVORITE".equals(inbox.connectionItems.get(0).getType()));
        assertTrue(inbox.mConnectionsRV.getAdapter().getItemCount() == 1);
    }

    /** Opens the chat of the inbox's first row, as a tap on that row does. */
    static ChatActivity openFirstChat(ConnectionsFragment inbox) throws Exception {
        // Expects exactly one row, so the row clicked is the only one.
        Backend.await(() -> inbox.connectionItems.size() == 1
                && inbox.mConnectionsRV.findViewHolderForAdapterPosition(0) != null);
        ((ConversationAdapter.ConversationViewHolder) inbox.mConnectionsRV.findViewHolderForAdapterPosition(0))
                .rootLayout.performClick();
        // The row's click starts ChatActivity from the inbox's activity; the intent is taken from
        // that activity's shadow and built by hand, since Robolectric does not launch it.
        Intent next = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, next).setup().get();
    }

    /**
     * Saves an unread text message, not a file, from one user to another.
     */
    static Message2 message(User from, User to, String text) throws Exception {
        Message2 m = new Message2();
        m.put("fromUser", from);
        m.put("fromUserId", from.getObjectId());
        m.put("toUser", to);
        m.put("toUserId", to.getObjectId());
        m.put("message", text);
        m.setMessageFile(false);
        m.setRead(false);
        m.save();
        return m;
    }

    @Test
    public void chatShowsHistoryMarksReadSendsTextAndTogglesFavourite() throws Exception {
        User other = Backend.signUp();
        User me = Backend.signUp();
        Message2 hello = message(other, me, "hello you");
        Connection chat = connection(other, me, "MESSAGE", "CHAT");
        // The connection points at the message, as the chat screen expects for its history.
        chat.put("messageId", hello.getObjectId());
        chat.save();

        ChatActivity screen = openFirstChat(openInbox());
        // The history holds only the one saved message.
        Backend.await(() -> screen.messages.size() == 1);
        // The received message and its connection are marked read.
        Backend.awaitServer(() -> ParseQuery.getQuery(Message2.class).get(hello.getObjectId()).getBoolean("read")
                    && ParseQuery.getQuery(Connection.class).get(chat.getObjectId()).isRead());

        // A message the partner sends meanwhile shows up live.
        Thread.sleep(1000);
        // Saved after the pause, so it reaches the open chat through its live subscription and not
        // through the first load.
        message(other, me, "are you there?");
        // The newest message sits at index 0.
        Backend.await(() -> screen.messages.size() == 2 && "are you there?".equals(screen.messages.get(0).getMessage()));

        screen.messageInput.setText("nice to meet you");
        screen.sendButton.performClick();
        Backend.awaitServer(() -> {
            Connection c = ParseQuery.getQuery(Connection.class).get(chat.getObjectId());
            // Sending updates the shared connection's text and marks it unread again for the
            // partner.
            return "nice to meet you".equals(c.getString("text")) && !c.isRead();
        });
        ParseQuery<Message2> sent = ParseQuery.getQuery(Message2.class);
        sent.whereEqualTo("fromUser", me);
        sent.whereEqualTo("toUser", other);
        assertEquals("nice to meet you", sent.getFirst().getMessage());
        // The cloud function sendPush sent the partner a push with the message.
        String pushes = "classes/_PushStatus?order=-createdAt&limit=20";
        // The last 20 push statuses, newest first, are searched for the sent text.
        Backend.awaitServer(() -> EncountersTest.rest("GET", pushes, null)
                .getJSONArray("results").toString().contains("nice to meet you"));
        // Receiving the partner's message pushed nothing to me.
        JSONArray sentPushes = EncountersTest.rest("GET", pushes, null).getJSONArray("results");
        // No push query may hold my object id, so none of the pushes was aimed at me.
        for (int i = 0; i < sentPushes.length(); i++) {
            assertFalse(sentPushes.getJSONObject(i).getString("query").contains(me.getObjectId()));
        }

        // An image from the gallery tile of the attachment panel.
        shadowOf(screen.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        screen.multimediaButton.performClick();
        // Position 1 of the attachment panel is the gallery tile; the wait covers its binding.
        Backend.await(() -> screen.photoList.findViewHolderForAdapterPosition(1) != null);
        screen.photoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The gallery pick is started for a result; receiveResult below answers it with a file
        // URI, as a chosen image would.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 4 by 4 PNG written to a temp file stands in for the picked image.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ParseQuery<Message2> image = ParseQuery.getQuery(Message2.class);
        image.whereEqualTo("fromUser", me);
        image.whereEqualTo("isMessageFile", true);
        // Exactly one file message from me, with its file attached and uploaded, and the chat
        // connection now typed IMAGE.
        Backend.awaitServer(() -> image.count() == 1 && image.getFirst().getMessageFile() != null
                    && image.getFirst().isFileUploaded()
                    && "IMAGE".equals(ParseQuery.getQuery(Connection.class).get(chat.getObjectId()).getString("messageType")));

        // The favourite button is enabled only when the screen is ready to save; the tap helper
        // respects that.
        Backend.await(() -> screen.favoriteButton.isEnabled());
        tap(screen.favoriteButton);
        tap(screen.favoriteButton); // before the save ends: no second favourite
        ParseQuery<Connection> favourite = Connection.newQuery();
        favourite.whereEqualTo("fromUser", me);
        favourite.whereEqualTo("toUser", other);
        favourite.whereEqualTo("type", "FAVORITE");
        // One FAVORITE row from me to the partner shows that the first tap saved.
        Backend.awaitServer(() -> favourite.count() == 1);
        Backend.await(() -> screen.favoriteButton.isEnabled());
        // Checked again once the button is enabled, so a save from the second tap, had it started,
        // would have finished by now.
        assertEquals(1, favourite.count());
    }

    /** A finger's tap, which a disabled button does not take. */
    static void tap(View view) {
        // Down and up share one timestamp, so the gesture is a plain tap. A disabled view consumes
        // it without clicking, unlike performClick, which calls the listener regardless.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // On ACTION_UP the view posts its click, so idling the main looper runs it.
        LiveTest.idle();
    }

    @Test
    public void voiceCallNeedsTokensRingsTheCalleeAndIsRecorded() throws Exception {
        User callee = Backend.signUp();
        String calleeName = callee.getUsername();
        User me = Backend.signUp();
        String myName = me.getUsername();
        // The callee's phone: signed in, on the home screen, which watches for calls.
        ParseUser.logIn(calleeName, "secret");
        // Home screens of earlier tests in this JVM were never destroyed: they stop watching here.
        CallManager.stopListening();
        StartTest.launch();
        // From here on the current user is the caller, so the chat and the token checks are the
        // caller's.
        ParseUser.logIn(myName, "secret");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userObject", callee)).setup().get();
        // Clears earlier starts, so the null check below sees only what the call button did.
        shadowOf(chat).clearNextStartedActivities();

        // Without 50 tokens there is no call.
        chat.findViewById(R.id.call_voice).performClick();
        // Runs anything the click posted before checking that no call screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(chat).getNextStartedActivity());

        // 60 tokens clears the 50 the call needs.
        User.getCurrent().put("tokens", 60);
        User.getCurrent().save();
        chat.findViewById(R.id.call_voice).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), dial.getComponent().getClassName());
        VoiceCallActivity caller = Robolectric.buildActivity(VoiceCallActivity.class, dial).setup().get();

        // The callee's app is told of the call and rings; answering opens its call screen.
        Intent[] ring = new Intent[1];
        // A one-element array lets the lambda store the intent it polls for; the ring is started
        // on the application, not on the chat.
        Backend.await(() -> (ring[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(IncomingActivity.class.getName(), ring[0].getComponent().getClassName());
        IncomingActivity incoming = Robolectric.buildActivity(IncomingActivity.class, ring[0]).setup().get();
        incoming.findViewById(R.id.call_accept).performClick();
        Intent answer = shadowOf(incoming).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(1, answer.getIntExtra("ecxxMakeOrRece", 0));
        Robolectric.buildActivity(VoiceCallActivity.class, answer).setup();
        // callActive on the caller shows that the callee's answer reached it.
        Backend.await(() -> caller.callActive);

        // The caller hangs up: the call, its message and the MESSAGE connection are recorded.
        caller.endButton.performClick();
        ParseQuery<Connection> record = Connection.newQuery();
        record.whereEqualTo("fromUser", me);
        record.whereEqualTo("toUser", callee);
        record.whereEqualTo("messageType", "CALL");
        record.include("call");
        // include("call") fetches the pointed-to Call with the connection, so
        // getCall().isAccepted() reads real fields.
        Backend.awaitServer(() -> record.count() == 1 && record.getFirst().getCall().isAccepted());

        User.getCurrent().put("tokens", 200);
        User.getCurrent().save();
        // A video call the caller gives up stops the callee's ringing.
        chat.findViewById(R.id.call_video).performClick();
        // The video call screen is built from the intent the chat started.
        CallActivity gaveUp = Robolectric.buildActivity(CallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Backend.await(() -> (ring[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        IncomingActivity ringing = Robolectric.buildActivity(IncomingActivity.class, ring[0]).setup().get();
        // The ringing screen must be listening for the call before the caller ends it, or the end
        // could go unseen.
        Backend.await(() -> ringing.callManager.subscription != null);
        Thread.sleep(500); // for the subscription to reach the server
        gaveUp.findViewById(R.id.call_end).performClick();
        // The ringing screen closes itself once the caller gives up.
        Backend.await(ringing::isFinishing);

        // An answered video call (the callee signed in on its phone) connects, charges the caller a
        // minute, pays the callee, and is recorded as answered with its length.
        chat.findViewById(R.id.call_video).performClick();
        CallActivity video = Robolectric.buildActivity(CallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Backend.await(() -> (ring[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The callee is signed in while its ringing and answered screens are built; the caller is
        // signed back in afterwards.
        ParseUser.logIn(calleeName, "secret");
        incoming = Robolectric.buildActivity(IncomingActivity.class, ring[0]).setup().get();
        incoming.findViewById(R.id.call_accept).performClick();
        CallActivity answered = Robolectric.buildActivity(CallActivity.class, shadowOf(incoming).getNextStartedActivity()).setup().get();
        ParseUser.logIn(myName, "secret");
        Backend.await(() -> video.connected && answered.connected);
        // Advances five seconds of main-looper time, which the call's timer counts, giving the
        // 00:05 length checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(chat.getString(R.string.video_chat_connected), video.statusText.getText().toString());
        // 200 tokens less 120 left means 80 were charged for the first minute.
        assertEquals(120, video.currentUser.getTokens());
        // The callee's TOKENS_VIDEO shows the same 80 paid to it.
        assertEquals(80, answered.currentUser.getInt("TOKENS_VIDEO"));
        video.findViewById(R.id.call_end).performClick();
        Backend.awaitServer(() -> {
            Call call = record.getFirst().getCall();
            // Waits until the recorded call reads as a video call, accepted, and five seconds
            // long.
            return !call.isVoiceCall() && call.isAccepted() && "00:05".equals(call.getDuration());
        });
    }
}

/*
 * Covers the Live tab, a live session from both sides and the wallet, all run against the backend.
 * online grants the permissions and the connected network that the live screens check, and it runs
 * before any of them is built. liveStreamer signs up a host with a running stream and records it
 * in the static streams list; the @After method sets each recorded stream back to not streaming,
 * so later runs' Live tabs don't show it. Tests drive adapters and dialogs by hand and wait on
 * server counts through count and listed, which return a failure value instead of throwing, so
 * polling keeps going.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.live.callbacks.LiveBroadcastFragment;
import app.home.ui.FollowingLiveAdapter;
import app.handlers.AppUtils;
import app.home.ui.LiveGiftAdapter;
import app.home.ui.WithdrawAdapter;
import app.model.Gift;
import app.model.LiveMessage;
import app.model.Report;
import app.model.Follow;
import app.model.Streaming;
import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.StartTest;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.live.LiveActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.live.WalletActivity;
import dating.inmessage.net.home.live.WithdrawListActivity;
import app.model.WithdrawRecord;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

/** Live tab, live session and wallet, from the app's start against the real backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {


    /**
     * The device online, with the permissions that the live screens ask for granted
     * (Robolectric reports no network and grants none).
     */
    public static void online() {
        // Audio, storage and camera are granted on the application, so every activity built
        // afterwards sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so checks through ConnectivityManager report the device
        // online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Streams started by liveStreamer during the current test, waiting to be ended.
     */
    private static final ArrayList<Streaming> streams = new ArrayList<>();

    /** The test's streams end, so later runs' Live tabs don't fill up with them. */
    @After
    public void endStreams() throws Exception {
        // The list is emptied before the saves, so an exception on one save still leaves no
        // entries for the next test.
        ArrayList<Streaming> ended = new ArrayList<>(streams);
        streams.clear();
        for (Streaming stream : ended) {
            // A pointer-only object saves just the streaming flag and leaves the stream's other
            // fields alone.
            Streaming end = ParseObject.createWithoutData(Streaming.class, stream.getObjectId());
            end.setStreaming(false);
            end.save();
        }
    }

    /** A user who streams now and shows in the Popular tab; the current user is then a new one. */
    static Streaming liveStreamer() throws Exception {
        // Signing up makes the host the current user; callers sign up again to act as someone
        // else.
        User host = Backend.signUp();
        host.put("name", "Host");
        host.put("first_name", "Host");
        host.setHasGeopoint(true);
        host.put("geopoint", new ParseGeoPoint(10, 10));
        host.put("photos", new ArrayList<>());
        host.put("birthday", new Date(0));
        host.put("live_stream_counter", 1);
        host.save();
        Streaming stream = new Streaming();
        stream.put("author", host);
        stream.put("authorId", host.getObjectId());
        // The stream is saved as running with no views.
        stream.setStreaming(true);
        stream.put("views_live", 0);
        stream.save();
        // Recorded only after the save, so endStreams only ever sees streams that have an object
        // id.
        streams.add(stream);
        return stream;
    }

    @Test
    public void liveTabListsStreamsFollowsWatchesAndGoesLive() throws Exception {
        Streaming stream = liveStreamer();
        Streaming other = liveStreamer();
        User me = Backend.signUp();
        // My location sits close to the hosts' point at (10, 10).
        me.put("geopoint", new ParseGeoPoint(10.1, 10.1));
        me.save();
        online();
        HomeActivity home = (HomeActivity) StartTest.launch();
        home.navigation.setSelectedItemId(R.id.nav_live);
        idle();
        LiveBroadcastFragment live = (LiveBroadcastFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Both test streams must be loaded; the list may hold other streams too.
        Backend.await(() -> live.items.stream().anyMatch(s -> s.getObjectId().equals(stream.getObjectId()))
                && live.items.stream().anyMatch(s -> s.getObjectId().equals(other.getObjectId())));
        // The two streams' places in the list are found by object id, since their order is not
        // fixed.
        int position = 0;
        int otherPosition = 0;
        for (int i = 0; i < live.items.size(); i++) {
            if (live.items.get(i).getObjectId().equals(stream.getObjectId())) position = i;
            if (live.items.get(i).getObjectId().equals(other.getObjectId())) otherPosition = i;
        }
        // A holder made and bound by hand lets the test choose which stream it shows and bind it
        // again later.
        FollowingLiveAdapter.FollowingViewHolder holder =
                (FollowingLiveAdapter.FollowingViewHolder) live.adapter.createViewHolder(live.streamList, 0);
        live.adapter.bindViewHolder(holder, position);
        idle();
        assertNotNull(holder);
        assertEquals("Host", holder.userName.getText().toString());

        // Follows the host of the bound stream; the server must then hold one Follow row.
        holder.favouriteButton.performClick();
        Backend.awaitServer(() -> Follow.getQuery().whereEqualTo("from_author", me).whereEqualTo("to_author", stream.getAuthor()).count() == 1);

        // The row is reused for a stream not followed before the followed one's check replies:
        // that late reply leaves the follow button of the new stream alone.
        live.adapter.bindViewHolder(holder, position);
        // The pause lets the followed stream's follow check be under way when the row switches
        // streams.
        Thread.sleep(1000);
        live.adapter.bindViewHolder(holder, otherPosition);
        idle();
        // The other host is not followed, so its follow button stays visible.
        assertEquals(View.VISIBLE, holder.favouriteButton.getVisibility());
        Backend.await(() -> holder.favouriteButton.isEnabled());
        // The holder goes back to the followed stream, so the photo tap below opens that stream.
        live.adapter.bindViewHolder(holder, position);
        idle();

        // Tabs 2 and 1 both reload the list, and each must still list the stream.
        live.tabLayout.getTabAt(2).select();
        Backend.await(() -> live.items.stream().anyMatch(s -> s.getObjectId().equals(stream.getObjectId())));
        live.tabLayout.getTabAt(1).select();
        Backend.await(() -> live.items.stream().anyMatch(s -> s.getObjectId().equals(stream.getObjectId())));

        holder.userPhoto.performClick();
        Intent watch = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveStreamingActivity.class.getName(), watch.getComponent().getClassName());
        // Type 3 and the stream's object id as channel are what a viewer's screen is opened with;
        // the viewer test below builds the same intent.
        assertEquals(3, watch.getIntExtra("LIVE_STREAMING_TYPE", 0));
        assertEquals(stream.getObjectId(), watch.getStringExtra("LIVE_STREAMING_CHANNEL"));

        live.getView().findViewById(R.id.streamingList_goLiveButton).performClick();
        Intent goLive = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), goLive.getComponent().getClassName());
    }

    public static int count(ParseQuery<?> query) {
        // Any query error yields -1, which never matches an awaited count, so polling retries
        // instead of failing.
        try {
            return query.count();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Whether the stream's list field on the server holds uid. */
    static boolean listed(Streaming stream, String field, int uid) {
        // Reads the stream fresh from the server; a missing list or a failed read counts as not
        // listed.
        try {
            java.util.List<?> list = Streaming.newQuery().get(stream.getObjectId()).getList(field);
            return list != null && list.contains(uid);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void liveSessionBroadcastsAndEndsThenViewerCommentsGiftsFollowsAndReports() throws Exception {
        // The host goes live from the pre-live screen, then ends the stream with its summary.
        User host = Backend.signUp();
        online();
        // Built without extras while the host is the current user.
        LiveActivity before = Robolectric.buildActivity(LiveActivity.class).setup().get();
        before.findViewById(R.id.live_start).performClick();
        Intent broadcast = shadowOf(before).getNextStartedActivity();
        LiveStreamingActivity hostScreen = Robolectric.buildActivity(LiveStreamingActivity.class, broadcast).setup().get();
        // isLive turns true once the broadcast is up, and the server row must then read streaming.
        Backend.await(() -> hostScreen.isLive);
        Streaming hosted = Streaming.newQuery().get(hostScreen.liveStreaming.getObjectId());
        assertTrue(hosted.getBoolean("streaming"));
        // Leaving asks for confirmation; the positive button ends the stream.
        hostScreen.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The end screen with the summary shows, and the server row turns to not streaming.
        assertEquals(View.VISIBLE, hostScreen.endLayout.getVisibility());
        Backend.await(() -> count(Streaming.newQuery().whereEqualTo("objectId", hosted.getObjectId())
                .whereEqualTo("streaming", false)) == 1);

        // A viewer with credits opens another stream as the Live tab does.
        Streaming stream = liveStreamer();
        ParseFile animation = new ParseFile("gift.json",
                "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}".getBytes(StandardCharsets.UTF_8));
        animation.save();
        Gift gift = new Gift();
        // Costs are set against the viewer's 20 credits: the 5-credit gift leaves 15, which cannot
        // pay for the 18-credit one.
        gift.put("Credits", 5);
        gift.put("file", animation);
        gift.save();
        Gift dear = new Gift();
        dear.put("Credits", 18);
        dear.put("file", animation);
        dear.save();
        User me = Backend.signUp();
        // uid 4242 is what listed looks for in the stream's viewers_id and followers lists.
        me.setUid(4242);
        me.put("credit", 20);
        me.save();
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class);
        watch.putExtra("LIVE_STREAMING_TYPE", 3);
        watch.putExtra("LIVE_STREAMER_OBJECT", stream);
        watch.putExtra("LIVE_STREAMING_CHANNEL", stream.getObjectId());
        LiveStreamingActivity screen = Robolectric.buildActivity(LiveStreamingActivity.class, watch).setup().get();
        // Opening the stream adds my uid to its viewers.
        Backend.await(() -> listed(stream, "viewers_id", 4242));

        screen.commentInput.setText("hello");
        screen.findViewById(R.id.live_send).performClick();
        // The comment is saved as a COMMENT live message of this stream.
        Backend.await(() -> count(ParseQuery.getQuery(LiveMessage.class).whereEqualTo("liveStreamId", stream.getObjectId())
                .whereEqualTo("messageType", "COMMENT").whereEqualTo("message", "hello")) == 1);

        screen.findViewById(R.id.live_gifts).performClick();
        RecyclerView gifts = screen.viewersSheet.findViewById(R.id.liveStreaming_bottom_rv);
        LiveGiftAdapter giftAdapter = (LiveGiftAdapter) gifts.getAdapter();
        // The wait is on the dearer gift, so the gift list has loaded before either tile is
        // tapped.
        Backend.await(() -> giftAdapter.gifts.stream().anyMatch(g -> g.getObjectId().equals(dear.getObjectId())));
        tapGift(gifts, gift);
        // One 5-credit gift: my credit 20 becomes 15, the host receives 5 tokens, and one GIFT
        // message is saved.
        Backend.await(() -> count(User.newQuery().whereEqualTo("objectId", me.getObjectId()).whereEqualTo("credit", 15)) == 1
                && count(User.newQuery().whereEqualTo("objectId", stream.getAuthor().getObjectId()).whereEqualTo("tokens", 5)) == 1
                && count(ParseQuery.getQuery(LiveMessage.class).whereEqualTo("liveStreamId", stream.getObjectId())
                .whereEqualTo("messageType", "GIFT")) == 1);
        // The screen holds the balance left, so a gift that costs more is refused there.
        Backend.await(() -> screen.currentUser.getCredit() == 15);
        tapGift(gifts, dear);
        idle();
        // The refusal shows as text in AppUtils.overlayView.
        assertEquals(screen.getString(R.string.live_gift_no_credits), ((TextView) AppUtils.overlayView).getText().toString());

        screen.findViewById(R.id.live_more).performClick();
        screen.moreSheet.findViewById(R.id.live_view_follow).performClick();
        // Following from the more sheet saves a Follow and adds my uid to the stream's followers.
        Backend.await(() -> count(Follow.getQuery().whereEqualTo("from_author", me).whereEqualTo("to_author", stream.getAuthor())) == 1
                && listed(stream, "followers", 4242));

        screen.findViewById(R.id.live_more).performClick();
        screen.moreSheet.findViewById(R.id.live_view_report).performClick();
        screen.reportSheet.findViewById(R.id.live_report_fraud).performClick();
        // The fraud report is saved as one Report from me to the host.
        Backend.await(() -> count(ParseQuery.getQuery(Report.class).whereEqualTo("from_author", me)
                .whereEqualTo("to_author", stream.getAuthor())) == 1);
    }

    private static void tapGift(RecyclerView gifts, Gift gift) {
        LiveGiftAdapter giftAdapter = (LiveGiftAdapter) gifts.getAdapter();
        int position = 0;
        // Finds the gift's position by object id; a gift not in the list falls back to position 0.
        for (int i = 0; i < giftAdapter.gifts.size(); i++) if (giftAdapter.gifts.get(i).getObjectId().equals(gift.getObjectId())) position = i;
        // A fresh tile is bound and clicked by hand, so the tap does not depend on the sheet's
        // layout.
        LiveGiftAdapter.LiveGiftViewHolder tile = (LiveGiftAdapter.LiveGiftViewHolder) giftAdapter.createViewHolder(gifts, 0);
        giftAdapter.bindViewHolder(tile, position);
        tile.rootView.performClick();
    }

    @Test
    public void walletExchangesTokensRecordsPaypalWithdrawalAndListsHistory() throws Exception {
        online();
        User me = Backend.signUp();
        me.put("tokens", 6000);
        me.put("credit", 10);
        me.save();
        HomeActivity home = (HomeActivity) StartTest.launch();
        home.navigation.setSelectedItemId(R.id.nav_live);
        idle();
        home.actionView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), open.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, open).setup().get();
        // The withdraw menu item opens the history list, which starts out empty.
        shadowOf(wallet).clickMenuItem(R.id.withdraw);
        WithdrawListActivity none = Robolectric.buildActivity(WithdrawListActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The loading layout hides once the load answers, and with no records the empty layout
        // shows.
        Backend.await(() -> none.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());

        wallet.goLiveButton.performClick();
        ((RadioButton) wallet.bottomSheet.findViewById(R.id.exchange)).setChecked(true);
        EditText amount = wallet.bottomSheet.findViewById(R.id.amount);
        // An amount beyond the 6000 tokens held, and beyond int range too, is refused with the
        // amount error.
        amount.setText("99999999999");
        wallet.bottomSheet.findViewById(R.id.primary_action).performClick();
        assertEquals(wallet.getString(R.string.wallet_amount_error), amount.getError().toString());
        amount.setText("200");
        wallet.bottomSheet.findViewById(R.id.primary_action).performClick();
        // android.R.id.button1 is the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Exchanging 200 tokens: 6000 becomes 5800 tokens and credit goes from 10 to 110, and one
        // exchange record is saved.
        Backend.await(() -> count(User.newQuery().whereEqualTo("objectId", me.getObjectId())
                .whereEqualTo("tokens", 5800).whereEqualTo("credit", 110)) == 1
                && count(ParseQuery.getQuery(WithdrawRecord.class).whereEqualTo("author", me).whereEqualTo("type", "exchange")) == 1);

        wallet.goLiveButton.performClick();
        ((RadioButton) wallet.bottomSheet.findViewById(R.id.withdraw)).setChecked(true);
        ((EditText) wallet.bottomSheet.findViewById(R.id.amount)).setText("5000");
        ((EditText) wallet.bottomSheet.findViewById(R.id.paypal_email)).setText("me@example.com");
        wallet.bottomSheet.findViewById(R.id.primary_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Withdrawing 5000 of the 5800 tokens leaves 800, and the record keeps the entered payout
        // email.
        Backend.await(() -> count(User.newQuery().whereEqualTo("objectId", me.getObjectId()).whereEqualTo("tokens", 800)) == 1
                && count(ParseQuery.getQuery(WithdrawRecord.class).whereEqualTo("author", me).whereEqualTo("type", "withdraw")
                .whereEqualTo("paypal", "me@example.com")) == 1);

        shadowOf(wallet).clickMenuItem(R.id.withdraw);
        Intent history = shadowOf(wallet).getNextStartedActivity();
        WithdrawListActivity list = Robolectric.buildActivity(WithdrawListActivity.class, history).setup().get();
        // The history lists both records, the exchange and the withdrawal.
        Backend.await(() -> list.withdrawItems.size() == 2);
        assertEquals(2, list.adapter.getItemCount());
        // The payout of 5000 tokens shows the dollars saved, cents included.
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each row is bound by hand at its position, so its text can be read without a layout
            // pass.
            WithdrawAdapter.WithdrawViewHolder row = (WithdrawAdapter.WithdrawViewHolder) list.adapter.createViewHolder(list.recyclerView, 0);
            list.adapter.bindViewHolder(row, i);
            amounts.add(row.creditText.getText().toString());
        }
        // The 5000-token payout shows as 27.5.
        assertTrue(amounts.toString(), amounts.contains("27.5"));
    }
}

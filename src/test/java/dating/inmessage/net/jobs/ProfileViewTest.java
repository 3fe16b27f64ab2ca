/*
 * Follows one profile dialog through its actions, from a visit listed in the inbox; each button's
 * effect is checked by polling a Parse query until the server counts exactly one matching row.
 * ConnectionsTest seeds the VISITOR connection and opens the inbox. openProfile clicks the first
 * inbox row and returns the dialog. The report flow runs twice through ReportBlockActivity: first
 * across a recreate with the block box cleared, then as a scam report with blocking, with the
 * profile opened afresh each time.
 */
package dating.inmessage.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import app.connections.callbacks.ConnectionsFragment;
import app.home.ui.ConversationAdapter;
import app.model.Connection;
import app.model.Encounter;
import app.model.User;
import dating.inmessage.net.Backend;
import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.profile.ReportSentActivity;

/** Another user's profile, opened from a visit in the inbox. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {

    /**
     * Clicks the first row of the inbox list, idles the main looper so the dialog is shown, and
     * returns the latest dialog; callers must first wait until a holder exists at position 0, or
     * the cast and click fail on null.
     */
    static Dialog openProfile(ConnectionsFragment inbox) {
        ((ConversationAdapter.ConversationViewHolder) inbox.mConnectionsRV.findViewHolderForAdapterPosition(0))
                .rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void awaitCount(Callable<Integer> count) throws Exception {
        // Polls the server until the query counts exactly one row; a duplicate row keeps the
        // condition false, so a record written twice never satisfies the wait.
        Backend.awaitServer(() -> count.call() == 1);
    }

    @Test
    public void profileRecordsVisitFavouritesLikesChatsReportsAndBlocks() throws Exception {
        User visitor = Backend.signUp();
        User me = Backend.signUp();
        // The seeded VISITOR connection between visitor and me is what puts one row into the
        // visits list.
        ConnectionsTest.connection(visitor, me, "VISITOR", null);
        ConnectionsFragment inbox = ConnectionsTest.openInbox();
        inbox.mVisitsLayout.performClick();
        // It waits for both the data and a bound view holder, since openProfile clicks the holder
        // at position 0.
        Backend.await(() -> inbox.connectionItems.size() == 1
                && inbox.mConnectionsRV.findViewHolderForAdapterPosition(0) != null);

        Dialog profile = openProfile(inbox);
        assertTrue(profile.isShowing());
        // Opening the profile records a visit in the other direction, from me to visitor, and a
        // count of one shows it was written once.
        ParseQuery<Connection> visit = Connection.newQuery();
        visit.whereEqualTo("fromUser", me);
        visit.whereEqualTo("toUser", visitor);
        visit.whereEqualTo("type", "VISITOR");
        awaitCount(visit::count);

        profile.findViewById(R.id.glue1_profile_favorite).performClick();
        ParseQuery<Connection> favourite = Connection.newQuery();
        favourite.whereEqualTo("fromUser", me);
        favourite.whereEqualTo("toUser", visitor);
        favourite.whereEqualTo("type", "FAVORITE");
        awaitCount(favourite::count);

        profile.findViewById(R.id.glue1_profile_like).performClick();
        // A like is an Encounter row whose liked field holds the string YES, not a boolean.
        ParseQuery<Encounter> like = Encounter.getQuery();
        like.whereEqualTo("from_user", me);
        like.whereEqualTo("to_user", visitor);
        like.whereEqualTo("liked", "YES");
        awaitCount(like::count);

        profile.findViewById(R.id.glue1_profile_chat).performClick();
        Intent chat = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the visitor as a parcelable User under the extra userObject.
        assertEquals(visitor.getObjectId(), ((User) chat.getParcelableExtra("userObject")).getObjectId());

        // The block box unchecked, then the screen turned: done blocks nobody.
        openProfile(inbox).findViewById(R.id.glue1_profile_report).performClick();
        ActivityController<ReportBlockActivity> turned = Robolectric.buildActivity(ReportBlockActivity.class,
                shadowOf(inbox.getActivity()).getNextStartedActivity()).setup();
        // The box starts checked (asserted below on a fresh screen), so this click clears it;
        // recreate then checks that the cleared state survives a configuration change.
        turned.get().blockCheckBox.performClick();
        turned.recreate();
        turned.get().doneButton.performClick();
        // Either no list or an empty one counts as nobody blocked.
        assertTrue(User.getCurrent().getList("blockedUsers") == null || User.getCurrent().getList("blockedUsers").isEmpty());

        // Report as a scam and block (the block box starts checked).
        openProfile(inbox).findViewById(R.id.glue1_profile_report).performClick();
        Intent report = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals(ReportBlockActivity.class.getName(), report.getComponent().getClassName());
        ReportBlockActivity reportScreen = Robolectric.buildActivity(ReportBlockActivity.class, report).setup().get();
        assertTrue(reportScreen.blockCheckBox.isChecked());
        reportScreen.scamOption.performClick();
        reportScreen.doneButton.performClick();
        // Done starts ReportSentActivity for a result; the test hands RESULT_OK back to the report
        // screen before awaiting the report and block rows on the server.
        Intent sent = shadowOf(reportScreen).getNextStartedActivityForResult().intent;
        assertEquals(ReportSentActivity.class.getName(), sent.getComponent().getClassName());
        shadowOf(reportScreen).receiveResult(sent, Activity.RESULT_OK, null);
        ParseQuery<com.parse.ParseObject> reported = ParseQuery.getQuery("Report");
        reported.whereEqualTo("from_author", me);
        reported.whereEqualTo("to_author", visitor);
        reported.whereEqualTo("report_type", "SCAM");
        awaitCount(reported::count);
        ParseQuery<User> blocked = User.newQuery();
        blocked.whereEqualTo("objectId", me.getObjectId());
        // Matching a pointer against the blockedUsers array finds me only if visitor is in that
        // array.
        blocked.whereEqualTo("blockedUsers", visitor);
        awaitCount(blocked::count);
    }
}

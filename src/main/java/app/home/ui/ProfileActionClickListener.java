/*
 * Click handler for one conversation entry that opens the other user's profile or chat according
 * to the Connection's type. When that user is blocked by an admin, an alert is shown instead. The
 * one exception is a FAVORITE from another user, which opens that user's profile without the
 * blocked check. A type other than VISITOR, MESSAGE or FAVORITE does nothing.
 */
package app.home.ui;

import app.component.ObjectIdChecker;

import android.view.View;

import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import app.model.Connection;
import dating.inmessage.net.R;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final ConversationAdapter owner;
    public final Connection event;

    @Override
    public final void onClick(View view) {
        // A switch on a String compares with equals, so a null type throws NullPointerException.
        switch (this.event.getType()) {
            // VISITOR entries open fromUser's profile without checking who the current user is.
            case "VISITOR":
                if (this.event.getFromUser().isBlockedByAdmin()) {
                    AppUtils.showMessage(this.owner.activity, this.owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                } else {
                    DialogUtils.openProfile(this.owner.activity, this.event.getFromUser(), false);
                }
                break;
            case "MESSAGE":
                // For a message the current user sent, the other party is toUser; otherwise it is
                // fromUser. In both cases the blocked check runs before openChat.
                if (ObjectIdChecker.isCurrentUser(this.event.getFromUser().getObjectId())) {
                    if (this.event.getToUser().isBlockedByAdmin()) {
                        AppUtils.showMessage(this.owner.activity, this.owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                    } else {
                        AppUtils.openChat(this.owner.activity, this.event.getToUser());
                    }
                } else if (this.event.getFromUser().isBlockedByAdmin()) {
                    AppUtils.showMessage(this.owner.activity, this.owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                } else {
                    AppUtils.openChat(this.owner.activity, this.event.getFromUser());
                }
                break;
            case "FAVORITE":
                if (ObjectIdChecker.isCurrentUser(this.event.getFromUser().getObjectId())) {
                    if (this.event.getToUser().isBlockedByAdmin()) {
                        AppUtils.showMessage(this.owner.activity, this.owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                    } else {
                        DialogUtils.openProfile(this.owner.activity, this.event.getToUser(), false);
                    }
                } else {
                    DialogUtils.openProfile(this.owner.activity, this.event.getFromUser(), false);
                }
                break;
        }
    }

    public ProfileActionClickListener(ConversationAdapter owner, Connection event) {
        this.owner = owner;
        this.event = event;
    }
}

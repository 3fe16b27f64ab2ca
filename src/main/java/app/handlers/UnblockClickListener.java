/*
 * Removes the listed users from the stored user's blockedUsers array, queues the change with
 * saveEventually, and updates the block controls without waiting for the save. The blocked flag
 * affects only the block icon: true hides it and false shows it. The block button and the unblock
 * icon are made visible in both cases, and the report button gets its report title.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import dating.inmessage.net.R;

import app.model.User;

import java.util.List;

public final class UnblockClickListener implements View.OnClickListener {

    public final User user;
    public final List blockedList;
    public final boolean blocked;
    public final ImageView blockIcon;
    public final AppCompatButton blockButton;
    public final ImageView unblockIcon;
    public final AppCompatButton reportButton;
    public final Activity activity;

    public UnblockClickListener(User user, List blockedList, boolean blocked, ImageView blockIcon, AppCompatButton blockButton, ImageView unblockIcon, AppCompatButton reportButton, Activity activity) {
        this.user = user;
        this.blockedList = blockedList;
        this.blocked = blocked;
        this.blockIcon = blockIcon;
        this.blockButton = blockButton;
        this.unblockIcon = unblockIcon;
        this.reportButton = reportButton;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // removeAll takes every entry of blockedList out of the array, and entries that are not
        // present are skipped.
        user.removeAll("blockedUsers", blockedList);
        // No callback is passed, so the screen updates below do not depend on whether the save
        // goes through.
        user.saveEventually();
        if (blocked) {
            blockIcon.setVisibility(View.GONE);
        } else {
            blockIcon.setVisibility(View.VISIBLE);
        }
        blockButton.setVisibility(View.VISIBLE);
        unblockIcon.setVisibility(View.VISIBLE);
        reportButton.setText(activity.getString(R.string.report_user_title));
    }
}

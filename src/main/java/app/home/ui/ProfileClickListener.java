/*
 * One click listener covers two screens, with an int type choosing the branch. Type 0 opens a chat
 * message's file in the photo viewer. Any other type closes the encounters filter dialog, saves
 * and refreshes the user, and swaps in a new card stack fragment. The owner, item and extra must
 * be of the classes that the chosen branch casts to.
 */
package app.home.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.parse.ParseObject;

import app.handlers.AppUtils;

import app.model.Message2;
import app.model.User;

import dating.inmessage.net.R;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.profile.PhotoViewerActivity;

import home.callback.CardStackFragment;

import java.io.File;
import java.util.Objects;

public final class ProfileClickListener implements View.OnClickListener {
    // Selects which click variant this instance handles.
    public final int type;
    public final Object owner;
    public final Object item;
    /**
     * A File in the message branch, and an Activity that must be a HomeActivity in the card stack
     * branch.
     */
    public final Object extra;

    public ProfileClickListener(Object owner, ParseObject parseObject, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.item = parseObject;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            MessageAdapter messageAdapter = (MessageAdapter) this.owner;
            Message2 message2 = (Message2) this.item;
            File file = (File) this.extra;
            Objects.requireNonNull(messageAdapter);
            // The viewer opens only for a file message whose upload has finished; any other
            // message ignores the tap.
            if (message2.isMessageFile() && message2.isFileUploaded()) {
                Activity activity = messageAdapter.activity;
                // The local file path is passed under the imageUrl extra key.
                AppUtils.openActivityWithExtra(activity, PhotoViewerActivity.class, "imageUrl", file.getPath());
                return;
            }
            return;
        } else {
            // Any type other than 0 runs this branch. FilterClickListener creates it with type 1.
            CardStackFragment cardStackFragment = (CardStackFragment) this.owner;
            User user = (User) this.item;
            Activity activity2 = (Activity) this.extra;
            // The filter dialog is cancelled only if it is still showing.
            if (cardStackFragment.dialog.isShowing()) {
                cardStackFragment.dialog.cancel();
            }
            // The save and the fetch both run asynchronously, and the fragment swap below does not
            // wait for either of them.
            user.saveInBackground();
            user.fetchIfNeededInBackground();
            // The cast requires that the extra is a HomeActivity, since the frame_layout container
            // belongs to it.
            FragmentManager supportFragmentManager = ((HomeActivity) activity2).getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // A new CardStackFragment replaces whatever is in frame_layout, so the card stack is
            // built again from scratch.
            transaction.replace(R.id.frame_layout, new CardStackFragment());
            transaction.commit();
            return;
        }
    }
}

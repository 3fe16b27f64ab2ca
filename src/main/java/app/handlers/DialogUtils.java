package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.home.ui.ActionClickListener;
import app.home.ui.PhotoSliderAdapter;
import app.model.Connection;
import app.model.Encounter;
import app.model.MatchCallback;
import app.model.Message2;
import app.model.User;
import dating.inmessage.net.R;
import dating.inmessage.net.modules.centersheet.CenterSheetDialog;
import handlers.MatchSaveHandler;

/**
 * The profile sheet of a user, the "it's a match" check after a like, and sending a first message
 * from a profile or the match screen.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the user's profile in a sheet: photos, name, age, place and about. For another user it
     * also offers like, favourite, chat, a first message and report (or unblock), and records the
     * visit; for one's own profile (own = true, or the user is the current user) it is a preview.
     */
    public static void openProfile(Activity activity, User user, boolean own) {
        if (activity == null || user == null || activity.isFinishing()) {
            return;
        }
        User currentUser = User.getCurrent();
        boolean self = own || (currentUser != null && user.getObjectId() != null && user.getObjectId().equals(currentUser.getObjectId()));

        CenterSheetDialog dialog = new CenterSheetDialog(activity);
        dialog.setContentView(R.layout.glue1_dialog_user_profile);
        dialog.setCancelable(true);

        RecyclerView photos = dialog.findViewById(R.id.glue1_profile_photos);
        TextView name = dialog.findViewById(R.id.glue1_profile_name);
        TextView location = dialog.findViewById(R.id.glue1_profile_location);
        TextView about = dialog.findViewById(R.id.glue1_profile_about);
        ImageView close = dialog.findViewById(R.id.glue1_profile_close);
        ImageView blockedIcon = dialog.findViewById(R.id.glue1_profile_blocked);
        AppCompatButton reportButton = dialog.findViewById(R.id.glue1_profile_report);
        LinearLayout actions = dialog.findViewById(R.id.glue1_profile_actions);
        ImageView like = dialog.findViewById(R.id.glue1_profile_like);
        AppCompatButton favorite = dialog.findViewById(R.id.glue1_profile_favorite);
        AppCompatButton chat = dialog.findViewById(R.id.glue1_profile_chat);
        LinearLayout hello = dialog.findViewById(R.id.glue1_profile_hello);
        AppCompatEditText helloInput = dialog.findViewById(R.id.glue1_profile_hello_input);
        AppCompatButton helloSend = dialog.findViewById(R.id.glue1_profile_hello_send);
        NestedScrollView scroll = dialog.findViewById(R.id.glue1_profile_scroll);

        List photoList = user.getPhotos() != null ? user.getPhotos() : new ArrayList();
        photos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(photos);
        photos.setAdapter(new PhotoSliderAdapter(activity, photoList));
        if (photoList.size() > 0) {
            photos.scrollToPosition(AppUtils.getPhotoIndex(photoList.size(), user.getAvatarPosition()));
        }

        if (user.getBirthday() != null) {
            name.setText(String.format("%s, %s", user.getDisplayName(), AppUtils.getAge(user.getBirthday())));
        } else {
            name.setText(user.getDisplayName());
        }
        location.setText(AppUtils.getLocationText(user));
        about.setText(user.getAboutMe());
        close.setOnClickListener(v -> dialog.cancel());

        if (self) {
            actions.setVisibility(View.GONE);
            hello.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        } else {
            like.setOnClickListener(new MatchClickListener(currentUser, user, activity, like));
            chat.setOnClickListener(new CancelDialogClickListener(dialog, activity, user));
            helloSend.setOnClickListener(new SendMessageClickListener(helloInput, activity, hello, currentUser, user));
            scroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(scroll, close, actions, hello));

            // The favourite button removes an existing FAVORITE row, or adds one.
            favorite.setOnClickListener(new FavoriteClickListener(favorite, activity, currentUser, user));
            Connection.findFavorite(user, new Connection.FavoriteListener() {
                @Override
                public void onFound(Connection found) {
                    favorite.setText(activity.getString(R.string.favorited));
                    favorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_favorite_added, 0, 0, 0);
                    favorite.setOnClickListener(new ActionClickListener(favorite, activity, found, 1));
                }

                @Override
                public void onEmpty() {
                    // Not a favourite yet: the button keeps adding one.
                }

                @Override
                public void onError(ParseException e) {
                    // The lookup failed: the button keeps adding one.
                }
            });

            // A user the current user blocked can be unblocked here instead of reported.
            boolean blocked = false;
            if (currentUser.getBlockedUsers() != null) {
                for (User blockedUser : currentUser.getBlockedUsers()) {
                    if (blockedUser != null && user.getObjectId().equals(blockedUser.getObjectId())) {
                        blocked = true;
                    }
                }
            }
            if (blocked) {
                blockedIcon.setVisibility(View.VISIBLE);
                reportButton.setText(activity.getString(R.string.glue1_unblock));
                reportButton.setOnClickListener(new UnblockClickListener(currentUser, Collections.singletonList(user), true,
                        blockedIcon, reportButton, like, reportButton, activity));
            } else {
                reportButton.setOnClickListener(new ReportUserClickListener(dialog, activity, user));
            }

            // Records the visit (a VISITOR row from the current user, updated or created).
            ParseQuery<Connection> visitQuery = Connection.newQuery();
            visitQuery.whereEqualTo("fromUser", currentUser);
            visitQuery.whereEqualTo("toUser", user);
            visitQuery.whereEqualTo("type", "VISITOR");
            visitQuery.getFirstInBackground(new UserRelationGetCallback(currentUser, user));
        }
        dialog.show();
    }

    /**
     * After the current user liked someone: if that user already liked the current user, it is a
     * match (MatchCallback records it and opens the match screen).
     */
    public static void handleLike(User likedUser, Activity activity) {
        if (likedUser == null) {
            return;
        }
        ParseQuery<Encounter> query = Encounter.getQuery();
        query.whereEqualTo("from_user", likedUser);
        query.whereEqualTo("to_user", User.getCurrent());
        query.whereEqualTo("liked", "YES");
        query.getFirstInBackground(new MatchCallback(new MatchSaveHandler(likedUser, activity), likedUser));
    }

    /**
     * The match screen's first message: the typed text, or the given greeting when nothing was
     * typed.
     */
    public static void sayHello(Activity activity, User matchedUser, User currentUser, TextView messageText, String greeting) {
        String text = messageText != null && messageText.getText() != null ? messageText.getText().toString().trim() : "";
        sendMessage(activity, messageText, currentUser, matchedUser, text.isEmpty() ? greeting : text);
    }

    /**
     * Sends a chat message from one user to another; MessageSaveCallback then records the MESSAGE
     * connection, hides the input view and tells the user.
     */
    public static void sendMessage(Activity activity, View inputView, User fromUser, User toUser, String text) {
        AppUtils.showLoading(activity, false);
        Message2 message = new Message2();
        message.put("fromUser", fromUser);
        message.put("fromUserId", fromUser.getObjectId());
        message.put("toUser", toUser);
        message.put("toUserId", toUser.getObjectId());
        message.put("message", text);
        message.setMessageFile(false);
        message.setRead(false);
        message.saveInBackground(new MessageSaveCallback(activity, inputView, message));
    }
}

/*
 * Drives a one-to-one chat. On create it loads the latest 100 messages in both directions, newest
 * first, and shown from the bottom by a reversed layout. It also subscribes through Parse Live
 * Query to new messages and to changes in the partner's user row. Sending builds a Message2
 * carrying both user pointers and both id strings; the live query filters on those id strings.
 * Text is saved at once. An image is first read into bytes and uploaded as a ParseFile, one upload
 * at a time, guarded by isSending. After a save, saveConnection looks for the MESSAGE connection
 * between the pair, and either onMessageSaved overload then sends the push log. The attachment
 * panel lists camera and gallery tiles followed by device photos once permissions are granted.
 */
package dating.inmessage.net.home.connections;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.call.tasks.CallRecordSaveCallback;
import app.callbacks.ClickDispatcher;
import app.click.ActionClickListener2;
import app.click.OptionClickListener2;
import app.click.PhotoChooserAdapter;
import app.connections.callbacks.ChatActionListener;
import app.connections.callbacks.ChatFocusListener;
import app.connections.callbacks.ChatInputClickListener;
import app.connections.callbacks.FavoriteButtonCallback;
import app.connections.callbacks.MessageFetchCallback;
import app.connections.callbacks.MessagesLoadCallback;
import app.connections.callbacks.SubscriptionXReset;
import app.connections.callbacks.SubscriptionYReset;
import app.data.ChatPayload;
import app.handlers.AppUtils;
import app.handlers.ButtonEnabledTextWatcher;
import app.handlers.NotifySaveCallback;
import app.home.ui.MessageAdapter;
import app.home.ui.ScreenClickListener;
import app.media.CameraHelper;
import app.model.Connection;
import app.model.Message2;
import app.model.User;
import app.tasks.ActivityCallbacks;
import app.tasks2.TaskCallback;

import app.component.ActionLogger;
import dating.inmessage.net.R;

import permissions.PermissionManager;

/**
 * A conversation with one user: the message history (newest at the bottom), text, emoji and image
 * messages, the partner's online status, the favourite toggle and the call buttons.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * Upper bound on the history loaded by loadMessages; older messages are not fetched.
     */
    public static final int MAX_MESSAGES = 100;

    public User currentUser;
    public User otherUser;

    public List<Message2> messages = new ArrayList<>();
    public MessageAdapter messagesAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyLayout;
    public TextView emptyText;
    public TextView statusText;
    public ImageView favoriteButton;
    public EditText messageInput;
    public ImageButton sendButton;

    public View attachmentPanel;
    public ImageView multimediaButton;
    public EmojiPopup emojiPopup;
    public ProgressBar galleryLoading;
    public RecyclerView photoList;
    public View permissionLayout;
    public TextView permissionMessage;
    public View cameraButton;
    public ArrayList<ChatPayload> galleryPhotos = new ArrayList<>();
    public PhotoChooserAdapter photoAdapter;
    public CameraHelper cameraHelper;

    public Connection connection;
    /**
     * Set by saveConnection and read when an existing connection was updated, so the push uses the
     * type of the latest message.
     */
    public String messageType = "CHAT";
    public boolean appendSentMessages = true;
    public boolean isSending = false;
    public boolean autoMessageSent = false;
    public boolean paused = false;

    public ParseLiveQueryClient liveQueryClient;
    public ParseQuery<Message2> messagesQuery;
    public ParseQuery<User> statusQuery;
    public SubscriptionHandling<Message2> messagesSubscription;
    public SubscriptionHandling<User> statusSubscription;

    /**
     * Views are looked up before anything uses them. The initial load shows the loading bar and
     * hides the list until the messages arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmojiManager.install(new GoogleEmojiProvider());
        setContentView(R.layout.activity_chat);
        currentUser = User.getCurrent();
        otherUser = getIntent().getParcelableExtra("userObject");

        recyclerView = findViewById(R.id.messages_list);
        progressBar = findViewById(R.id.loading);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_text);
        statusText = findViewById(R.id.chat_status);
        favoriteButton = findViewById(R.id.chat_favorite);
        messageInput = findViewById(R.id.message_input);
        sendButton = findViewById(R.id.send_button);
        attachmentPanel = findViewById(R.id.attachment_panel);
        multimediaButton = findViewById(R.id.multimedia_button);
        galleryLoading = findViewById(R.id.gallery_loading);
        photoList = findViewById(R.id.photos_list);
        permissionLayout = findViewById(R.id.permission_layout);
        permissionMessage = findViewById(R.id.permission_message);
        cameraButton = findViewById(R.id.permission_button);
        cameraHelper = new CameraHelper(this);

        TextView nameText = findViewById(R.id.chat_name);
        nameText.setText(otherUser.getDisplayName());
        ImageView avatar = findViewById(R.id.chat_avatar);
        AppUtils.loadAvatar(otherUser, avatar);
        // The same listener and selector are used for the avatar and the name, so both react the
        // same way.
        avatar.setOnClickListener(new OptionClickListener2(this, 6));
        nameText.setOnClickListener(new OptionClickListener2(this, 6));
        findViewById(R.id.chat_back).setOnClickListener(new ActionClickListener2(this, 2));
        findViewById(R.id.call_voice).setOnClickListener(new ChatInputClickListener(this, 0));
        findViewById(R.id.call_video).setOnClickListener(new ScreenClickListener(this, 5));

        emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.chat_root)).build(messageInput);
        findViewById(R.id.emoji_button).setOnClickListener(new ChatInputClickListener(this, 1));
        messageInput.setOnClickListener(new ChatActionListener(this, 1));
        messageInput.setOnFocusChangeListener(new ChatFocusListener(this));
        multimediaButton.setOnClickListener(new ClickDispatcher(this, 3));
        // Starts disabled because the input is empty; the text watcher receives this button.
        sendButton.setEnabled(false);
        messageInput.addTextChangedListener(new ButtonEnabledTextWatcher(sendButton));
        sendButton.setOnClickListener(new ChatActionListener(this, 0));

        messagesAdapter = new MessageAdapter(this, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list holds the newest message first; a reversed layout shows it at the bottom.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messagesAdapter);

        // Disabled before the favourite lookup starts; the lookup's callback receives this
        // activity.
        favoriteButton.setEnabled(false);
        Connection.findFavorite(otherUser, new FavoriteButtonCallback(this));

        refreshChat(true, false);
        loadMessages(false);
        subscribe();
    }

    /**
     * Loads the latest messages between the two users, newest first.
     */
    public void loadMessages(boolean silent) {
        // Two directional queries are OR-ed, so both what this user sent and what they received
        // are loaded.
        ParseQuery<Message2> sent = ParseQuery.getQuery(Message2.class);
        sent.whereEqualTo("fromUser", currentUser);
        sent.whereEqualTo("toUser", otherUser);
        ParseQuery<Message2> received = ParseQuery.getQuery(Message2.class);
        received.whereEqualTo("fromUser", otherUser);
        received.whereEqualTo("toUser", currentUser);
        ParseQuery<Message2> query = ParseQuery.or(Arrays.asList(sent, received));
        // The user and call pointers are included so that the adapter gets whole objects in one
        // round trip.
        query.include("fromUser");
        query.include("toUser");
        query.include("call");
        // Descending order plus the limit gives the 100 newest messages. The reversed layout then
        // shows index 0, the newest, at the bottom.
        query.orderByDescending("createdAt");
        query.setLimit(MAX_MESSAGES);
        query.findInBackground(new MessagesLoadCallback(this, silent));
    }

    /**
     * Live updates: new messages in the chat, and changes of the partner's status.
     */
    public void subscribe() {
        // If the live query URL cannot be parsed or the client cannot be created, the chat simply
        // has no live updates; both subscription fields stay null and onDestroy skips them.
        try {
            liveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(getString(R.string.parse_live_query_url)));
        } catch (Exception e) {
            return;
        }
        // These filters use the id string fields that handleChatAction writes, not the pointer
        // fields.
        ParseQuery<Message2> received = ParseQuery.getQuery(Message2.class);
        received.whereEqualTo("fromUserId", otherUser.getObjectId());
        received.whereEqualTo("toUserId", currentUser.getObjectId());
        // The user's own messages come back too and refresh their rows (updateUploadedMessage).
        ParseQuery<Message2> sent = ParseQuery.getQuery(Message2.class);
        sent.whereEqualTo("fromUserId", currentUser.getObjectId());
        sent.whereEqualTo("toUserId", otherUser.getObjectId());
        messagesQuery = ParseQuery.or(Arrays.asList(received, sent));
        messagesSubscription = liveQueryClient.subscribe(messagesQuery);
        // Only CREATE events are handled for messages; edits to existing messages are not
        // delivered here.
        messagesSubscription.handleEvent(SubscriptionHandling.Event.CREATE, new ActivityCallbacks(this, 4))
                .handleUnsubscribe(new SubscriptionXReset(this));

        // Follows only the partner's own user row and reacts to its UPDATE events.
        statusQuery = User.newQuery();
        statusQuery.whereEqualTo("objectId", otherUser.getObjectId());
        statusSubscription = liveQueryClient.subscribe(statusQuery);
        statusSubscription.handleEvent(SubscriptionHandling.Event.UPDATE, new TaskCallback(this, 0))
                .handleUnsubscribe(new SubscriptionYReset(this));
    }

    /**
     * Shows the loading bar and/or the message list.
     */
    public void refreshChat(boolean loading, boolean content) {
        // loading and content are independent, so (false, false) hides both the bar and the list.
        // The empty layout is only ever hidden here, never shown.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(content ? View.VISIBLE : View.GONE);
        if (content) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the typed text (isFile false) or the image at path (isFile true).
     */
    public void handleChatAction(boolean isFile, String path) {
        // The connection check comes first, so with no internet even empty text shows the message.
        if (!AppUtils.isInternetAvailable(this)) {
            AppUtils.showMessage(this, getString(R.string.not_internet_connection), true);
            return;
        }
        Message2 message = new Message2();
        message.put("fromUser", currentUser);
        message.put("fromUserId", currentUser.getObjectId());
        message.put("toUser", otherUser);
        message.put("toUserId", otherUser.getObjectId());
        message.setRead(false);
        if (!isFile) {
            // Whitespace-only text is dropped after trimming, and nothing is saved.
            String text = messageInput.getText().toString().trim();
            if (text.isEmpty()) return;
            // The input is cleared before the save finishes, so typing can go on at once.
            messageInput.setText("");
            message.put("message", text);
            message.setMessageFile(false);
            message.saveInBackground(new NotifySaveCallback(this, message, 2));
            return;
        }
        // Only image sends are serialised; a second image is ignored while one is uploading, but
        // text can still be sent.
        if (isSending) return;
        byte[] bytes = readBytes(path);
        if (bytes == null) {
            AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
            return;
        }
        // The flag is set only after the bytes were read, so a failed read leaves sending
        // possible.
        isSending = true;
        attachmentPanel.setVisibility(View.GONE);
        multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        message.setMessageFile(true);
        message.put("fileUploaded", false);
        // Shown from the device until the upload is done.
        message.messageText = path;
        // The file is always named image.jpg whatever its source. The message itself is saved from
        // the upload callback, not here.
        ParseFile file = new ParseFile("image.jpg", bytes);
        file.saveInBackground(new CallRecordSaveCallback(this, message, file, 1));
    }

    public byte[] readBytes(String path) {
        Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A null stream or any exception returns null, which handleChatAction reports as an
            // error.
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * After a message is saved: updates (or creates) the MESSAGE connection between the two users.
     */
    public void saveConnection(Message2 message, String type) {
        messageType = type;
        emptyLayout.setVisibility(View.GONE);
        refreshChat(false, true);
        // Searches both directions because the MESSAGE connection may have been created by either
        // user. The callback decides whether to create a new one or update this one.
        ParseQuery<Connection> sent = Connection.newQuery();
        sent.whereEqualTo("fromUser", currentUser);
        sent.whereEqualTo("toUser", otherUser);
        ParseQuery<Connection> received = Connection.newQuery();
        received.whereEqualTo("fromUser", otherUser);
        received.whereEqualTo("toUser", currentUser);
        ParseQuery<Connection> query = ParseQuery.or(Arrays.asList(sent, received));
        query.whereEqualTo("type", "MESSAGE");
        query.getFirstInBackground(new MessageFetchCallback(this, type, message));
    }

    /** A new connection was saved for the message. */
    public void onMessageSaved(Message2 message, String type) {
        sendPushNotification(message, type);
    }

    /** An existing connection was updated for the message. */
    public void onMessageSaved(Message2 message, Connection savedConnection) {
        connection = savedConnection;
        sendPushNotification(message, messageType);
    }

    /**
     * Notifies the partner's devices (cloud function sendPush, which sends nothing when the partner
     * has muted message notifications).
     */
    public void sendPushNotification(Message2 message, String type) {
        // An image message sends a fixed string resource instead of its text, since the text holds
        // only a path.
        String text = type.equals("IMAGE") ? getString(R.string.chat_push_image) : message.getMessage();
        ActionLogger.log(currentUser, otherUser, type, currentUser.getDisplayName() + ": " + text);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the given view, which must be attached for the keyboard to
        // hide.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The attachment panel: loading, the photo grid, or the missing-permission message.
     */
    public void updateGalleryState(boolean loading, boolean content) {
        galleryLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        photoList.setVisibility(content ? View.VISIBLE : View.GONE);
        // The permission message shows only when neither loading nor content is shown. For
        // example, (false, false) means permissions are missing.
        permissionLayout.setVisibility(!loading && !content ? View.VISIBLE : View.GONE);
    }

    /**
     * Storage and camera granted: fills the panel with the camera tile, the gallery tile and the
     * device's photos, newest first.
     */
    public void onPermissionsGranted() {
        // Clearing first keeps the list from doubling when permissions are granted again.
        galleryPhotos.clear();
        // The two fixed tiles always take positions 0 and 1, and device photos start at index 2.
        galleryPhotos.add(new ChatPayload("camera"));
        galleryPhotos.add(new ChatPayload("gallery"));
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources accepts a null cursor; the loop's null check then simply adds no
        // photos.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                galleryPhotos.add(new ChatPayload(path));
            }
        } catch (Exception ignored) {
            // No readable media store: only the camera and gallery tiles are offered.
        }
        // The adapter and the views are touched only on the UI thread, whichever thread called
        // this method.
        runOnUiThread(() -> {
            if (photoAdapter != null) photoAdapter.notifyDataSetChanged();
            updateGalleryState(false, true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture sends nothing.
        if (resultCode != RESULT_OK) return;
        // Request 1003 carries the picked image's Uri in the result data; request 64 uses the Uri
        // that cameraHelper holds.
        if (requestCode == 1003 && data != null && data.getData() != null) {
            handleChatAction(true, data.getData().toString());
        } else if (requestCode == 64 && cameraHelper.photoUri != null) {
            handleChatAction(true, cameraHelper.photoUri.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the shared PermissionManager, which this screen attaches to in
        // onResume.
        PermissionManager.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        PermissionManager.INSTANCE.attach(this);
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes the emoji popup first, then the attachment panel, and only then leaves the
        // chat.
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else if (attachmentPanel.getVisibility() == View.VISIBLE) {
            attachmentPanel.setVisibility(View.GONE);
            multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (liveQueryClient != null) {
            // Each subscription is removed with the query it was created with.
            if (messagesSubscription != null) liveQueryClient.unsubscribe(messagesQuery, messagesSubscription);
            if (statusSubscription != null) liveQueryClient.unsubscribe(statusQuery, statusSubscription);
        }
        super.onDestroy();
    }
}

/*
 * Shows a match between the signed-in user and the user passed in the "user_object" extra. It
 * fills in a title with the matched user's display name, both avatars and a message field. It then
 * wires four click targets, each to a listener built with an int code. Three of those listeners
 * get the MutualAttractionAction holder and one gets the activity itself. The listeners reach
 * currentUser, matchedUser and messageText through the public fields of this activity.
 */
package dating.inmessage.net.home.encounters;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ClickDispatcher;
import app.click.ActionClickListener3;
import app.handlers.AppUtils;
import app.home.ui.MultiActionClickListener;
import app.home.ui.ScreenClickListener;
import app.model.User;

import dating.inmessage.net.R;

/**
 * "It's a match": both photos, a first message to send, and the ways on to the chat or the
 * matched user's profile. Extra: user_object (the matched user).
 */
public class MutualAttractionActivity extends AppCompatActivity {

    /** The screen's actions act on the activity through this holder. */
    public static final class MutualAttractionAction {
        /**
         * Set once in the constructor; the click listeners use it to reach the activity's fields.
         */
        public final MutualAttractionActivity activity;

        public MutualAttractionAction(MutualAttractionActivity activity) {
            this.activity = activity;
        }
    }

    public User currentUser;
    public User matchedUser;
    public EditText messageText;
    /**
     * A single holder is created with the activity and shared by the three listeners that take it.
     */
    public final MutualAttractionAction action = new MutualAttractionAction(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_attraction);
        currentUser = User.getCurrent();
        // The extra must be present, because the title and avatar code below call methods on
        // matchedUser and would throw on null.
        matchedUser = getIntent().getParcelableExtra("user_object");

        TextView title = findViewById(R.id.match_title);
        // The match_title string is a format pattern that receives the matched user's display name
        // as its argument.
        title.setText(String.format(getString(R.string.match_title), matchedUser.getDisplayName()));
        AppUtils.loadAvatar(currentUser, (ImageView) findViewById(R.id.match_my_avatar));
        ImageView matchedAvatar = findViewById(R.id.match_user_avatar);
        AppUtils.loadAvatar(matchedUser, matchedAvatar);
        messageText = findViewById(R.id.match_message);

        // Each listener gets the same holder and its own int code; the codes 6, 7 and 5 are what
        // set these targets apart.
        matchedAvatar.setOnClickListener(new ActionClickListener3(action, 6));
        findViewById(R.id.match_send).setOnClickListener(new MultiActionClickListener(action, 7));
        findViewById(R.id.match_chat).setOnClickListener(new ClickDispatcher(action, 5));
        // The close button's listener is given the activity itself rather than the holder.
        findViewById(R.id.match_close).setOnClickListener(new ScreenClickListener(this, 7));
    }
}

// Stand-in for the Instagram sign-in screen (the module's InstagramAuthActivity). Instagram can't be
// reached here, so instead of Instagram's web login it asks for the account's user name and the
// user allows or refuses the access asked for (the pending request's scopes). Allow answers the
// pending request with a new access token and the account's id (fixed per user name); Cancel or
// back answers it as refused. Either way the request is used up and the screen closes.
package dating.inmessage.net.modules.instagram;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import instagram.InstagramAuthManager;
import oauth.AuthRequest;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class InstagramAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthRequest request = InstagramAuthManager.instance.pendingRequest;
        if (request == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Log in to Instagram to allow: " + TextUtils.join(", ", request.scopes));
        final EditText username = new EditText(this);
        username.setHint("Username");
        username.setInputType(InputType.TYPE_CLASS_TEXT);
        Button allow = new Button(this);
        allow.setText("Allow");
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        root.addView(title);
        root.addView(username);
        root.addView(allow);
        root.addView(cancel);
        setContentView(root);

        allow.setOnClickListener(v -> {
            String name = username.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (name.isEmpty()) {
                username.setError("Username");
                return;
            }
            long id = UUID.nameUUIDFromBytes(("instagram:" + name).getBytes(StandardCharsets.UTF_8))
                    .getMostSignificantBits() & Long.MAX_VALUE;
            AuthRequest r = take();
            finish();
            if (r != null) {
                r.listener.onSuccess(UUID.randomUUID().toString().replace("-", ""), Long.toString(id), name);
            }
        });
        cancel.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        AuthRequest r = take();
        finish();
        if (r != null) {
            r.listener.onCancel();
        }
    }

    private static AuthRequest take() {
        AuthRequest r = InstagramAuthManager.instance.pendingRequest;
        InstagramAuthManager.instance.pendingRequest = null;
        return r;
    }
}

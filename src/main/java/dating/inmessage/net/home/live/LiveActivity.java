/*
 * Shows the signed-in user's avatar and wires the start and back buttons to listeners that are
 * each given the activity and an int code.
 */
package dating.inmessage.net.home.live;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.click.OptionClickListener2;
import app.handlers.AppUtils;
import app.home.ui.OptionClickListener;
import app.model.User;

import dating.inmessage.net.R;

/**
 * Before going live: the user's photo and a start button, which opens the broadcast.
 */
public class LiveActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        AppUtils.loadAvatar(User.getCurrent(), (ImageView) findViewById(R.id.live_avatar));
        findViewById(R.id.live_start).setOnClickListener(new OptionClickListener(this, 6));
        findViewById(R.id.live_back).setOnClickListener(new OptionClickListener2(this, 8));
    }
}

package dating.inmessage.net.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParseUser;

import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.HomeActivity;

/**
 * The launcher: a signed-in user goes to HomeActivity, anyone else to WelcomeActivity. It shows
 * nothing itself and leaves the back stack to the screen it opens.
 */
public class DispatchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = ParseUser.getCurrentUser() != null ? HomeActivity.class : WelcomeActivity.class;
        Intent intent = new Intent(this, next);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

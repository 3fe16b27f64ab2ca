/*
 * Does the same as WelcomeAnimationEndListener: when the welcome animation ends, the animated view
 * is hidden and AngopapoSignupActivity is opened. It passes a ParseLoginConfig bundle that sets
 * the launcher icon as logo and the sign-in string as button text. Start and repeat events are
 * ignored.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.parse.ui.login.ParseLoginConfig;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.authUtils.AngopapoSignupActivity;

public class WelcomeAnimationEndListenerB implements Animation.AnimationListener {

    public final WelcomeActivity activity;

    public WelcomeAnimationEndListenerB(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the view but keeps its layout space, so nothing shifts while the next
        // activity opens.
        activity.animatedView.setVisibility(View.INVISIBLE);
        // Starting the login activity
        Context context = activity;
        ParseLoginConfig config = new ParseLoginConfig();
        config.setAppLogo(R.mipmap.ic_launcher);
        config.setParseLoginButtonText(context.getString(R.string.sign_in));
        Intent intent = new Intent(context, AngopapoSignupActivity.class);
        intent.putExtras(config.toBundle());
        // Request code 0 marks the result that WelcomeActivity receives in onActivityResult when
        // the signup screen returns.
        activity.startActivityForResult(intent, 0);
    }

}

/*
 * Click handler that shows a loading indicator and fetches the user with the stored id.
 * UserFetchCallback then hides the indicator and uses name as the action key to choose which
 * screen to open.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import app.model.User;

public final class ProfileClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String userId;
    public final String name;

    public ProfileClickListener(Activity activity, String userId, String name) {
        this.activity = activity;
        this.userId = userId;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showLoading(activity, true);

        // Fetch User from Parse
        User.newQuery().getInBackground(userId,
                new UserFetchCallback(activity, name));
    }
}

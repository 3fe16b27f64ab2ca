/*
 * Handles a Parse query for the user linked to a verified phone login. An existing user is logged
 * in with its username and the password kept in password_secondary, and PhoneLoginCallback handles
 * the result. When the query reports OBJECT_NOT_FOUND, a new account is built from the Firebase
 * uid and the activity's country and phone fields, then signed up. Any other error shows the
 * verification error.
 */
package app.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import com.google.firebase.auth.FirebaseUser;
import app.handlers.AppUtils;
import app.model.User;
import app.tasks2.TaskCallback;
import dating.inmessage.net.auth.PhoneLoginActivity;

public final class PhoneLookupCallback implements GetCallback<ParseObject> {

    public final PhoneLoginActivity activity;
    public final FirebaseUser user;

    public PhoneLookupCallback(PhoneLoginActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException e) {
        PhoneLoginActivity activity = this.activity;
        FirebaseUser user = this.user;
        // The cast requires the query to return User instances.
        User user1 = (User) parseObject;

        if (user1 != null) {
            ParseUser.logInInBackground(user1.getUsername(), user1.getString("password_secondary"), new PhoneLoginCallback(activity));
        } else if (e != null && e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            // The same generated password is set on the account and copied into
            // password_secondary, so the login branch above can read it back later.
            String pass = String.valueOf(AppUtils.generateUid());

            user1 = User.create(User.class); // new User
            // The Firebase uid becomes the Parse username, which ties the account to the phone
            // identity.
            user1.setUsername(user.getUid());
            user1.put("country", activity.countryName);
            user1.put("country_code", activity.countryIsoCode);
            user1.put("country_dial_code", activity.dialCode);
            user1.put("phone_number", activity.phoneInput.getText().toString());
            user1.put("phone_number_full", activity.phoneNumber);
            user1.setHasPassword(true);
            user1.setPassword(pass);
            user1.put("password_secondary", pass);
            user1.setUid(AppUtils.generateUid());
            user1.setPopularity(0);
            user1.put("role", "user");
            // New accounts start with an age range of 18 to 80, popularity 0 and 10 credits.
            user1.setPrefMinAge(18);
            user1.setPrefMaxAge(80);
            user1.setPrefLocationType(true);
            user1.addCredits(10);
            user1.put("bio", "Hello, i'm using InMessage");
            // The sign-up outcome is passed to TaskCallback together with the activity.
            user1.signUpInBackground(new TaskCallback(activity, 4));
        } else if (e != null) {
            activity.showVerificationError();
        }
    }

}

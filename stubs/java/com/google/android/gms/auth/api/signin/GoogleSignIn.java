// Stand-in for Google Sign-In: holds the account of the last sign-in through the stand-in dialog
// (com.parse.google.ParseGoogleUtils), for this process only.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    static GoogleSignInAccount lastAccount;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static void signedIn(GoogleSignInAccount account) {
        lastAccount = account;
    }
}

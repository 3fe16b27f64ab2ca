/*
 * A clickable span for the signup terms text; a tap opens WebUrlsActivity with the terms page
 * address passed as the WEB_URL_TYPE extra.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import dating.inmessage.net.home.settings.WebUrlsActivity;

import app.handlers.AppUtils;

public class TermsLinkSpan extends ClickableSpan {
    public final SignupFragment fragment;


    public TermsLinkSpan(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openActivityWithExtra(fragment.getActivity(), WebUrlsActivity.class, "WEB_URL_TYPE", "https://datingapp.example/new/terms.html");
    }

}

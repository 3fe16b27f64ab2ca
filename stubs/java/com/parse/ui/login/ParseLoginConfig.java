// Stand-in for ParseUI's login configuration (ParseUI is not served): the settings that the
// welcome screen hands to the sign-in screen as intent extras.
package com.parse.ui.login;

import android.content.Context;
import android.os.Bundle;

public class ParseLoginConfig {
    public static final String APP_LOGO = "AngopapoLogin.APP_LOGO";
    public static final String PARSE_LOGIN_BUTTON_TEXT = "AngopapoLogin.PARSE_LOGIN_BUTTON_TEXT";
    public static final String PARSE_SIGNUP_MIN_PASSWORD_LENGTH = "AngopapoLogin.PARSE_SIGNUP_MIN_PASSWORD_LENGTH";

    private Integer appLogo;
    private CharSequence parseLoginButtonText;
    private Integer parseSignupMinPasswordLength;

    /** The settings in bundle (as toBundle wrote them); a null bundle gives none. */
    public static ParseLoginConfig fromBundle(Bundle bundle, Context context) {
        ParseLoginConfig config = new ParseLoginConfig();
        if (bundle != null) {
            if (bundle.containsKey(APP_LOGO)) {
                config.appLogo = bundle.getInt(APP_LOGO);
            }
            config.parseLoginButtonText = bundle.getCharSequence(PARSE_LOGIN_BUTTON_TEXT);
            if (bundle.containsKey(PARSE_SIGNUP_MIN_PASSWORD_LENGTH)) {
                config.parseSignupMinPasswordLength = bundle.getInt(PARSE_SIGNUP_MIN_PASSWORD_LENGTH);
            }
        }
        return config;
    }

    /** The shortest password sign-up takes, or null when not set. */
    public Integer getParseSignupMinPasswordLength() {
        return parseSignupMinPasswordLength;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    public void setParseLoginButtonText(CharSequence text) {
        this.parseLoginButtonText = text;
    }

    /** The settings made, under the keys the sign-in screen reads. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (appLogo != null) {
            bundle.putInt(APP_LOGO, appLogo);
        }
        if (parseLoginButtonText != null) {
            bundle.putCharSequence(PARSE_LOGIN_BUTTON_TEXT, parseLoginButtonText);
        }
        if (parseSignupMinPasswordLength != null) {
            bundle.putInt(PARSE_SIGNUP_MIN_PASSWORD_LENGTH, parseSignupMinPasswordLength);
        }
        return bundle;
    }
}

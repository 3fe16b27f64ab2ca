/*
 * Takes the adapter and the chosen language, and hides the loading indicator whatever the outcome.
 * On success it makes the language's locale the default and applies it to the activity's
 * resources. It then shows a non-cancelable dialog whose OK button goes to RestartClickListener.
 * On failure it shows a generic error message instead.
 */
package app.click;

import android.content.res.Configuration;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;

import app.handlers.AppUtils;
import language.Language;

import java.util.Locale;

/**
 * Called when the user's new language has been saved on the Parse server.
 * On success the local language is updated too and the user is asked to restart the application.
 */
public final class LanguageSaveCallback implements SaveCallback {

    public final LanguageAdapter adapter;
    public final Language language;

    @Override
    public final void done(ParseException e) {
        LanguageAdapter adapter = this.adapter;
        Language language = this.language;
        if (e == null) {
            AppUtils.hideLoading(adapter.activity);
            // The locale is built from the language code alone, so a code like "de" gives a locale
            // with no country part.
            Locale locale = new Locale(language.code);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Only adapter.activity's Resources get the new configuration here.
            adapter.activity.getResources().updateConfiguration(config, adapter.activity.getResources().getDisplayMetrics());
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity);
            builder.setMessage(builder.getContext().getText(R.string.you_need_to_restart_the_application));
            RestartClickListener listener = new RestartClickListener(adapter);
            CharSequence positiveText = builder.getContext().getText(R.string.ok);
            builder.setPositiveButton(positiveText, listener);
            // Not cancelable, so the dialog can be left only through the OK button, which restarts
            // the app.
            builder.setCancelable(false);
            builder.show();
        } else {
            AppUtils.hideLoading(adapter.activity);
            AppUtils.showMessage(adapter.activity, adapter.activity.getString(R.string.error_ocurred), true);
        }
    }

    public LanguageSaveCallback(LanguageAdapter adapter, Language language) {
        this.adapter = adapter;
        this.language = language;
    }

}

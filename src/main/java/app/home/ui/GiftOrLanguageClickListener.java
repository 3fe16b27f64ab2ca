/*
 * Routes a row tap either to sending a gift in a live stream or to changing the current user's
 * profile language. The language branch shows a loading indicator and writes the language code
 * into the current user's profile_language field. It then saves the user in the background and
 * leaves LanguageSaveCallback to handle the result.
 */
package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.LanguageAdapter;
import app.click.LanguageSaveCallback;
import app.handlers.AppUtils;
import app.model.Gift;
import app.model.User;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import language.Language;

/**
 * Kind 0 expects a LiveGiftAdapter whose activity is a LiveStreamingActivity, with a Gift. Any other
 * kind expects a LanguageAdapter with a Language.
 */
public final class GiftOrLanguageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public GiftOrLanguageClickListener(RecyclerView.Adapter owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LiveGiftAdapter adapter = (LiveGiftAdapter) this.owner;
                ((LiveStreamingActivity) adapter.activity).sendGift((Gift) this.data);
                return;
            }
            default: {
                LanguageAdapter adapter = (LanguageAdapter) this.owner;
                Language language = (Language) this.data;
                // The put comes before saveInBackground, because otherwise the new code would not
                // be part of that save.
                AppUtils.showLoading(adapter.activity, false);
                User.getCurrent().put("profile_language", language.code);
                User.getCurrent().saveInBackground(new LanguageSaveCallback(adapter, language));
            }
        }
    }
}

/*
 * Lists the available languages and marks the current user's language with a primary background
 * and white text. A tap on any row passes the adapter and that row's Language to
 * GiftOrLanguageClickListener kind 1. LanguageSaveCallback and RestartClickListener later use this
 * adapter's activity field.
 */
package app.click;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;

import app.home.ui.GiftOrLanguageClickListener;
import app.model.User;
import language.Language;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Adapter for languages
 */

public class LanguageAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    public List<Language> languages;

    public LanguageAdapter(Activity activity, List<Language> languages) {
        this.languages = languages;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        Language language = languages.get(i);

        // Both branches set both colors because holders are reused. Without the else branch, a
        // recycled row would keep the last row's highlight.
        if (language.code.equals(User.getCurrent().getLanguage())) {
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(Application.getInstance().getApplicationContext(), R.color.colorPrimary));
            viewHolder.languageName.setTextColor(ContextCompat.getColor(Application.getInstance().getApplicationContext(), R.color.white));
        } else {
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(Application.getInstance().getApplicationContext(), R.color.white));
            viewHolder.languageName.setTextColor(ContextCompat.getColor(Application.getInstance().getApplicationContext(), R.color.black));
        }
        viewHolder.languageName.setText(language.name);
        // A new listener is created on each bind so that it carries this row's Language.
        viewHolder.container.setOnClickListener(new GiftOrLanguageClickListener(this, language, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);

        return new LanguageViewHolder(v);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView languageName;
        public LinearLayout container;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            // The view with id layout is both the tap target and the area that shows the
            // highlight.
            container = itemView.findViewById(R.id.layout);
            languageName = itemView.findViewById(R.id.language_name);
        }
    }
}

/*
 * Shows countries in a RecyclerView and highlights the part of each name that matches the filter.
 * It also gives the fast scroller each row's first letter. Callers set the public countries and
 * filter fields directly. Each row holder attaches ActionClickListener action 0, which reaches
 * back through holder.adapter to read countries and activity when a row is tapped.
 */
package app.click;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dating.inmessage.net.R;
import dating.inmessage.net.utils.RecyclerViewFastScroller;

import data.CountryItem;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Adapter to display list of countries
 */
public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * May be null, which getItemCount treats as an empty list. It must be set before any rows are
     * bound.
     */
    public List<CountryItem> countries;
    /**
     * Null turns highlighting off. A non-null filter is matched against names without regard to
     * case.
     */
    public String filter;

    public Activity activity;
    public LayoutInflater inflater;

    public CountryAdapter(Activity a) {
        this.activity = a;
        this.inflater = LayoutInflater.from(a);
    }

    @Override
    public String getTextToShowInBubble(int i) {
        // Gives the first character of the name at position i, null when i is past the end, or the
        // exception's message if reading the name fails.
        try {
            if (countries.size() > i) {
                return Character.toString(countries.get(i).name.charAt(0));
            }
        } catch (Exception e) {
            return e.getMessage();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        // Reads the row by the holder's adapter position, not by the i passed in.
        CountryItem country = countries.get(holder.getAdapterPosition());
        if (country != null) {
            // Sets the plain name first; both branches below replace it with the spannable
            // version.
            viewHolder.name.setText(country.name);
            viewHolder.code.setText(country.dialCode);

            SpannableString pName = SpannableString.valueOf(country.name);
            if (filter == null) {
                viewHolder.name.setText(pName, TextView.BufferType.NORMAL);
            } else {
                // For example, the name "Germany" with filter "MAN" gives startPos 3, so the span
                // 3 to 6 covers "man" in bold primary color.
                int startPos = TextUtils.indexOf(country.name.toLowerCase(), filter.toLowerCase());

                // With no match the name is still set as a spannable, but it carries no spans.
                if (startPos >= 0) {
                    pName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
                            startPos, startPos + filter.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    pName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startPos, startPos + filter.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                viewHolder.name.setText(pName, TextView.BufferType.SPANNABLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = inflater.inflate(R.layout.row_countries, parent, false);
        return new CountryViewHolder(v);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView name, code;
        // lets click listeners outside this class reach the owning adapter
        public final CountryAdapter adapter = CountryAdapter.this;

        public CountryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.country_name);
            code = itemView.findViewById(R.id.country_code);
            // Every row's tap goes to ActionClickListener action 0, with this holder as target.
            itemView.setOnClickListener(new ActionClickListener(this, 0));
        }
    }
}

/*
 * Country picker screen. It takes the shared Countries.countryList, filled earlier, and gives the
 * adapter its own ArrayList copy, so the list shown can change while allCountries keeps every
 * country. CountrySearchWatcher reacts to typing in the search field and is given the clear button
 * as well. Taps on the clear and close buttons go to ClickDispatcher kind 0 and
 * ActionClickListener3 kind 1. The recycler gets its layout manager and adapter before the fast
 * scroller is bound to it.
 */
package dating.inmessage.net.auth;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ClickDispatcher;
import app.callbacks.CountrySearchWatcher;
import app.click.ActionClickListener3;
import app.click.Countries;
import app.click.CountryAdapter;
import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;
import dating.inmessage.net.utils.RecyclerViewFastScroller;

/**
 * Country picker for the phone sign-in. A tapped row returns RESULT_OK with the extras countryIso
 * and countryName (CountryAdapter's rows); the search field filters the list by name.
 */
public class CountryActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 17;

    public EditText searchInput;
    public ImageView clearButton;
    public ImageView closeButton;
    public RecyclerView countryRecycler;
    public RecyclerViewFastScroller fastScroller;
    public CountryAdapter countryAdapter;
    /** Every country, as PhoneLoginActivity loaded them from the asset. */
    public Countries.CountryList allCountries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        searchInput = findViewById(R.id.search);
        clearButton = findViewById(R.id.clear_search);
        closeButton = findViewById(R.id.close_button);
        countryRecycler = findViewById(R.id.country_recycler);
        fastScroller = findViewById(R.id.fast_scroller);

        // When the shared list was never loaded (null), an empty list is used, so the screen opens
        // with no rows instead of failing.
        allCountries = Countries.countryList != null ? Countries.countryList : new Countries.CountryList();

        countryAdapter = new CountryAdapter(this);
        // A separate copy, so changing the adapter's rows never changes allCountries.
        countryAdapter.countries = new ArrayList<>(allCountries);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        countryRecycler.setAdapter(countryAdapter);
        fastScroller.setRecyclerView(countryRecycler);

        // The watcher holds the activity and the clear button, so it can reach both the list and
        // the button.
        searchInput.addTextChangedListener(new CountrySearchWatcher(this, clearButton));
        // Kind 0 of the shared ClickDispatcher handles the clear button; the kind picks the
        // behaviour, so it must match the branch that expects a CountryActivity.
        clearButton.setOnClickListener(new ClickDispatcher(this, 0));
        closeButton.setOnClickListener(new ActionClickListener3(this, 1));
    }
}

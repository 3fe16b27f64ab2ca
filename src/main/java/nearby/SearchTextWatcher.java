/*
 * Drives ManualLocationActivity's city search from its text field. Below four characters the
 * nearby-people layout is shown. From four characters on, that layout is hidden and each change
 * starts a Places autocomplete request limited to cities. Results go to PredictionsSuccessCallback
 * and failures to CallbackAdapter.
 */
package nearby;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import dating.inmessage.net.home.nearby.ManualLocationActivity;

import java.util.ArrayList;

import app.tasks.CallbackAdapter;

public class SearchTextWatcher implements TextWatcher {
    public final ManualLocationActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public SearchTextWatcher(ManualLocationActivity manualLocationActivity) {
        this.activity = manualLocationActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Below 4 characters the nearby-people layout is shown. From 4 characters on it is
        // hidden.
        if (charSequence.length() < 4) {
            this.activity.updateContentVisibility(false, false);
            this.activity.peopleNearbyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // From four characters on, the nearby-people layout is hidden and the search content is
        // switched on.
        this.activity.updateContentVisibility(true, false);
        this.activity.peopleNearbyLayout.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // length > 3 matches the four-character threshold in onTextChanged. For example, "Rome"
        // (4) starts a search and "Rom" (3) does not. Each qualifying change sends its own
        // request, and whichever response succeeds last fills the list.
        if (editable.length() > 3) {
            ManualLocationActivity manualLocationActivity = this.activity;
            String query = editable.toString();
            // Look up matching cities for the typed text
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.CITIES).setSessionToken(token).setQuery(query).build();
            ArrayList results = new ArrayList<>();
            manualLocationActivity.placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener(new PredictionsSuccessCallback(manualLocationActivity, results))
                    .addOnFailureListener(new CallbackAdapter(manualLocationActivity, 9));
        }
    }
}

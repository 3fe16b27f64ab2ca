/*
 * Receives place autocomplete results for ManualLocationActivity. Each prediction becomes a
 * PlaceInfo holding its place id and full text. The activity's places list is then replaced with
 * these entries, its adapter is refreshed, and its content visibility is updated.
 */
package nearby;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import dating.inmessage.net.home.nearby.ManualLocationActivity;

import app.data.PlaceInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class PredictionsSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public PredictionsSuccessCallback(ManualLocationActivity manualLocationActivity, ArrayList resultList) {
        activity = manualLocationActivity;
        results = resultList;
    }

    @Override
    public final void onSuccess(Object result) {
        ManualLocationActivity manualLocationActivity1 = activity;
        ArrayList resultList = results;
        // The listener is raw, so the result arrives as Object and is cast to the response type.
        FindAutocompletePredictionsResponse response = (FindAutocompletePredictionsResponse) result;
        Objects.requireNonNull(manualLocationActivity1);
        StringBuilder stringBuilder = new StringBuilder();
        for (AutocompletePrediction autocompletePrediction : response.getAutocompletePredictions()) {
            // A null style returns the text without highlight spans.
            stringBuilder.append(autocompletePrediction.getFullText(null));
            PlaceInfo placeInfo = new PlaceInfo();
            placeInfo.placeId = autocompletePrediction.getPlaceId();
            placeInfo.fullText = autocompletePrediction.getFullText(null).toString();
            resultList.add(placeInfo);
        }
        // Clearing and then adding replaces earlier results. results is the fresh list
        // SearchTextWatcher creates for each request, so it holds only this response's places.
        manualLocationActivity1.places.clear();
        manualLocationActivity1.places.addAll(resultList);
        manualLocationActivity1.placesAdapter.notifyDataSetChanged();
        manualLocationActivity1.updateContentVisibility(false, true);
    }
    public final ManualLocationActivity activity;
    public final ArrayList results;
}

// Stand-in for the Places SDK's PlacesClient. No Google service can be reached here, so it works on
// the small list of cities below: autocomplete returns (up to five) cities whose name, or
// "name, country", starts with the typed text, ignoring case; fetchPlace returns the city with that
// id, filled with the fields asked for, or fails with an ApiException for an unknown id.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {

    private static final int MAX_PREDICTIONS = 5;

    /** Status code of an unknown place id. */
    private static final int NOT_FOUND = 9012;

    /** id, name, country, latitude, longitude */
    private static final Object[][] CITIES = {
            {"city-lisbon-pt", "Lisbon", "Portugal", 38.7223, -9.1393},
            {"city-porto-pt", "Porto", "Portugal", 41.1579, -8.6291},
            {"city-madrid-es", "Madrid", "Spain", 40.4168, -3.7038},
            {"city-barcelona-es", "Barcelona", "Spain", 41.3874, 2.1686},
            {"city-paris-fr", "Paris", "France", 48.8566, 2.3522},
            {"city-lyon-fr", "Lyon", "France", 45.7640, 4.8357},
            {"city-london-gb", "London", "United Kingdom", 51.5072, -0.1276},
            {"city-manchester-gb", "Manchester", "United Kingdom", 53.4808, -2.2426},
            {"city-berlin-de", "Berlin", "Germany", 52.5200, 13.4050},
            {"city-munich-de", "Munich", "Germany", 48.1351, 11.5820},
            {"city-rome-it", "Rome", "Italy", 41.9028, 12.4964},
            {"city-milan-it", "Milan", "Italy", 45.4642, 9.1900},
            {"city-amsterdam-nl", "Amsterdam", "Netherlands", 52.3676, 4.9041},
            {"city-brussels-be", "Brussels", "Belgium", 50.8503, 4.3517},
            {"city-vienna-at", "Vienna", "Austria", 48.2082, 16.3738},
            {"city-warsaw-pl", "Warsaw", "Poland", 52.2297, 21.0122},
            {"city-istanbul-tr", "Istanbul", "Turkey", 41.0082, 28.9784},
            {"city-cairo-eg", "Cairo", "Egypt", 30.0444, 31.2357},
            {"city-lagos-ng", "Lagos", "Nigeria", 6.5244, 3.3792},
            {"city-abuja-ng", "Abuja", "Nigeria", 9.0765, 7.3986},
            {"city-accra-gh", "Accra", "Ghana", 5.6037, -0.1870},
            {"city-nairobi-ke", "Nairobi", "Kenya", -1.2921, 36.8219},
            {"city-luanda-ao", "Luanda", "Angola", -8.8390, 13.2894},
            {"city-maputo-mz", "Maputo", "Mozambique", -25.9692, 32.5732},
            {"city-johannesburg-za", "Johannesburg", "South Africa", -26.2041, 28.0473},
            {"city-cape-town-za", "Cape Town", "South Africa", -33.9249, 18.4241},
            {"city-new-york-us", "New York", "United States", 40.7128, -74.0060},
            {"city-los-angeles-us", "Los Angeles", "United States", 34.0522, -118.2437},
            {"city-chicago-us", "Chicago", "United States", 41.8781, -87.6298},
            {"city-miami-us", "Miami", "United States", 25.7617, -80.1918},
            {"city-toronto-ca", "Toronto", "Canada", 43.6532, -79.3832},
            {"city-mexico-city-mx", "Mexico City", "Mexico", 19.4326, -99.1332},
            {"city-sao-paulo-br", "Sao Paulo", "Brazil", -23.5558, -46.6396},
            {"city-rio-de-janeiro-br", "Rio de Janeiro", "Brazil", -22.9068, -43.1729},
            {"city-buenos-aires-ar", "Buenos Aires", "Argentina", -34.6037, -58.3816},
            {"city-bogota-co", "Bogota", "Colombia", 4.7110, -74.0721},
            {"city-lima-pe", "Lima", "Peru", -12.0464, -77.0428},
            {"city-moscow-ru", "Moscow", "Russia", 55.7558, 37.6173},
            {"city-dubai-ae", "Dubai", "United Arab Emirates", 25.2048, 55.2708},
            {"city-mumbai-in", "Mumbai", "India", 19.0760, 72.8777},
            {"city-delhi-in", "Delhi", "India", 28.7041, 77.1025},
            {"city-bangkok-th", "Bangkok", "Thailand", 13.7563, 100.5018},
            {"city-singapore-sg", "Singapore", "Singapore", 1.3521, 103.8198},
            {"city-tokyo-jp", "Tokyo", "Japan", 35.6762, 139.6503},
            {"city-seoul-kr", "Seoul", "South Korea", 37.5665, 126.9780},
            {"city-sydney-au", "Sydney", "Australia", -33.8688, 151.2093},
    };

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // The request's typeFilter and sessionToken are never read, so every city is searched
        // alike, while the Places SDK sends both to the service.
        String q = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Object[] c : CITIES) {
            String full = c[1] + ", " + c[2];
            if (!q.isEmpty() && full.toLowerCase(Locale.ROOT).startsWith(q) && predictions.size() < MAX_PREDICTIONS) {
                predictions.add(new AutocompletePrediction((String) c[0], full));
            }
        }
        // The task is already complete when returned, unlike the SDK's, which completes only after
        // the service replies.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] c : CITIES) {
            if (c[0].equals(request.placeId)) {
                List<Place.Field> f = request.placeFields;
                // Place.Field.ADDRESS is ignored because this stub's Place holds no address,
                // whereas the SDK fills getAddress when ADDRESS is asked for.
                Place place = new Place(
                        f.contains(Place.Field.ID) ? (String) c[0] : null,
                        f.contains(Place.Field.NAME) ? (String) c[1] : null,
                        f.contains(Place.Field.LAT_LNG) ? new LatLng((Double) c[3], (Double) c[4]) : null);
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND: " + request.placeId)));
    }
}

/*
 * Handles several profile-related clicks, casting target and item by the action code to a
 * spotlight tile, a place suggestion, a profile photo or a live-stream follow button. The
 * two-argument constructor fixes code 2, for opening a user's photo gallery. Other codes come
 * through the three-argument constructor. Each case relies on its caller passing matching types,
 * otherwise the cast throws ClassCastException on click.
 */
package app.home.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.parse.ParseObject;

import app.click.LocationPresenter;
import app.callbacks.MultiSaveCallback;
import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import app.listeners.PlaceFetchListener;
import app.model.Follow;
import app.model.User;
import app.runnables.ButtonUiRunnable;
import app.tasks.CallbackAdapter;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import app.data.PlaceInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ProfileActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object item;

    public ProfileActionListener(Object target, Object item, int action) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    public ProfileActionListener(User item, Activity target) {
        action = 2;
        this.item = item;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SpotlightUsersAdapter adapter = (SpotlightUsersAdapter) target;
                User user = (User) item;
                Objects.requireNonNull(adapter);
                // Own tile: while the visits boost is running (moreVisits after now) the own
                // profile opens with flag true; otherwise a purchase screen opens.
                if (user.getObjectId().equals(User.getCurrent().getObjectId())) {
                    if (user.getMoreVisits() != null && new Date().before(user.getMoreVisits())) {
                        DialogUtils.openProfile(adapter.activity, user, true);
                    } else {
                        // Example: a credit of 100 or more opens payments through AppUtils, while
                        // 99 or less starts PaymentsActivity with PAYMENT_TYPE set to
                        // GET_MORE_VISITS.
                        if (user.getCredit() >= 100) {
                            AppUtils.openPayments(adapter.activity, "GET_MORE_VISITS");
                        } else {
                            AppUtils.openActivityWithExtra(adapter.activity, PaymentsActivity.class, "PAYMENT_TYPE", "GET_MORE_VISITS");
                        }
                    }
                } else {
                    // Another user's tile opens that profile with flag false.
                    DialogUtils.openProfile(adapter.activity, user, false);
                }
                return;
            }
            case 1: {
                LocationPresenter presenter = (LocationPresenter) target;
                PlaceInfo placeInfo = (PlaceInfo) item;
                // The presenter's activity must be a ManualLocationActivity, because its
                // placesClient makes the request.
                ManualLocationActivity activity = (ManualLocationActivity) presenter.activity;
                String placeId = placeInfo.placeId;
                String name = placeInfo.fullText;
                Objects.requireNonNull(activity);
                // Loading is shown before the asynchronous fetch; the success and failure
                // listeners both receive the activity.
                AppUtils.showLoading(activity, false);

                // Only the id, name, address and coordinates are requested for the chosen place
                // id.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
                // On success PlaceFetchListener gets the suggestion's full text as the name; on
                // failure CallbackAdapter runs with code 9.
                activity.placesClient.fetchPlace(request).addOnSuccessListener(new PlaceFetchListener(activity, name)).addOnFailureListener(new CallbackAdapter(activity, 9));
                return;
            }
            case 2: {
                User user = (User) item;
                Activity activity = (Activity) target;

                // A click on a user without photos does nothing; otherwise the gallery opens at
                // the avatar's position.
                if (user.getPhotos().size() > 0) {
                    AppUtils.openPhotoGallery(activity, user, user.getAvatarPosition());
                }
                break;
            }
            default: {
                LiveStreamingActivity activity = (LiveStreamingActivity) target;
                AppCompatButton button = (AppCompatButton) item;
                Objects.requireNonNull(activity);
                AppUtils.showLoading(activity, false);
                // The button update is posted to the UI thread before the save starts, and
                // MultiSaveCallback receives the same button with code 2 when the save completes.
                activity.runOnUiThread(new ButtonUiRunnable(activity, button, 3));
                // The Follow record links the current user as from_author to the stream's author
                // as to_author and is saved in the background.
                ParseObject object = new Follow();
                object.put("from_author", User.getCurrent());
                object.put("to_author", activity.liveStreaming.getAuthor());
                object.saveInBackground(new MultiSaveCallback(activity, button, 2));
            }
        }
    }
}

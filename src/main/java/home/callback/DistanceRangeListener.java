/*
 * Mirrors the distance bar into its label and into the user's distanceFilter value; only the left
 * thumb's value is used, as a single distance.
 */
package home.callback;

import android.widget.TextView;

import dating.inmessage.net.R;
import dating.inmessage.net.modules.rangeBarView.RangeSeekBar;

import app.model.User;

import java.util.Locale;

import rangebar.RangeChangeListener;



/**
 * Listener implementation for Distance Range filter changes.
 */
public class DistanceRangeListener implements RangeChangeListener {

    public final TextView rangeText;
    public final User user;

    public DistanceRangeListener(androidx.fragment.app.Fragment fragment, TextView rangeText, User user) {
        this.rangeText = rangeText;
        this.user = user;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // The string resource supplies the format, which is filled with the left value truncated
        // to an int, so 12.7 gives 12.
        rangeText.setText(String.format(Locale.US,
                rangeText.getContext().getString(R.string.distance_range_filter),
                (int) leftValue)
        );
        // put changes the User object only; this listener does not save it.
        user.put("distanceFilter", (int) leftValue);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) { }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) { }
}

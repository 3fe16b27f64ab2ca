/*
 * Mirrors an age range bar into its label and into the user's preferred ages: each range change
 * writes "min - max" text and stores both bounds on the User.
 */
package home.callback;

import android.widget.TextView;

import dating.inmessage.net.modules.rangeBarView.RangeSeekBar;

import app.model.User;

import java.util.Locale;

import rangebar.RangeChangeListener;

/**
 * Listener implementation for updating Age Range changes
 */
public class AgeRangeListener implements RangeChangeListener {
    public final TextView rangeText;
    public final User user;

    public AgeRangeListener(androidx.fragment.app.Fragment fragment, TextView rangeText, User user) {
        this.rangeText = rangeText;
        this.user = user;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // Both values are truncated toward zero by the int cast, so a thumb at 24.9 both shows and
        // stores 24; Locale.US keeps the digits plain ASCII.
        rangeText.setText(String.format(Locale.US, "%d - %d", (int) leftValue, (int) rightValue));
        user.setPrefMinAge((int) leftValue);
        user.setPrefMaxAge((int) rightValue);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) { }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) { }
}

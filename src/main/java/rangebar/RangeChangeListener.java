package rangebar;

import dating.inmessage.net.modules.rangeBarView.RangeSeekBar;

/** What a RangeSeekBar reports: its values (right equals left in single mode) and touch start/stop. */
public interface RangeChangeListener {
    void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft);
}

/*
 * Shows a radio button whose toggle flips its state both ways, so tapping a checked button
 * unchecks it.
 */
package dating.inmessage.net.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button that a second tap unchecks again.
 */
public class ToggleableRadioButton extends AppCompatRadioButton {

    public ToggleableRadioButton(Context context) {
        super(context);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // Android's RadioButton only checks on toggle. Flipping the state here lets a second tap
        // clear it.
        setChecked(!isChecked());
    }
}

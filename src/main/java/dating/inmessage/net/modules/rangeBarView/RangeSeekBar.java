/*
 * Draws a horizontal track with one or two round thumbs at the vertical centre, and maps each
 * value to an x position between the paddings, inset by the thumb radius. Touches are mapped back
 * to values through valueAt. On a press the nearer thumb is picked, and the same event then falls
 * through to the move case, so that thumb jumps to the finger. Setters and drags both end in
 * changed(), which redraws the view and reports the left and right values to the listener, with a
 * flag saying whether the user caused the change.
 */
package dating.inmessage.net.modules.rangeBarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import rangebar.RangeChangeListener;

/**
 * A horizontal seek bar over a float range with one thumb (mode 1) or two thumbs picking a range
 * (mode 2). Value changes, from the user or from code, go to the RangeChangeListener.
 */
public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, taken from the display metrics. Stroke widths, thumb radius and measured
     * height all scale with it.
     */
    private final float density;

    private int seekBarMode = SEEKBAR_MODE_RANGE;
    private float min = 0f, max = 100f;
    /**
     * setSelectedRange and drags keep leftValue <= rightValue. Single mode uses only leftValue and
     * holds rightValue at max.
     */
    private float leftValue = 0f, rightValue = 100f;
    // Tick marks show only with tick texts, which the app never sets: these keep the settings.
    private int tickMarkMode;
    private int tickMarkGravity;
    private RangeChangeListener listener;
    /**
     * The thumb the current gesture moves. It is set on ACTION_DOWN and read by the MOVE, UP and
     * CANCEL events that follow.
     */
    private boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFD6D6D6);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(0xFF3F51B5);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFF3F51B5);
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    /** SEEKBAR_MODE_SINGLE (1) or SEEKBAR_MODE_RANGE (2). */
    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        if (mode == SEEKBAR_MODE_SINGLE) {
            rightValue = max;
        }
        invalidate();
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Values are clamped to the new bounds, so left 80 with a new range of 0..50 becomes 50.
        // No listener is called here.
        leftValue = clamp(leftValue);
        rightValue = seekBarMode == SEEKBAR_MODE_SINGLE ? max : clamp(rightValue);
        invalidate();
    }

    /** Both thumbs, in range mode. */
    public void setSelectedRange(float left, float right) {
        // The arguments may come in either order: (70, 20) stores left 20 and right 70.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        changed(false);
    }

    /** The thumb's value, in single mode. */
    public void setValue(float value) {
        leftValue = clamp(value);
        changed(false);
    }

    public void setTickMarkMode(int mode) {
        tickMarkMode = mode;
    }

    public void setTickMarkGravity(int gravity) {
        tickMarkGravity = gravity;
    }

    private float clamp(float value) {
        // If min > max, this always returns min.
        return Math.max(min, Math.min(max, value));
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            // In single mode, leftValue is reported as both values.
            listener.onRangeChanged(this, leftValue, seekBarMode == SEEKBAR_MODE_SINGLE ? leftValue : rightValue, fromUser);
        }
    }

    private float radius() {
        return 10 * density;
    }

    /**
     * With width 300, no padding and density 2, radius is 20, start is 20 and the usable width is
     * 260. Value 25 in 0..100 then maps to 20 + 65 = 85. An empty range maps everything to start,
     * which avoids dividing by zero.
     */
    private float xOf(float value) {
        float start = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - start;
        return max > min ? start + width * (value - min) / (max - min) : start;
    }

    private float valueAt(float x) {
        float start = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - start;
        // This is the inverse of xOf: x 85 gives 25. Before layout, when the usable width is 0 or
        // less, it returns min.
        return width > 0 ? clamp(min + (x - start) / width * (max - min)) : min;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the thumb diameter plus the vertical padding plus 8dp: at density 2 with
        // no padding, 40 + 16 = 56.
        int height = (int) (2 * radius() + getPaddingTop() + getPaddingBottom() + 8 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(min), y, xOf(max), y, trackPaint);
        if (seekBarMode == SEEKBAR_MODE_SINGLE) {
            canvas.drawLine(xOf(min), y, xOf(leftValue), y, rangePaint);
            canvas.drawCircle(xOf(leftValue), y, radius(), thumbPaint);
        } else {
            canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, rangePaint);
            canvas.drawCircle(xOf(leftValue), y, radius(), thumbPaint);
            canvas.drawCircle(xOf(rightValue), y, radius(), thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed.
        if (!isEnabled()) {
            return false;
        }
        // The value is computed once here, so both DOWN and the MOVE case it falls into use it.
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In range mode, this picks the thumb nearer the touch in x, and a tie goes to the
                // left thumb.
                draggingLeft = seekBarMode == SEEKBAR_MODE_SINGLE
                        || Math.abs(event.getX() - xOf(leftValue)) <= Math.abs(event.getX() - xOf(rightValue));
                // This keeps a scrolling parent from taking over mid-drag. It is released again on
                // UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // A thumb stops at the other one and never crosses it.
                    leftValue = seekBarMode == SEEKBAR_MODE_SINGLE ? value : Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                // Every move notifies the listener with fromUser true, even when the value has not
                // changed.
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return true;
        }
    }
}

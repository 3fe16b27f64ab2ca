/*
 * Clips the image's drawing to a rounded rectangle that covers the whole view. The clip path is
 * rebuilt on every draw, so it follows size changes.
 */
package dating.inmessage.net.modules.circularimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose picture is clipped to rounded corners (radius in dp, 10 unless set). */
public class RoundedImage extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundedImage(Context context) {
        this(context, null);
    }

    public RoundedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 10 dp, e.g. 20 px at density 2.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setRoundedRadius(int radiusDp) {
        // Takes whole dp only; the new radius appears on the next draw.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save() and restore() limit the clip to the image drawing, so anything drawn after this
        // method is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

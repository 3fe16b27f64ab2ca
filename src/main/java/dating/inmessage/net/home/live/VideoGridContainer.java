package dating.inmessage.net.home.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.LinearLayout;

/**
 * The live video area: one tile per user in the channel, stacked with equal shares. The local
 * camera is placed first.
 */
public class VideoGridContainer extends LinearLayout {

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addVideoView(int uid, SurfaceView view, boolean isLocal) {
        view.setTag(uid);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        if (isLocal) {
            addView(view, 0, params);
        } else {
            addView(view, params);
        }
    }
}

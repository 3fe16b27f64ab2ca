package app.component;

import java.util.function.Consumer;

/**
 * Shortens stack traces to at most {@code maxFrames} frames.
 */
public class TraceTrimmer implements Consumer, TraceFilter {

    public final int maxFrames;

    @Override
    public StackTraceElement[] trim(StackTraceElement[] frames) {
        // A trace at or under the limit comes back as the same array, not a copy. Null frames
        // throws NullPointerException.
        if (frames.length <= maxFrames) {
            return frames;
        }

        // Keep top and bottom frames, trim middle
        int topFrames = maxFrames - maxFrames / 2;
        // With an odd limit the top gets the extra frame. For example, maxFrames 5 and 12 frames
        // keep frames 0 to 2, then 10 and 11.
        int bottomFrames = maxFrames / 2;

        StackTraceElement[] result = new StackTraceElement[maxFrames];
        System.arraycopy(frames, 0, result, 0, topFrames);
        System.arraycopy(frames, frames.length - bottomFrames, result, topFrames, bottomFrames);

        return result;
    }

    @Override
    public void accept(Object obj) {
        // An argument that is not a TraceConfig throws ClassCastException.
        TraceConfig config = (TraceConfig) obj;
        config.setMaxFrames(maxFrames);
    }

    public TraceTrimmer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    // The second argument is ignored.
    public TraceTrimmer(int maxFrames, int variant) {
        this.maxFrames = maxFrames;
    }
}

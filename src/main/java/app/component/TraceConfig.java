package app.component;

/** Stand-in for the crash reporter's settings that TraceTrimmer.accept sets the frame limit on. */
public class TraceConfig {
    public int maxFrames;

    public void setMaxFrames(int maxFrames) {
        this.maxFrames = maxFrames;
    }
}

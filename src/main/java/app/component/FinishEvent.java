package app.component;

/** Stand-in for the library's frame-finish event that FrameListener receives. */
public class FinishEvent {
}

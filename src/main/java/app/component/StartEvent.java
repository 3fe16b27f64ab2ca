package app.component;

/** Stand-in for the library's frame-start event that FrameListener receives. */
public class StartEvent {
}

/*
 * Declares two callbacks, one taking a StartEvent and one a FinishEvent.
 */
package app.component;

public interface FrameListener {
    void onStart(StartEvent e);
    void onFinish(FinishEvent e);
}

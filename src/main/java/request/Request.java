/*
 * Contract for a load request that callers can start, stop, reset and poll for state.
 */
package request;

public interface Request {

    void begin();

    void pause();

    void recycle();

    void clear();

    boolean isComplete();

    boolean isCancelled();

    boolean isRunning();
}

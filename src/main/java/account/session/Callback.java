package account.session;

/**
 * onResult delivers the consent outcome and onFinished signals the end.
 */
public interface Callback {

    void onFinished();

    /**
     * Receives the result of the consent process.
     *
     * @param result result of the consent process
     */
    boolean onResult(ConsentResult result);
}

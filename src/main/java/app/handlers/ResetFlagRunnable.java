/*
 * Shared runnable that clears the AppUtils.isBusy flag when it runs; the single instance can be
 * posted any number of times.
 */
package app.handlers;

public final class ResetFlagRunnable implements Runnable {

    public static final ResetFlagRunnable instance = new ResetFlagRunnable();

    @Override
    public final void run() {
        AppUtils.isBusy = false;
    }
}

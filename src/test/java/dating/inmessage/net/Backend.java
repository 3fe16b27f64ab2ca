package dating.inmessage.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import app.model.User;

/** Test helpers: waiting on the main looper for Parse callbacks, and fresh users on the backend. */
public final class Backend {

    private Backend() {
    }

    /** Runs the paused main looper until the condition holds, or fails after 20 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the backend");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the server's answer holds; a request that fails counts as not yet. */
    public static void awaitServer(Callable<Boolean> condition) throws InterruptedException {
        await(() -> {
            try {
                return condition.call();
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Signs up a new user with a unique name; the user becomes the current user. */
    public static User signUp() throws Exception {
        User user = new User();
        user.setUsername("u" + UUID.randomUUID().toString().replace("-", ""));
        user.setPassword("secret");
        user.signUp();
        return user;
    }
}

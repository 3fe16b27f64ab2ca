// Minimal stand-in for a library type of the shrunk build (the Instagram/OAuth SDK), named as the library branch of
// app.tasks.TaskRunnable names it; only the members that branch uses. The library is not part of this build.
package token;

public class TokenRequest {
    public interface Session {
        void setLoading(boolean loading);

        void fail(Throwable error);
    }

    public Session session;
}

// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks2.MultiCallback names it; only the members that branch uses. The library is not part of this build.
package kj;

public final class c_2 {
    /** Downstream observer */
    public interface Observer {
        void onSuccess(Object value);

        void onError(Throwable error);
    }

    /** Maybe callback observer: the upstream disposable, and the downstream in v */
    public static class a_2 extends java.util.concurrent.atomic.AtomicReference<Object> {
        public Observer v;

        public void a() {
            throw new UnsupportedOperationException("RxJava 2 is not part of this build");
        }
    }
}

// Minimal stand-in for a library type of the shrunk build (Firebase components), named as the library branch of
// app.tasks2.ResultCallback names it; only the members that branch uses. The library is not part of this build.
package components;

public interface Deferred {
    interface Handler {
        void handle(DeferredProvider provider);
    }
}

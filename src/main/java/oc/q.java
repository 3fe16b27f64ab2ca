// Minimal stand-in for a library type of the shrunk build (Firebase Installations), named as the library branch of
// app.tasks2.MultiCallback names it; only the members that branch uses. The library is not part of this build.
package oc;

public final class q implements com.google.android.gms.tasks.Continuation<Void, com.google.android.gms.tasks.Task<Object>> {
    public q(ed.a_2 owner, com.google.android.gms.tasks.Task<fd.d_2> appTask, com.google.android.gms.tasks.Task<fd.d_2> platformTask) {
    }

    @Override
    public com.google.android.gms.tasks.Task<Object> then(com.google.android.gms.tasks.Task<Void> task) {
        throw new UnsupportedOperationException("Firebase Installations is not part of this build");
    }
}

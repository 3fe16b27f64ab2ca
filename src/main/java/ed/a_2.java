// Minimal stand-in for a library type of the shrunk build (Firebase Installations), named as the library branch of
// app.tasks2.MultiCallback names it; only the members that branch uses. The library is not part of this build.
package ed;

public class a_2 {
    public interface TaskSource {
        com.google.android.gms.tasks.Task<fd.d_2> b();
    }

    public TaskSource c, d;
    public java.util.concurrent.Executor b;
}

// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks.SubscribeTask names it; only the members that branch uses. The library is not part of this build.
package cc;

public class i1_2 {
    public Object c;
}

// Minimal stand-in for a library type of the shrunk build (Firebase Installations), named as the library branch of
// app.tasks2.MultiCallback names it; only the members that branch uses. The library is not part of this build.
package fd;

/** InstallationTokenResult */
public class d_2 {
}

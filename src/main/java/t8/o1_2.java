// Minimal stand-in for a library type of the shrunk build (Google Mobile Services measurement), named as the library branch of
// account.session.NetworkSingleton names it; only the members that branch uses. The library is not part of this build.
package t8;

/** phenotype flag supplier */
public interface o1_2 {
    Object zza_3();
}

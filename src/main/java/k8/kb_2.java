// Minimal stand-in for a library type of the shrunk build (Google Mobile Services measurement), named as the library branch of
// account.session.NetworkSingleton names it; only the members that branch uses. The library is not part of this build.
package k8;

public final class kb_2 {
    public interface Flags {
        long zzb();
    }

    public interface Holder {
        Flags zza_7();
    }

    public static Holder x;
}

// Minimal stand-in for a library type of the shrunk build (an SDK parcelable), named as the library branch of
// account.session.ParcelCreator names it; only the members that branch uses. The library is not part of this build.
package account.session;

public class ParcelableRecord {
    public ParcelableRecord(android.os.Parcel parcel) {
    }
}

// Minimal stand-in for a library type of the shrunk build (PayPal risk component), named as the library branch of
// account.session.HttpRequestTask names it; only the members that branch uses. The library is not part of this build.
package app.component;

public final class AppInfo {
    public final String name, version;

    public AppInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

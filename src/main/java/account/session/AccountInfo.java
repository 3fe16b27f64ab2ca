/*
 * Read-only view of an account's token, numeric status and name.
 */
package account.session;

public interface AccountInfo {
    String getToken();

    int getStatus();

    String getName();
}

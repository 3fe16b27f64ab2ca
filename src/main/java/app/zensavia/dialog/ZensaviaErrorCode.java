package app.zensavia.dialog;

/** Stand-in for the SMS payment SDK's error codes that the decline listeners report. */
public enum ZensaviaErrorCode {
    USER_DID_NOT_ACCEPT_AND_PAY
}

package app.zensavia.dialog;

/** Stand-in for the SMS payment SDK's error texts (DeclineFixedMessageClickListener writes the same text literally). */
public final class ZensaviaErrors {
    public static String create(ZensaviaErrorCode code) {
        switch (code) {
            case USER_DID_NOT_ACCEPT_AND_PAY:
                return "User did not ACCEPT & PAY";
            default:
                return code.name();
        }
    }
}

// Stand-in for Flutterwave's RavePayActivity: the result codes that its checkout answers with. The
// store never starts a Flutterwave checkout (its card tab is not shown), so only these codes are here.
package com.flutterwave.raveandroid;

public class RavePayActivity {

    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;
}

package paymentsupport;

/** Stand-in for the payment SDK's form controller; CardFormCallbackAdapter implements its callback. */
public final class FormController {
    public interface Callback {
    }
}

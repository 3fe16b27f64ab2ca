// Stand-in for the Paymentwall SDK's callback (shipped obfuscated, named here as the repo's payment
// fragments call it) that PaymentSelectionActivity's wait indicator calls once it is hidden.
package com.paymentwall.pwunifiedsdk.ui.a_2;

public interface b_2 {
    void a();
}

package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * One wallet operation of a user: a PayPal withdrawal (type "withdraw", done by hand later) or a
 * token-to-credit exchange (type "exchange"). Fields: author, tokens, credits, paypal, completed,
 * type.
 */
@ParseClassName("Withdraw")
public class WithdrawRecord extends ParseObject {

    public WithdrawRecord() {
    }
}

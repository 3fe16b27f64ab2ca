/*
 * Routes a click to one of several behaviors picked by the integer action, casting the three
 * untyped slots to the types that behavior needs. Action 0 opens an uploaded message file in the
 * photo viewer. Action 1 resets a favorite button and deletes a connection. Action 2 rewinds the
 * last card swipe, or sends non-premium users to payments. Any other value validates a wallet
 * token exchange or withdrawal and confirms it. The casts run only at click time, so a constructor
 * call whose objects don't match its action throws ClassCastException on the first tap.
 */
package app.home.ui;

import app.handlers.AppUtils;
import app.live.callbacks.ExchangeConfirmListener;
import app.live.callbacks.WithdrawConfirmListener;
import app.model.Connection;
import app.model.Message2;
import app.model.User;

import cardstack.AnimationSetting;
import cardstack.SlideDirection;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import dating.inmessage.net.R;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.live.WalletActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.profile.PhotoViewerActivity;
import dating.inmessage.net.modules.cardstackview.CardStackLayoutManager;
import dating.inmessage.net.modules.cardstackview.CardStackView;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Meaning depends on action: for example MessageAdapter, Message2 and File for 0, but
     * WalletActivity and the amount and email fields for the wallet path.
     */
    public final Object target;
    public final Object secondary;
    public final Object tertiary;
    public final int action;

    public ActionClickListener(Object target, Object secondary, Object tertiary, int action) {
        this.action = action;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MessageAdapter thiz = (MessageAdapter) target;
                Message2 item = (Message2) secondary;
                File finalFile = (File) tertiary;


                //open the downloaded file in the photo viewer

                if (item.isMessageFile()) {
                    // Both checks must hold, so a message without a file, or whose file isn't
                    // uploaded yet, ignores the tap. The path is read from the File handed over by
                    // the image callback, so tertiary must be non-null when both checks pass.
                    if (item.isFileUploaded()) {
                        AppUtils.openActivityWithExtra(thiz.activity, PhotoViewerActivity.class, "imageUrl", finalFile.getPath());
                    }
                }
                return;
            }

            case 1: {
                AppCompatButton btn = (AppCompatButton) target;
                Activity activity = (Activity) secondary;
                Connection connection = (Connection) tertiary;
                // The button switches back to its add-to-favorites look at once, while
                // deleteEventually removes the Connection in the background.
                btn.setText(activity.getString(R.string.add_to_favorites));
                btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_favorite, 0, 0, 0);
                connection.deleteEventually();
                return;
            }

            case 2: {
                HomeActivity home = (HomeActivity) target;
                CardStackLayoutManager manager = (CardStackLayoutManager) secondary;
                CardStackView stackView = (CardStackView) tertiary;


                //rewind last swipe
                if (User.getCurrent().isPremium()) {
                    SlideDirection direction = SlideDirection.Bottom;
                    DecelerateInterpolator interpolator = new DecelerateInterpolator();
                    AnimationSetting setting = new AnimationSetting(direction, 300, interpolator, null);
                    // The rewind setting is installed on the manager before the scroll starts, so
                    // the card comes back with this bottom-direction, decelerating animation
                    // rather than whatever setting was there before.
                    manager.setting.rewindSetting = setting;
                    if ((stackView.getLayoutManager()) instanceof CardStackLayoutManager) {
                        // Scrolling to one position before the current top card brings back the
                        // last swiped card. The instanceof check skips the rewind when the view
                        // uses another layout manager.
                        stackView.smoothScrollToPosition(((CardStackLayoutManager) stackView.getLayoutManager()).state.topPosition - 1);
                    }
                } else {
                    // Without premium nothing is rewound; the payments screen opens with a
                    // payment-type and a premium-type extra.
                    AppUtils.openActivityWithExtras(home, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_UNDO");
                }

                return;
            }


            // Any other action expects the WalletActivity, the amount field and the email field.
            // operationType is compared against exchangeType and withdrawType to choose the
            // operation.
            default: {


                WalletActivity walletActivity = (WalletActivity) target;
                EditText amountEdit = (EditText) secondary;
                EditText editTextEmail = (EditText) tertiary;


                // Exchange needs both the matching operation type and at least 100 tokens. If
                // either fails, control moves on to the withdraw check below, and from there
                // possibly to the insufficient-token message.
                if (walletActivity.operationType.equals(walletActivity.exchangeType) && walletActivity.user.getTokens() >= 100) {
                    //check if user entered an amount
                    if (amountEdit.getText() == null || amountEdit.getText().length() <= 0) {
                        amountEdit.setError(walletActivity.getString(R.string.wallet_amount_error));
                        return;
                    }

                    //ensure user isn't entering an amount lesser than exchangeType type minimum (100)
                    Integer parsedAmount = typedAmount(walletActivity, amountEdit);
                    // typedAmount has already put the error on the field, so nothing more is
                    // shown.
                    if (parsedAmount == null) {
                        return;
                    }
                    if (parsedAmount < 100) {
                        amountEdit.setError(String.format(walletActivity.getString(R.string.wallet_excha_min), 100));
                        return;
                    }

                    //Ensure user can't exchangeType more than he has
                    if (Integer.parseInt(amountEdit.getText().toString()) > walletActivity.user.getTokens()) {
                        AppUtils.showMessage(walletActivity, String.format(walletActivity.getString(R.string.insuficient_token_error), walletActivity.user.getTokens()), true);
                        return;
                    }

                    //Show confirmation dialog to make sure user wants to proceed
                    int amount = Integer.parseInt(amountEdit.getText().toString());
                    // Integer division halves tokens into credits, rounding down: 250 tokens give
                    // 125, and 101 give 50.
                    int cash = amount / 2;
                    AlertDialog.Builder builder = new AlertDialog.Builder(walletActivity);
                    // The dialog can't be cancelled, so it closes only through its buttons. OK
                    // passes amount and cash to ExchangeConfirmListener; Cancel has a null
                    // listener and only dismisses.
                    builder.setCancelable(false);
                    builder.setTitle(walletActivity.getString(R.string.exchange_to_credits));
                    builder.setMessage(String.format(walletActivity.getString(R.string.amount_final_exchange), amount, cash));
                    builder.setPositiveButton(walletActivity.getString(R.string.ok), new ExchangeConfirmListener(walletActivity, amount, cash));
                    builder.setNegativeButton(walletActivity.getString(R.string.cancel), null);
                    builder.create();
                    builder.show();
                    return;
                }

                //Check if action is withdrawType and the amount is ok



                if (walletActivity.operationType.equals(walletActivity.withdrawType) && walletActivity.user.getTokens() >= 5000) {
                    //check if user entered an amount

                    if (amountEdit.getText().length() == 0) {
                        amountEdit.setError(walletActivity.getString(R.string.wallet_amount_error));
                        return;
                    }

                    //check if user entered a valid email
                    if (editTextEmail.getText().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(editTextEmail.getText().toString()).matches()) {
                        // The email is checked after the blank-amount test but before the 5000
                        // minimum. A blank amount is reported first, and a too-small amount only
                        // once the email is valid.
                        editTextEmail.setError(walletActivity.getString(R.string.invalid_email));
                        return;
                    }

                    //ensure user isn't entering an amount lesser than a withdrawType type minimum (5000)
                    Integer parsedAmount = typedAmount(walletActivity, amountEdit);
                    if (parsedAmount == null) {
                        return;
                    }
                    // Uses the same string as the exchange minimum, formatted with 5000.
                    if (parsedAmount < 5000) {
                        amountEdit.setError(String.format(walletActivity.getString(R.string.wallet_excha_min), 5000));
                        return;
                    }

                    //Ensure user can't withdrawType more than he has
                    if (Integer.parseInt(amountEdit.getText().toString()) > walletActivity.user.getTokens()) {
                        AppUtils.showMessage(walletActivity, String.format(walletActivity.getString(R.string.insuficient_token_error), walletActivity.user.getTokens()), true);
                        return;
                    }

                    //Show confirmation dialog to make sure user wants to proceed
                    int amount = Integer.parseInt(amountEdit.getText().toString());
                    // Cash is 0.0055 per token, so 5000 tokens give about 27.5 and 10000 about 55.
                    // String.valueOf below prints the double as computed, without rounding.
                    double cash = 0.0055 * amount;
                    AlertDialog.Builder builder = new AlertDialog.Builder(walletActivity);
                    builder.setCancelable(false);
                    builder.setTitle(walletActivity.getString(R.string.exchange_to_money));
                    builder.setMessage(String.format(walletActivity.getString(R.string.amount_final_withdraw), amount, String.valueOf(cash), editTextEmail.getText().toString()));
                    // OK hands the amount, the cash and the email field itself to
                    // WithdrawConfirmListener; Cancel only dismisses.
                    builder.setPositiveButton(walletActivity.getString(R.string.ok), new WithdrawConfirmListener(walletActivity, amount, cash, editTextEmail));
                    builder.setNegativeButton(walletActivity.getString(R.string.cancel), null);
                    builder.create();
                    builder.show();


                } else {
                    // Reached whenever the withdraw condition fails. That covers a withdraw with
                    // fewer than 5000 tokens, and also an exchange with fewer than 100 tokens that
                    // moved on from the check above. The message is formatted with pendingCount,
                    // not the token balance.
                    AppUtils.showMessage(walletActivity, String.format(walletActivity.getString(R.string.insuficient_token), walletActivity.pendingCount), true);
                }


            }
            return;

        }
    }

    /** The typed amount, or null with the field's error set when it is no int (too long, say). */
    private static Integer typedAmount(WalletActivity walletActivity, EditText amountEdit) {
        try {
            // Fails for text outside the int range or text that isn't a plain integer, such as
            // "1.5" or a number with spaces around it.
            return Integer.parseInt(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            amountEdit.setError(walletActivity.getString(R.string.wallet_amount_error));
            return null;
        }
    }
}

/*
 * Dispatches a click by the kind number given at construction and casts target to the type that
 * kind expects, so a mismatched pair makes onClick throw ClassCastException. The sign-up path
 * checks the name, the email, a birthday built from eight one-character fields and the password
 * length, in that order, and stops at the first error before it builds and signs up the user in
 * the background. The purchase path picks PayPal, Paymentwall or Play Billing from the activity's
 * selected provider. The ad path shows a rewarded ad, credits its reward to the current user and
 * starts loading the next ad.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.parse.ParseUser;
import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.R;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;
import listeners.ActivityDialogClickListener;
import listeners.MyProfileFragment;

/**
 * Click handler chosen by kind: 0 SignupFragment "create account" (checks the form and signs the
 * user up), 2 PaymentsActivity purchase (checkout of the selected product with the selected
 * provider), 3 PopularityActivity free credits (rewarded ad), 4 EditProfileActivity basic info
 * row and 5 MyProfileFragment name (both open BasicInfoActivity), 7 AccountActivity delete
 * account (after a confirmation, the account is flagged deleted and signed out).
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * The screen the click acts on; its runtime type must fit kind, for instance a
     * PaymentsActivity for kind 2.
     */
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                signUp((SignupFragment) target);
                return;
            case 2:
                purchase((PaymentsActivity) target);
                return;
            case 3:
                showRewardedAd((PopularityActivity) target);
                return;
            case 4:
                AppUtils.openActivity((Activity) target, BasicInfoActivity.class);
                return;
            case 5:
                AppUtils.openActivity(((MyProfileFragment) target).getActivity(), BasicInfoActivity.class);
                return;
            // Every kind not handled above reaches this branch, not only 7. The account changes
            // only if the positive button's ActivityDialogClickListener kind 1 runs; cancel just
            // closes the dialog.
            default:
                AccountActivity accountActivity = (AccountActivity) target;
                new AlertDialog.Builder(accountActivity)
                        .setMessage(R.string.glue2_delete_account_confirm)
                        .setPositiveButton(R.string.ok, new ActivityDialogClickListener(accountActivity, 1))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
        }
    }

    private static void signUp(SignupFragment fragment) {
        // The name is trimmed, and the email is trimmed and lower-cased because it also becomes
        // the username. The password is taken as typed, spaces included.
        String name = fragment.nameField.getText().toString().trim();
        String email = fragment.emailOrPhoneField.getText().toString().trim().toLowerCase();
        String password = fragment.passwordField.getText().toString();
        if (name.isEmpty()) {
            fragment.nameField.setError(fragment.getString(R.string.glue2_name_empty));
            return;
        }
        // Patterns.EMAIL_ADDRESS accepts only an e-mail address here, so a phone number typed into
        // this field fails the check.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            fragment.emailOrPhoneField.setError(fragment.getString(R.string.invalid_email));
            return;
        }
        // Each part is a join of one-character fields. Day '0','7', month '0','3' and year
        // '1','9','9','0' give "07", "03" and "1990"; an empty field makes the part too short for
        // the length check below.
        String day = fragment.dayFirst.getText().toString() + fragment.daySecond.getText().toString();
        String month = fragment.monthFirst.getText().toString() + fragment.monthSecond.getText().toString();
        String year = fragment.yearFirst.getText().toString() + fragment.yearSecond.getText().toString()
                + fragment.yearThird.getText().toString() + fragment.yearFourth.getText().toString();
        Calendar birthday = null;
        // Requiring exact lengths and digits only means the parseInt calls below cannot throw
        // NumberFormatException.
        if (day.length() == 2 && month.length() == 2 && year.length() == 4
                && TextUtils.isDigitsOnly(day + month + year)) {
            GregorianCalendar calendar = new GregorianCalendar();
            // Non-lenient mode makes an impossible date such as 31 02 2000 fail instead of rolling
            // over into March, and clear() drops the current time of day so only the date is set.
            calendar.setLenient(false);
            calendar.clear();
            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
            try {
                // This forces the fields to be computed. With leniency off, an out-of-range day or
                // month throws IllegalArgumentException here, and that exception is caught below.
                calendar.getTimeInMillis();
                // A date that is not before now, such as any day in 2090, leaves birthday null and
                // is rejected.
                if (calendar.before(Calendar.getInstance())) {
                    birthday = calendar;
                }
            } catch (IllegalArgumentException invalidDate) {
                birthday = null;
            }
        }
        // All birthday errors show on the first day field, which also takes focus.
        if (birthday == null) {
            fragment.dayFirst.setError(fragment.getString(R.string.glue2_birthday_invalid));
            fragment.dayFirst.requestFocus();
            return;
        }
        // Checked after the birthday. A 5-character password against a minimum of 6 shows the
        // short-password error formatted with 6.
        if (password.length() < fragment.minPasswordLength) {
            fragment.passwordField.setError(fragment.getString(R.string.glue2_password_short, fragment.minPasswordLength));
            return;
        }

        // The email doubles as the username, and a Parse sign-up requires a username and a
        // password.
        User user = ParseUser.create(User.class);
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(password);
        user.setHasPassword(true);
        user.put("name", name);
        user.put("birthday", birthday.getTime());
        // Gender is stored only when one was chosen; otherwise the column stays unset.
        if (fragment.gender != null && !fragment.gender.isEmpty()) {
            user.put("gender", fragment.gender);
        }
        // Defaults are set before signUpInBackground so they are saved with the new account.
        AppUtils.setNewUserDefaults(user);
        fragment.loadingStart(true);
        user.signUpInBackground(e -> {
            // The callback can arrive after the screen is gone; returning early keeps it away from
            // a finished activity's views.
            if (fragment.isActivityDestroyed()) {
                return;
            }
            fragment.loadingFinish();
            if (e == null) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                AppUtils.showMessage(fragment.getActivity(), e.getLocalizedMessage(), true);
            }
        });
    }

    private static void purchase(PaymentsActivity activity) {
        // With no product selected the click is ignored.
        SkuDetails sku = activity.selectedSku;
        if (sku == null) {
            return;
        }
        // Providers are compared with equals against the activity's own provider values; a
        // provider that is neither PayPal nor Paymentwall goes to Play Billing.
        if (activity.selectedProvider.equals(activity.paypalProvider)) {
            PayPalPayment payment = new PayPalPayment(priceOf(sku), "USD", sku.getTitle(), PayPalPayment.PAYMENT_INTENT_SALE);
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
            // The result returns to the activity's onActivityResult with request code 7777 for
            // PayPal and 9477 for Paymentwall.
            activity.startActivityForResult(intent, 7777);
        } else if (activity.selectedProvider.equals(activity.paymentWallProvider)) {
            activity.startActivityForResult(new Intent(activity, PaymentSelectionActivity.class), 9477);
        } else {
            activity.billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(sku).build());
        }
    }

    /** The amount of a price text such as "$4.99". */
    private static BigDecimal priceOf(SkuDetails sku) {
        // Every character except digits and dots is dropped, so "$4.99" becomes "4.99" and
        // BigDecimal 4.99; a null price or one with no digits gives zero.
        String digits = sku.getPrice() == null ? "" : sku.getPrice().replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
    }

    private static void showRewardedAd(PopularityActivity activity) {
        if (activity.rewardedAd == null) {
            AppUtils.showMessage(activity, activity.getString(R.string.video_ads_failed_loaded), true);
            return;
        }
        // The button is turned off before the ad shows, so a second tap cannot start another ad.
        activity.freeCreditsButton.setEnabled(false);
        activity.rewardedAd.show(activity, rewardItem -> {
            // The ad's reward amount is added to the user's credits, saved in the background, and
            // named in the message.
            int credits = rewardItem.getAmount();
            activity.currentUser.addCredits(credits);
            activity.currentUser.saveInBackground();
            AppUtils.showMessage(activity, activity.getString(R.string.glue2_credits_earned, credits), false);
        });
        // A rewarded ad can be shown only once, so the reference is dropped and a new ad is
        // requested; until it loads, a tap finds null and shows the failure message.
        activity.rewardedAd = null;
        activity.loadRewardedAd();
    }
}

/*
 * Routes a click to one of several screen actions, picked by the integer action fixed when the
 * listener is built. Each branch casts target to the one type it expects, so a mismatched pair
 * throws ClassCastException on click. Action 1 builds the wallet's token-exchange bottom sheet and
 * keeps it in activity.bottomSheet. It wires the sheet's radio group, action button and dismiss
 * handling to separate listener classes. The other actions open a screen, close a dialog, or
 * schedule upload tasks.
 */
package app.click;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import app.tasks.TaskRunnable;

import com.google.android.material.textfield.TextInputLayout;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.WalletActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.PhotosViewerActivity;
import dating.inmessage.net.home.settings.WebUrlsActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;

import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import app.home.ui.ActionClickListener;
import app.home.ui.MainThreadTask;
import app.live.callbacks.WalletDismissListener;
import app.live.callbacks.WalletTabCheckListener;
import listeners.MyProfileFragment;
import nearby.NearbyFragment;

/**
 * General purpose multi action click listener
 */
public final class MultiClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 have their own case; any other value runs the default upload branch, which
     * needs an UploadsActivity target.
     */
    public final int action;
    public final Object target;

    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // launch web url
                AppUtils.openActivityWithExtra(((ConnectionsAdapter)target).activity, WebUrlsActivity.class,
                        "WEB_URL_TYPE", "https://app.example/new/terms.html");
                break;
            case 1:
                // show the tokens exchange sheet
                WalletActivity activity = (WalletActivity) target;
                TextView errorTextView;
                TextInputLayout paypalEmailLayout, paypalAmountLayout;
                Button actionBtn;
                EditText tokenInput, paypalInput;
                TextView tokensTextView;
                RadioGroup exchangeRadioGroup;
                // Each click builds a new sheet and replaces whatever sheet activity.bottomSheet
                // held before.
                activity.bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                activity.bottomSheet.setContentView(R.layout.include_tokens_exchange);
                activity.bottomSheet.setCancelable(true);
                activity.bottomSheet.setCanceledOnTouchOutside(true);
                // The sheet opens fully expanded rather than peeking.
                activity.bottomSheet.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);

                tokensTextView = activity.bottomSheet.findViewById(R.id.tokens);
                errorTextView = activity.bottomSheet.findViewById(R.id.message);
                actionBtn = activity.bottomSheet.findViewById(R.id.primary_action);
                tokenInput = activity.bottomSheet.findViewById(R.id.amount);
                paypalAmountLayout = activity.bottomSheet.findViewById(R.id.paypal_email_amount);
                paypalInput = activity.bottomSheet.findViewById(R.id.paypal_email);
                paypalEmailLayout = activity.bottomSheet.findViewById(R.id.paypal_email_input);
                exchangeRadioGroup = activity.bottomSheet.findViewById(R.id.exchange_group);
                AppCompatRadioButton exchangeRadio = activity.bottomSheet.findViewById(R.id.exchange);
                AppCompatRadioButton withdrawRadio = activity.bottomSheet.findViewById(R.id.withdraw);

                // The token balance is written to the sheet here and to the activity's own
                // tokensText below.
                tokensTextView.setText(String.valueOf(activity.user.getTokens()));

                // With no operation chosen, the action button starts disabled and both PayPal
                // fields start hidden. With one, they keep their layout defaults.
                if (activity.operationType == null) {
                    actionBtn.setEnabled(false);
                    paypalEmailLayout.setVisibility(View.GONE);
                    paypalAmountLayout.setVisibility(View.GONE);
                }

                // WalletTabCheckListener gets every view it toggles when the user switches between
                // exchange and withdraw.
                exchangeRadioGroup.setOnCheckedChangeListener(
                        new WalletTabCheckListener(activity, exchangeRadio, errorTextView, actionBtn,
                                paypalEmailLayout, paypalAmountLayout, withdrawRadio));

                // This ActionClickListener is the app.home.ui class, not the one in this package.
                // Kind 3 gets the token and PayPal inputs when the action button is pressed.
                actionBtn.setOnClickListener(
                        new ActionClickListener(activity, tokenInput, paypalInput, 3));

                activity.tokensText.setText(String.valueOf(activity.user.getTokens()));

                // WalletDismissListener is told when the sheet closes, whether by cancel, outside
                // touch or dismiss.
                activity.bottomSheet.setOnDismissListener(new WalletDismissListener(activity));

                // Shows the sheet only if it is not already on screen.
                if (activity.bottomSheet != null && !activity.bottomSheet.isShowing()) {
                    activity.bottomSheet.show();
                }
                break;
            case 2:
                // cancel progress dialog
                NearbyFragment nearbyFragment = ((NearbyFragment)target);
                // Cancels only a dialog that is showing, so a second tap does nothing.
                if (nearbyFragment.progressDialog.isShowing()) {
                    nearbyFragment.progressDialog.cancel();
                }
                break;
            case 3:
                // change user location
                AppUtils.openActivity(((EditProfileActivity) target), ManualLocationActivity.class);
                break;
            case 4:
                // show the dialog for the current user
                DialogUtils.openProfile(((MyProfileFragment) target).getActivity(), ((MyProfileFragment) target).currentUser, true);
                break;
            case 5:
                // close the dialog and open the uploads screen
                PhotosViewerActivity photosViewerActivity = ((PhotosViewerActivity) target);
                // If the options dialog is not showing, the click neither dismisses it nor opens
                // uploads.
                if (photosViewerActivity.optionsDialog.isShowing()) {
                    photosViewerActivity.optionsDialog.dismiss();
                    AppUtils.openActivity(photosViewerActivity, UploadsActivity.class);
                }
                break;
            default:
                UploadsActivity uploadsActivity = ((UploadsActivity) target);
                // Queues MainThreadTask kind 3 on the UI thread before the delayed task below is
                // scheduled.
                uploadsActivity.runOnUiThread(new MainThreadTask(uploadsActivity, 3));
                // new Handler() binds to the looper of the calling thread. Click callbacks run on
                // the main thread, so the upload (TaskRunnable kind 3) runs there 1500 ms after the task above
                // is posted.
                new Handler().postDelayed(new TaskRunnable(uploadsActivity, 3), 1500L);
        }
    }
}

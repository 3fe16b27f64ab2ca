/*
 * One click listener is reused across several screens. The type given at construction picks the
 * action, and the stored object is cast to the class that action needs, so a mismatched pair
 * throws ClassCastException on click. Call screens switch the camera or end a voice call, and the
 * connections list drops its filter and reloads. Other screens request location permission, open a
 * feature, choose a report reason or show a smoking-preference dialog. Any unlisted type validates
 * an account email and then either sends a password reset or saves the new address.
 */
package app.call.tasks;

import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import app.auth.PasswordResetCallback;

import com.parse.ParseUser;

import permissions.PermissionManager;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;

import app.connections.callbacks.ConnectionsFragment;
import app.handlers.ActionSaveCallback;
import app.handlers.AppUtils;
import listeners.ReturnSaveClickListener;
import nearby.FilterCheckListener;
import nearby.LocationPermissionCallback;

public final class ClickDispatcher implements View.OnClickListener {

  public final int type;
  /**
   * Typed as Object because each branch expects a different class, from activities to a fragment.
   */
  public final Object activity;

  public ClickDispatcher(Object curActivity, int theType) {
    type = theType;
    activity = curActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      // Posts a CallUiRunnable with type 3, which calls switchCamera on the RTC engine from the UI
      // thread.
      case 0:
        ((CallActivity) activity)
            .runOnUiThread(
                new CallUiRunnable(
                    ((CallActivity) activity),
                    3));
        break;
      case 1:
        ((VoiceCallActivity) activity).endCall("GIVE_UP");
        break;
      case 2:
        ConnectionsFragment fragment = (ConnectionsFragment) activity;
        // The clicked view must be an ImageView, one of the fragment's clear icons, since it is
        // compared with clearHeader below.
        ImageView clickedView = (ImageView) view;
        // Both flags are reset before the full reload at the end of this branch.
        fragment.pendingRefresh = false;
        fragment.chatsExpanded = false;
        fragment.connectionTypeText.setText(
            Application.getInstance().getBaseContext().getString(R.string.connection_all_connections));
        // Read back from the view so filterText holds exactly the text now shown.
        fragment.filterText = fragment.connectionTypeText.getText().toString();
        // The header's clear icon hides every filter's clear icon and restores the counter; a
        // filter's own clear icon hides only itself and the header's. Either way all connections
        // load again.
        if (clickedView == fragment.clearHeader) {
          fragment.clearChats.setVisibility(View.GONE);
          fragment.clearOnline.setVisibility(View.GONE);
          fragment.clearVisits.setVisibility(View.GONE);
          fragment.clearFavorites.setVisibility(View.GONE);
          fragment.clearHeader.setVisibility(View.GONE);
          fragment.iconHeader.setVisibility(View.GONE);
          fragment.counterText.setVisibility(View.VISIBLE);
          fragment.headerIndicator.setVisibility(View.VISIBLE);
        } else {
          clickedView.setVisibility(View.GONE);
          fragment.clearHeader.setVisibility(View.GONE);
          fragment.headerIndicator.setVisibility(View.VISIBLE);
        }
        // The total is the sum of the two counts; for example, 4 messages and 2 favorites show 6.
        fragment.updateTotalCounter(fragment.messageCount + fragment.favoriteCount);
        fragment.loadAll(true);
        break;
      case 3:
        // The callback is built around the ManualLocationActivity, and fine and coarse location
        // are asked for together in one request.
        PermissionManager.INSTANCE.requestPermissions(
            new LocationPermissionCallback((ManualLocationActivity) activity),
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION");
        break;
      case 4:
        ((PopularityActivity) activity).openFeature("3X_POPULAR");
        break;
      case 5:
        AlertDialog.Builder builder =
            new AlertDialog.Builder(((EditProfileActivity) activity));
        builder.setTitle(((EditProfileActivity) activity).getString(R.string.profile_smoking));
        // With cancel disabled, back presses and outside taps do not dismiss the dialog, so it
        // closes through its OK button.
        builder.setCancelable(false);
        View smokingMainlayout =
            ((EditProfileActivity) activity)
                .getLayoutInflater()
                .inflate(R.layout.include_profile_smoking, null);
        builder.setView(smokingMainlayout);
        RadioGroup smokingGroup = smokingMainlayout.findViewById(R.id.smoking_group);
        RadioButton smoking_none = smokingMainlayout.findViewById(R.id.no_answer);
        RadioButton smoking_hs = smokingMainlayout.findViewById(R.id.smoke_hate);
        RadioButton smoking_es = smokingMainlayout.findViewById(R.id.smoke_heavy);
        RadioButton smoking_dl = smokingMainlayout.findViewById(R.id.smoke_not_like);
        RadioButton smoking_oc = smokingMainlayout.findViewById(R.id.smoke_occasionally);
        RadioButton smoking_sm = smokingMainlayout.findViewById(R.id.smoke_social);

        // The stored code picks the radio button to pre-check, and any code not listed here checks
        // the no-answer button.
        switch (((EditProfileActivity) activity).user.getSmoking()) {
          case "DL":
            smoking_dl.setChecked(true);
            break;
          case "SM":
            smoking_sm.setChecked(true);
            break;
          case "OC":
            smoking_oc.setChecked(true);
            break;
          case "ES":
            smoking_es.setChecked(true);
            break;
          case "HS":
            smoking_hs.setChecked(true);
            break;
          default:
            smoking_none.setChecked(true);
            break;
        }

        // Attached after the pre-check, so setting the initial selection does not fire this
        // listener.
        smokingGroup.setOnCheckedChangeListener(new FilterCheckListener(
            (EditProfileActivity) activity,1));
        builder.setPositiveButton(
            ((EditProfileActivity) activity).getString(R.string.ok),
            new ReturnSaveClickListener((EditProfileActivity) activity)
        );
        builder.create();
        builder.show();
        break;
      case 6:
        ((ReportBlockActivity) activity).selectReportReason("SCAM");
        break;
      default:
        String emailText = ((AccountActivity) activity).emailField.getText().toString().replaceAll(" ", "").trim();
        // Empty input and a pattern mismatch each set a different error on the field and stop
        // there, so nothing is sent.
        if (emailText.length() == 0) {
          ((AccountActivity) activity).emailField.setError(((AccountActivity) activity).getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
          ((AccountActivity) activity).emailField.setError(((AccountActivity) activity).getString(R.string.invalid_email));
        } else {
          AppUtils.showLoading(
              ((AccountActivity) activity),
              false);
          // If the entered address is already on the account, a reset mail is sent to it. A
          // different address, or no stored one, is written to the user and saved first.
          if (((AccountActivity) activity).currentUser.getEmail() != null && !((AccountActivity) activity).currentUser.getEmail().isEmpty() && ((AccountActivity) activity).currentUser.getEmail().equals(emailText)) {
            ParseUser.requestPasswordResetInBackground(emailText, new PasswordResetCallback(((AccountActivity) activity), 5));
          } else {
            ((AccountActivity) activity).currentUser.put("email", emailText);
            ((AccountActivity) activity).currentUser.saveInBackground(new ActionSaveCallback(((AccountActivity) activity), emailText, 2));
          }
        }
        break;
    }
  }
}

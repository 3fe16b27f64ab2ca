/*
 * Routes a click to one of several handlers, picked by the integer action fixed when the listener
 * is built. Action 0 hands the tapped country back to the screen that opened the picker and closes
 * it. Action 5 builds a drinking-status dialog, and action 6 saves the user's email again. The
 * other actions pass the click on to a method or task of the target. Each branch casts target to
 * the one type it expects, so the pair given to the constructor must match, or the click throws
 * ClassCastException.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.about.AboutActivity;
import dating.inmessage.net.home.settings.about.AboutAppActivity;

import app.handlers.AppUtils;
import app.live.callbacks.LiveBroadcastFragment;
import app.live.callbacks.StreamPermissionCallback;
import app.live.callbacks.StreamSaveCallback;
import calls.CallUiTask;
import data.CountryItem;
import listeners.ActivityDialogClickListener;
import listeners.DrinkingChangeListener;
import listeners.MyProfileFragment;
import permissions.PermissionManager;

import java.util.Objects;

/**
 * General purpose click listener
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: values 0 to 7 each have their own case, and any other value
     * runs the default branch, which opens the about-app screen.
     */
    public final int action;
    /**
     * Object the chosen branch casts and acts on, for example a CountryViewHolder for action 0 or
     * an AboutActivity for the default branch. Its type is checked only at click time.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // return the selected country to the calling activity
                CountryAdapter.CountryViewHolder viewHolder = (CountryAdapter.CountryViewHolder) target;
                // Any exception here is swallowed, so the picker then sets no result and stays
                // open. One case is a holder with no adapter position, where getAdapterPosition
                // gives -1 and list get throws.
                try {
                    CountryItem countryItem = viewHolder.adapter.countries.get(viewHolder.getAdapterPosition());
                    Intent i = new Intent();
                    i.putExtra("countryIso", countryItem.isoCode);
                    i.putExtra("countryName", countryItem.name);
                    // The result reaches the calling activity only because finish follows
                    // setResult; the result is RESULT_OK with the ISO code and name extras.
                    viewHolder.adapter.activity.setResult(Activity.RESULT_OK, i);
                    viewHolder.adapter.activity.finish();
                } catch (Exception ignore_) {
                }
                break;
            case 1:
                ((CallActivity) target).runOnUiThread(new CallUiTask(((CallActivity) target), 1));
                break;
            case 2:
                ((VoiceCallActivity) target).endCall("TERMINATED");
                break;
            case 3:
                // request audio, storage and camera permissions
                PermissionManager.INSTANCE.requestPermissions(new StreamPermissionCallback(((LiveBroadcastFragment) target)),
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA");
                break;
            case 4:
                ((PopularityActivity) target).openFeature("SHOW_IM_ONLINE");
                break;
            case 5:
                // change profile drinking status
                final EditProfileActivity activity = ((EditProfileActivity) target);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.profile_drinking));
                builder.setCancelable(false);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.include_profile_drinking, null);
                builder.setView(dialogLayout);

                RadioGroup drinkingGroup = dialogLayout.findViewById(R.id.drinking_group);
                RadioButton NoAnswerRadio = dialogLayout.findViewById(R.id.no_answer);
                RadioButton AgainstRadio = dialogLayout.findViewById(R.id.drink_against);
                RadioButton DoNotRadio = dialogLayout.findViewById(R.id.drink_do_not);
                RadioButton DrinkALotRadio = dialogLayout.findViewById(R.id.drink_drink_lot);
                RadioButton DrinkSociallyRadio = dialogLayout.findViewById(R.id.drink_socially);
                // Maps the stored two-letter code to its radio button. Any code not listed, such
                // as an empty string, preselects "no answer".
                switch (activity.user.getDrinking()){
                    case "AD": AgainstRadio.setChecked(true);break;
                    case "DD": DoNotRadio.setChecked(true);break;
                    case "DT": DrinkALotRadio.setChecked(true);break;
                    case "DS": DrinkSociallyRadio.setChecked(true);break;
                    default: NoAnswerRadio.setChecked(true);
                }

                // The listener is attached only after the initial setChecked above, so
                // preselecting the current value does not fire it.
                drinkingGroup.setOnCheckedChangeListener(new DrinkingChangeListener(activity));

                // setCancelable(false) means this OK button, handled by
                // ActivityDialogClickListener kind 0, is the only way out of the dialog.
                builder.setPositiveButton(activity.getString(R.string.ok), new ActivityDialogClickListener(activity, 0));
                builder.create();
                builder.show();
                break;
            case 6:
                // save the current email again
                MyProfileFragment fragment = ((MyProfileFragment) target);
                fragment.currentUser.getUserEmail();
                // An empty email shows an error message instead of saving.
                if (!fragment.currentUser.getUserEmail().isEmpty()) {
                    // Loading is shown before the background save starts. StreamSaveCallback kind
                    // 1 gets the save result for this fragment.
                    AppUtils.showLoading(fragment.getActivity(), false);
                    // Writes the current email back under the "email" key unchanged, so the save
                    // resends the existing value.
                    fragment.currentUser.put("email", fragment.currentUser.getUserEmail());
                    fragment.currentUser.saveInBackground(new StreamSaveCallback(fragment, 1));
                } else {
                    AppUtils.showMessage(Objects.requireNonNull(fragment.getActivity()), fragment.getString(R.string.email_not_exist), true);
                }
                break;
            case 7:
                ((ReportBlockActivity) target).selectReportReason("SPAM");
                break;
            default:
                // open the about app screen
                AppUtils.openActivity(((AboutActivity) target), AboutAppActivity.class);
        }
    }
}

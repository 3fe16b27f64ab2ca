/*
 * One click listener for three screens, chosen by kind. onClick casts target to the activity that
 * belongs to the kind, so a kind paired with the wrong activity throws ClassCastException when
 * tapped. Kind 0 updates PopularityActivity's day strip and its date labels, kind 1 opens the own
 * profile from EditProfileActivity, and the default branch signs out of AccountActivity. That
 * branch takes every kind other than 0 and 1, not only 4.
 */
package dating.inmessage.net.app.listeners;

import android.view.View;
import android.widget.RadioButton;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;

/**
 * Click listener chosen by kind: 0 a day of PopularityActivity's day strip, 1 EditProfileActivity's
 * preview of the own profile, 4 AccountActivity's sign out.
 */
public final class DoneListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DoneListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PopularityActivity activity = (PopularityActivity) target;
                // The array order sets the day offsets: index 0 is six days ago, index 6
                // (todayButton) is today, and selectedIndex keeps that index.
                RadioButton[] days = {activity.dayButton1, activity.dayButton2, activity.dayButton3,
                        activity.dayButton4, activity.dayButton5, activity.dayButton6, activity.todayButton};
                // Only one day stays selected; the strip runs from six days ago to today.
                for (int i = 0; i < days.length; i++) {
                    // Every button is visited, so each other day is unchecked and only the tapped
                    // one stays checked.
                    days[i].setChecked(days[i] == view);
                    if (days[i] == view) {
                        activity.selectedIndex = i;
                        Calendar day = Calendar.getInstance();
                        // The offset is i minus 6. Tapping dayButton3 (i = 2) moves the calendar
                        // back 4 days; today (i = 6) stays at 0.
                        day.add(Calendar.DATE, i - (days.length - 1));
                        activity.selectedDayText.setText(String.valueOf(day.get(Calendar.DATE)));
                        // Calendar.MONTH counts from 0, the same as the getMonths array, so it
                        // indexes it directly; the name is in the default locale.
                        activity.selectedMonthText.setText(new DateFormatSymbols().getMonths()[day.get(Calendar.MONTH)]);
                    }
                }
                return;
            }
            case 1: {
                EditProfileActivity activity = (EditProfileActivity) target;
                DialogUtils.openProfile(activity, activity.user, true);
                return;
            }
            // Any kind except 0 and 1 lands here.
            default: {
                AccountActivity activity = (AccountActivity) target;
                AppUtils.showLoading(activity, false);
                activity.logOut(false);
            }
        }
    }
}

/*
 * Loads the signed-in user's name, gender and birthday into the form and wires each control to its
 * handler. openPicker() writes the chosen date into the birthday field. submit() checks that date,
 * puts it on the User and starts a background save, and the activity closes only when that save
 * succeeds.
 */
package dating.inmessage.net.home.settings.basicInfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.callbacks.FocusChangeListener;
import app.click.ActionClickListener3;
import app.handlers.AppUtils;
import app.home.ui.OptionClickListener;
import app.model.User;
import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;
import listeners.KidsOrGenderChangeListener;

/**
 * Basic info of the signed-in user: name (a dialog), gender (saved as soon as it changes) and
 * birthday (a date picker, saved with the save button; the user must be 18 or older).
 */
public class BasicInfoActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;
    public static final int defaultValue = 0;

    public Toolbar toolbar;
    public User user;
    public TextView nameText;
    public RadioGroup genderGroup;
    public RadioButton maleButton, femaleButton;
    public EditText birthdayInput;
    public TextView messageText;
    public Button saveButton;
    /**
     * The date shown in the form. It is null until the user has a stored birthday or picks one,
     * and submit() reports a null value as missing.
     */
    public Date birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        toolbar = findViewById(R.id.toolbar);
        nameText = findViewById(R.id.basic_info_name);
        genderGroup = findViewById(R.id.basic_info_gender);
        maleButton = findViewById(R.id.basic_info_male);
        femaleButton = findViewById(R.id.basic_info_female);
        birthdayInput = findViewById(R.id.basic_info_birthday);
        messageText = findViewById(R.id.basic_info_message);
        saveButton = findViewById(R.id.basic_info_save);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.s1_basic_info));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        user = User.getCurrent();
        nameText.setText(user.getDisplayName());
        // A gender other than these two strings leaves both buttons unchecked. The buttons are set
        // before the change listener is attached below, so this starting state does not reach that
        // listener.
        if ("male".equals(user.getGender())) {
            maleButton.setChecked(true);
        } else if ("female".equals(user.getGender())) {
            femaleButton.setChecked(true);
        }
        birthday = user.getBirthday();
        if (birthday != null) {
            // Formatted in the device locale's default date style, the same format used after a
            // pick.
            birthdayInput.setText(DateFormat.getDateInstance().format(birthday));
        }

        nameText.setOnClickListener(new OptionClickListener(this, 14));
        genderGroup.setOnCheckedChangeListener(new KidsOrGenderChangeListener(this, 1));
        birthdayInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        // Each tap on the field opens the picker again; this is separate from the focus listener
        // above.
        birthdayInput.setOnClickListener(v -> openPicker());
        saveButton.setOnClickListener(new ActionClickListener3(this, 100));
    }

    /**
     * Closes the soft keyboard for the window that holds view, and does nothing if the input
     * service is unavailable.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Date picker for the birthday, starting at the stored one (or 18 years ago). */
    public void openPicker() {
        // With no birthday yet, the picker opens on today's date 18 years back, the youngest
        // allowed age.
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
        } else {
            calendar.add(Calendar.YEAR, -18);
        }
        new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the current time of day, so the stored birthday is local midnight of
            // the picked day. DatePickerDialog and Calendar both count months from 0, so the
            // values pass straight through.
            picked.clear();
            picked.set(year, month, day);
            birthday = picked.getTime();
            birthdayInput.setText(DateFormat.getDateInstance().format(birthday));
            // A new pick hides any earlier missing or too-young message.
            messageText.setVisibility(View.GONE);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Saves the birthday; one missing or under 18 years shows why instead. */
    public void submit() {
        if (birthday == null) {
            messageText.setText(R.string.s1_birthday_missing);
            messageText.setVisibility(View.VISIBLE);
            return;
        }
        Calendar adult = Calendar.getInstance();
        // The cutoff keeps the current time of day. A birthday exactly 18 years before today is
        // stored at midnight, so it falls before the cutoff and passes. A birthday one day later
        // is after the cutoff and is refused.
        adult.add(Calendar.YEAR, -18);
        if (birthday.after(adult.getTime())) {
            messageText.setText(R.string.s1_birthday_too_young);
            messageText.setVisibility(View.VISIBLE);
            return;
        }
        messageText.setVisibility(View.GONE);
        user.put("birthday", birthday);
        // The loading view stays up until the callback runs. On success the activity finishes; on
        // failure it stays open with an error message so the user can try again.
        AppUtils.showLoading(this, false);
        user.saveInBackground(e -> {
            AppUtils.hideLoading(this);
            if (e == null) {
                finish();
            } else {
                AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}

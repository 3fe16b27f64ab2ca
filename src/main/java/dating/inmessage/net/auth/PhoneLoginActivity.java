/*
 * Runs phone-number sign-in with Firebase phone auth on a two-page ViewPager: page 0 takes the
 * country and number, page 1 takes the SMS code. onCreate loads the country list, picks a default
 * country from the device locale and sets the number hint. The Next button parses and validates
 * the number with libphonenumber and asks Firebase to send a code. The shared
 * verificationCallbacks then move to the code page, store the verification id and resend token,
 * and start the resend countdown. The code, typed or auto-filled, becomes a credential passed to
 * signInWithCredential, and success ends in saveUserAndGoHome.
 */
package dating.inmessage.net.auth;


import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.android.gms.tasks.Task;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.app.DispatchActivity;
import dating.inmessage.net.utils.CustomProgressView;

import app.model.User;

import data.CountryItem;

import app.tasks.ActivityCallbacks;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.callbacks.PhoneCodeWatcher;
import app.callbacks.PhoneLoginNextListener;
import app.callbacks.PhoneLoginSubmitListener;

import app.click.Countries;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.AppUtils;


public class PhoneLoginActivity extends AppCompatActivity
        implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public TextInputEditText otpInput;
    public Countries.CountryList countryList;
    /**
     * Country whose dial code is shown; set in onCreate and again when the country picker returns,
     * then read by parsePhoneNumber and updateHintForRegion.
     */
    public CountryItem selectedCountry;
    public String countryName, dialCode, countryIsoCode;
    public Toolbar toolbar;
    public ViewPager codePager;
    public TextView resendText;
    public TextView timerText;
    public TextView currentNumberText;
    public AppCompatTextView countryNameText;
    /**
     * verificationId is set by onCodeSent and paired with the typed code; phoneNumber holds the
     * number with dashes and spaces removed, kept for resend and for display on the code page.
     */
    public String verificationId, phoneNumber;
    public AppCompatEditText phoneInput;
    public AppCompatTextView nextButton, countryCodeView;
    public AppCompatTextView descriptionText;
    public NestedScrollView phoneScroll;
    public NestedScrollView verificationScroll;
    public AppCompatImageView changeNumberButton;
    public AppCompatImageView verifyOtpButton;
    public ProgressDialog progressDialog;
    public CustomProgressView progressView;
    public PhoneNumberUtil phoneNumberUtil;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Set by onCodeSent and used only by the Resend click.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public FirebaseAuth firebaseAuth;
    /**
     * key to save the verification request state of code sent and inProgress for screen rotations
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";

    /**
     * long for number verification process timeout
     */
    public long timeoutMillis;

    /**
     * boolean flag to record if a verification process is in progress, so it can be saved and restored after screen rotations
     */
    public boolean verifyInProgress = false;

    /**
     * At most one countdown runs, because onCodeSent cancels the previous timer before starting a
     * new one.
     */
    private ResendTimer resendTimer;


    {

        // The shared phone number util (libphonenumber)
        phoneNumberUtil = PhoneNumberUtil.getInstance();

    }

    /**
     * Undoes the waiting state that the Next click set up (button text, disabled button, spinner),
     * so the user can try again after a failure.
     */
    public void showVerificationError() {

        AppUtils.hideLoading(this);

        AppUtils.showMessage(this, getString(R.string.error_ocurred), true);

        nextButton.setText(getString(R.string.next));
        nextButton.setEnabled(true);
        progressView.setVisibility(View.GONE);

        hideKeyboard();

    }

    /**
     * Guards with isFinishing so the dialog is not cancelled while the activity is being torn
     * down.
     */
    public void hideProgressDialog() {
        if (progressDialog.isShowing() && !isFinishing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Parses the shown dial code followed directly by the typed digits, with the selected
     * country's ISO code as the region (null when no country is selected). Returns null when
     * parsing throws NumberParseException.
     */
    public Phonenumber.PhoneNumber parsePhoneNumber() {

        String region = selectedCountry != null ? selectedCountry.isoCode : null;

        String completePhoneNumber = "";

        // When the dial code text starts with '+', libphonenumber reads the country code from the
        // string itself, so the region is only a fallback.
        completePhoneNumber = countryCodeView.getText().toString();

        completePhoneNumber += phoneInput.getText().toString();

        Phonenumber.PhoneNumber number = null;

        try {

            number = phoneNumberUtil.parse(completePhoneNumber, region);

        } catch (NumberParseException e) {

            return null;

        }

        return number;

    }

    public void hideKeyboard() {

        // The window token comes from phoneInput, but both pages live in the same window, so this
        // also closes the keyboard opened for the code field.
        InputMethodManager im = (InputMethodManager) this.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        im.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);

    }

    /**
     * Links the Parse installation and the current user in both directions, subscribes to push,
     * then leaves for DispatchActivity; both saves run in the background and are not awaited
     * before navigating.
     */
    public final void saveUserAndGoHome() {

        User user = User.getCurrent();

        ParseInstallation.getCurrentInstallation().put("user", user);

        ParseInstallation.getCurrentInstallation().saveInBackground();

        user.put("installation", ParseInstallation.getCurrentInstallation());

        user.saveInBackground();

        // Subscribes this installation to the "global" push channel.
        ParsePush.subscribeInBackground("global");

        AppUtils.hideLoading(this);

        AppUtils.openActivity(this, DispatchActivity.class);

    }

    /** A new phone user was signed up (TaskCallback kind 4): link the installation and go home. */
    public void onUserLoggedIn() {
        saveUserAndGoHome();
    }

    /** Signing up the new phone user failed (TaskCallback kind 4). */
    public void onUserUpdateFailed() {
        showVerificationError();
    }

    /**
     * Sets the number field's hint and maximum length from the selected region's example mobile
     * number; it does nothing if the field, the country or its ISO code is missing, or if the
     * region has no example.
     */
    public final void updateHintForRegion() {

        if (phoneInput != null && selectedCountry != null && selectedCountry.isoCode != null) {

            String regionCode = selectedCountry.isoCode;

            // The region's example mobile number, or null when the region is unknown or has none
            Phonenumber.PhoneNumber numberExample = phoneNumberUtil.getExampleNumberForType(
                    regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE);

            if (numberExample != null) {

                String formatted = phoneNumberUtil.format(numberExample,
                        PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

                // Drops the dial-code prefix, which assumes the formatted text begins with the
                // selected dial code; for example "+44 7400 123456" with dial code "+44" gives the
                // hint " 7400 123456", leading space included.
                String hint = formatted.substring(selectedCountry.dialCode.length());

                phoneInput.setHint(hint);

                // The cap is the full formatted length, including the dial code, so the field
                // accepts 15 characters in the example above.
                int inputLength = formatted.length();

                InputFilter[] INPUT_FORMATTER;

                INPUT_FORMATTER = new InputFilter[]{new InputFilter.LengthFilter(inputLength)};

                phoneInput.setFilters(INPUT_FORMATTER);

            }
        }
    }

    public final void signInWithCredential(@NonNull PhoneAuthCredential credential) {

        Task<AuthResult> result = firebaseAuth.signInWithCredential(credential);

        ActivityCallbacks activityCallbacks = new ActivityCallbacks(this, 2);

        // The completion listener is bound to this activity's lifecycle
        result.addOnCompleteListener(this, activityCallbacks);
    }

    /**
     * Reached from the verify button and relies on verificationId having been set by onCodeSent.
     */
    public final void verifyEnteredCode() {

        // Hide the keyboard
        hideKeyboard();

        // Get the Phone Number's Verification Code
        String code = otpInput.getText().toString().trim();

        // A blank or whitespace-only code never reaches Firebase; the user gets a prompt instead.
        if (!code.isEmpty()) {

            signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code));

        } else {

            AppUtils.showMessage(this, getString(R.string.please_enter_your_ver_code), true);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 is the request code used when the country code view opens CountryActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {

            phoneInput.setEnabled(true);

            phoneScroll.fullScroll(View.FOCUS_DOWN);

            // The picker returns an ISO code, which is looked up in the shared country list to get
            // the full country entry.
            String countryIso = data.getStringExtra("countryIso");

            int index = countryList.indexOfCode(countryIso);

            selectedCountry = countryList.get(index);

            countryCodeView.setText(selectedCountry.dialCode);

            countryNameText.setText(selectedCountry.name);

            countryName = selectedCountry.name;
            dialCode = selectedCountry.dialCode;
            countryIsoCode = selectedCountry.isoCode;

            // Rebuilds the description line so it names the newly chosen dial code.
            descriptionText.setText(
                    String.format("%s %s %s",
                            getString(R.string.click_on),
                            selectedCountry.dialCode,
                            getString(R.string.to_choose_your_country)
                    )
            );

            // The hint and length cap must follow the new region, so they are recomputed after
            // every pick.
            updateHintForRegion();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.country_code: {

                Intent countryIntent = new Intent(PhoneLoginActivity.this, CountryActivity.class);

                // The result comes back through onActivityResult with request code 17.
                startActivityForResult(countryIntent, 17);

                break;
            }

            case R.id.btn_request_sms: {

                hideKeyboard();

                // Returns null when the text cannot be parsed, and that case is treated as invalid
                // below.
                Phonenumber.PhoneNumber phoneNumber = parsePhoneNumber();

                boolean isValid = false;

                String formatted = null;

                if (phoneNumber != null) {

                    // Formatted from the parse; this string, not the typed text, is what gets
                    // sent and shown on the code page.
                    formatted = phoneNumberUtil.format(phoneNumber,
                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

                    // The number must be valid in the region that its country code resolves to
                    isValid = phoneNumberUtil.isValidNumber(phoneNumber);

                }

                if (isValid) {

                    // Strips dashes and spaces from the international form, for example "+1
                    // 650-555-1234" becomes "+16505551234".
                    formatted = formatted.replace("-", "");

                    formatted = formatted.replace(" ", "");

                    // Stored before sending so that Resend and onCodeSent can reuse exactly this
                    // form.
                    this.phoneNumber = formatted;

                    progressView.setVisibility(View.VISIBLE);

                    progressView.setColor(ContextCompat.getColor(this, R.color.white));

                    nextButton.setText(getString(R.string.wait_for_sms));
                    // The button stays disabled until onCodeSent moves on or a failure calls
                    // showVerificationError.
                    nextButton.setEnabled(false);

                    // Sends the SMS code; the answer comes to verificationCallbacks, and a new
                    // code can be asked for after 60 s.
                    PhoneAuthProvider.verifyPhoneNumber(
                            PhoneAuthOptions.newBuilder(firebaseAuth)
                                    .setPhoneNumber(formatted)
                                    .setTimeout(60L, TimeUnit.SECONDS)
                                    .setActivity(this)
                                    .setCallbacks(verificationCallbacks)
                                    .build());

                    verifyInProgress = true;

                } else {

                    phoneInput.setError(getString(R.string.enter_a_val_number));

                }
                break;
            }

            case R.id.btn_change_number: {

                // Returns to the number page and re-enables Next so a different number can be
                // requested.
                codePager.setCurrentItem(0);

                nextButton.setText(getString(R.string.next));
                nextButton.setEnabled(true);
                progressView.setVisibility(View.GONE);

                break;
            }

            case R.id.btn_verify_otp: {

                verifyEnteredCode();

                break;
            }

            case R.id.Resend: {

                // Uses the number saved by the last valid Next click; answers arrive at the same
                // callbacks, so onCodeSent restarts the countdown.
                String phoneNumber = this.phoneNumber;

                PhoneAuthProvider.ForceResendingToken token = resendToken;

                PhoneAuthOptions.Builder options = PhoneAuthOptions.newBuilder(firebaseAuth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(verificationCallbacks);

                // A stored resend token forces a new code even while the last one is pending
                if (token != null) {

                    options.setForceResendingToken(token);

                }

                PhoneAuthProvider.verifyPhoneNumber(options.build());

                break;
            }

            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_login);

        StatusBarHelper.setStatusBarColor(this, R.color.white);

        StatusBarHelper.setLightStatusBar(this);

        // Restores verifyInProgress before any view is looked up; the framework also calls
        // onRestoreInstanceState later, and that call reads the same key again.
        if (savedInstanceState != null) {

            onRestoreInstanceState(savedInstanceState);

        }

        this.toolbar = findViewById(R.id.toolbar);

        this.nextButton = findViewById(R.id.btn_request_sms);

        this.phoneScroll = findViewById(R.id.numberPhone_layout_sv);

        this.verificationScroll = findViewById(R.id.layout_verification_sv);

        this.codePager = findViewById(R.id.viewPagerVertical);

        this.otpInput = findViewById(R.id.inputOtpWrapper);

        this.countryCodeView = findViewById(R.id.country_code);

        this.changeNumberButton = findViewById(R.id.btn_change_number);

        this.verifyOtpButton = findViewById(R.id.btn_verify_otp);

        this.timerText = findViewById(R.id.TimeCount);

        this.resendText = findViewById(R.id.Resend);

        this.phoneInput = findViewById(R.id.numberPhone);

        this.descriptionText = findViewById(R.id.short_description_phone);

        this.countryNameText = findViewById(R.id.country_name);

        this.progressView = findViewById(R.id.progress_bar_load);

        this.currentNumberText = findViewById(R.id.current_mobile_number);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dialog is only created here and is only ever cancelled through hideProgressDialog.
        this.progressDialog = new ProgressDialog(this);

        nextButton.setText(getString(R.string.next));
        nextButton.setEnabled(true);
        nextButton.setVisibility(View.VISIBLE);

        verificationScroll.setVisibility(View.VISIBLE);
        phoneScroll.setVisibility(View.VISIBLE);
        codePager.setVisibility(View.VISIBLE);

        hideKeyboard();

        // The parsed country list is cached in a static field, so only the first creation reads
        // the asset and later instances reuse it.
        Countries.CountryList countryList = Countries.countryList;

        if (countryList == null) {

            Countries.CountryList list = new Countries.CountryList();

            // The empty list is published to the shared field first and then filled in place.
            Countries.countryList = list;

            String json = null;

            try {

                InputStream is = getAssets().open("all_country_phones.json");

                // The whole asset is read in a single read call into a buffer sized by
                // available(), then decoded as UTF-8.
                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                json = new String(buffer, StandardCharsets.UTF_8);

            } catch (IOException ex) {

                ex.printStackTrace();

            }

            try {

                JSONArray obj = new JSONArray(json);

                // Each entry has its own try, so an entry without name, code or dial_code is
                // skipped and the rest still load.
                for (int i = 0; i < obj.length(); i++) {

                    try {

                        JSONObject jo_inside = (JSONObject) obj.get(i);

                        String name = jo_inside.getString("name");

                        String code = jo_inside.getString("code");

                        String dial_code = jo_inside.getString("dial_code");

                        list.add(new CountryItem(name, code, dial_code));

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            countryList = Countries.countryList;

        }

        this.countryList = countryList;

        // The device locale's country, upper-cased, for example "de" becomes "DE", picks the
        // default country; an empty country falls back to "US".
        String deviceCountryCode = Application.getInstance().getApplicationContext().getResources().getConfiguration().locale.getCountry().toUpperCase();

        int index;

        if (!deviceCountryCode.isEmpty()) {

            index = countryList.indexOfCode(deviceCountryCode);

        } else {

            index = countryList.indexOfCode("US");

        }

        selectedCountry = countryList.get(index);
        countryName = selectedCountry.name;
        dialCode = selectedCountry.dialCode;
        countryIsoCode = selectedCountry.isoCode;

        // The dial code shown here is also the prefix that parsePhoneNumber glues to the typed
        // digits.
        this.countryCodeView.setText(selectedCountry.dialCode);

        countryNameText.setText(selectedCountry.name);

        descriptionText.setText(
                String.format("%s %s %s",
                        getString(R.string.click_on),
                        selectedCountry.dialCode,
                        getString(R.string.to_choose_your_country)
                )
        );

        updateHintForRegion();

        nextButton.setOnClickListener(this);

        countryCodeView.setOnClickListener(this);

        verifyOtpButton.setOnClickListener(this);

        resendText.setOnClickListener(this);

        changeNumberButton.setOnClickListener(this);

        // The adapter returns the two pages already present in the layout, so there is no
        // inflation.
        CodePagerAdapter adapter = new CodePagerAdapter();

        codePager.setAdapter(adapter);

        // PhoneCodeWatcher gets the activity itself, which lets it act on the code as it is typed.
        otpInput.addTextChangedListener(new PhoneCodeWatcher(this));

        // Set once at creation; on the first page both fields get their listener, and they are
        // not swapped when the page changes later.
        if (codePager.getCurrentItem() == 1) {

            otpInput.setOnEditorActionListener(new PhoneLoginNextListener(this));

        } else {

            phoneInput.setOnEditorActionListener(new PhoneLoginSubmitListener(this));

            otpInput.setOnEditorActionListener(new PhoneLoginNextListener(this));

        }

        // Must be set before any click can reach verifyPhoneNumber, and every listener above is in
        // place by this point.
        firebaseAuth = FirebaseAuth.getInstance();

        // A single callbacks object serves both the first request and every resend.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken resendToken) {

                Log.d("PHONE_LOGIN", "onCodeSent:" + verificationId);

                hideProgressDialog();

                PhoneLoginActivity.this.verificationId = verificationId;

                PhoneLoginActivity.this.resendToken = resendToken;

                // Page 1 is the code-entry page.
                PhoneLoginActivity.this.codePager.setCurrentItem(1);

                timerText.setVisibility(View.VISIBLE);

                // Matches the 60-second timeout passed to verifyPhoneNumber, so Resend appears
                // once the request window ends.
                timeoutMillis = 60000;

                resendText.setVisibility(View.GONE);

                if (resendTimer != null) {
                    resendTimer.cancel();
                }

                timerText.setVisibility(View.VISIBLE);

                // Ticks every 500 ms so the seconds display changes without visible lag, and
                // onFinish swaps the timer text for the Resend link.
                resendTimer = new ResendTimer(timeoutMillis, 500L);
                resendTimer.start();

                // Shows the number without dashes or spaces that was sent, not the text as typed.
                PhoneLoginActivity.this.currentNumberText.setText(PhoneLoginActivity.this.phoneNumber);

            }

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {

                Log.d("PHONE_LOGIN", "onVerificationCompleted:" + phoneAuthCredential);

                // Verification finished on its own, for example by auto-retrieval, so the saved
                // flag no longer marks a pending request.
                PhoneLoginActivity.this.verifyInProgress = false;

                if (phoneAuthCredential != null) {

                    String smsCode = phoneAuthCredential.getSmsCode();

                    if (smsCode != null) {

                        // The code field's PhoneCodeWatcher signs in once the six digits are in,
                        // so the credential is used once.
                        otpInput.setText(smsCode);

                    } else {

                        // Without an SMS code (instant validation) there is nothing to type, so
                        // the field gets a placeholder text and the credential is used directly.
                        otpInput.setText(R.string.instant_validation);

                        signInWithCredential(phoneAuthCredential);

                    }

                }

            }

            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {

                Log.w("PHONE_LOGIN", "onVerificationFailed", e);

                // Cleared before the error handling, so a rotation after a failure does not
                // restore a pending state.
                PhoneLoginActivity.this.verifyInProgress = false;

                hideProgressDialog();

                // Every failure clears the flag and resets the button; too many requests also shows
                // the quota message.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {

                    showVerificationError();

                } else if (e instanceof FirebaseTooManyRequestsException) {

                    AppUtils.showMessage(
                            PhoneLoginActivity.this,
                            getString(R.string.sms_quota_out),
                            true
                    );

                    showVerificationError();

                } else {

                    showVerificationError();

                }

            }

        };

    }

    /**
     * Hands anything other than the home arrow to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow goes through onBackPressed and is handled here; other items go to super.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

            return true;

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Reads only the in-progress flag; the other fields are rebuilt by onCreate.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        verifyInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pairs with onRestoreInstanceState under KEY_VERIFY_IN_PROGRESS.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, verifyInProgress);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Serves the two pages from views that already exist in the activity layout: position 0 is the
     * number form and position 1 is the verification form.
     */
    public class CodePagerAdapter extends PagerAdapter {

        public CodePagerAdapter() {
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup collection, int position) {

            // A position other than 0 or 1 leaves the id at 0, and getCount keeps positions within
            // 0 and 1.
            int resId = 0;

            switch (position) {

                case 0:

                    resId = R.id.numberPhone_layout;
                    break;

                case 1:

                    resId = R.id.layout_verification;
                    break;

            }

            // The page object is the view itself, which is what isViewFromObject compares against.
            return findViewById(resId);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity comparison works because instantiateItem returns the view itself as the page object.
            return (view == (View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    /**
     * Counts down the wait before a new code may be requested, showing mm:ss in timerText and
     * bringing back Resend when it ends.
     */
    public class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timerText.setVisibility(View.GONE);
            resendText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, truncated; for example 45,300 ms gives 45 seconds, shown as "00:45",
            // and 60,000 ms gives "01:00".
            long seconds = millisUntilFinished / 1000;

            timerText.setText(
                    String.format("%s:%s",
                            String.format(
                                    Locale.getDefault(),
                                    "%02d",
                                    (seconds / 60)
                            ),
                            String.format(
                                    Locale.getDefault(),
                                    "%02d",
                                    (seconds % 60)
                            )
                    )
            );

        }

    }

}

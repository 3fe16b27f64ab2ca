/*
 * Builds the signup form. It reads the minimum password length from the login config and wires
 * eight single-digit date fields to one another. The create-account button stays disabled until
 * the terms checkbox's listener enables it, and the terms text is shown as a bold, tappable link.
 * The host activity must implement ParseOnLoadingListener, which onAttach checks. onCreateView
 * also casts the host to the signup activity to install the toolbar.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.parse.ui.login.ParseLoginFragmentBase;
import com.parse.ui.login.ParseOnLoadingListener;

import dating.inmessage.net.R;
import dating.inmessage.net.authUtils.AngopapoSignupActivity;

import java.util.Objects;

import com.parse.ui.login.ParseLoginConfig;
import app.handlers.AppUtils;
import app.tasks2.ToolbarMenuListener;

public class SignupFragment extends ParseLoginFragmentBase {

    public EditText passwordField;
    public EditText emailOrPhoneField;
    public EditText nameField;
    public EditText dayFirst, daySecond, monthFirst, monthSecond, yearFirst, yearSecond, yearThird,
            yearFourth;

    public Toolbar toolbar;
    public TextView termsText;
    public AppCompatCheckBox termsCheckbox;
    /**
     * Null until onCreateView runs; then it holds the stored "gender" preference, or an empty
     * string if none is saved.
     */
    public String gender = null;
    /**
     * Set to 6 in onCreateView unless the login config supplies its own value.
     */
    public int minPasswordLength;
    public ParseLoginConfig args;

    public String extraValue1;
    public String extraValue2;
    public String extraValue3;
    public String extraValue4;

    public Button createAccountButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Make sure implemented ParseOnLoadingListener
        FragmentActivity activity = this.getActivity();
        // instanceof is false for null, so a missing activity throws here too.
        if (!(activity instanceof ParseOnLoadingListener))
            throw new IllegalArgumentException(
                    "Activity must implemement ParseOnLoadingListener");
        onLoadingListener = (ParseOnLoadingListener) activity;
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
        // Allow users to signup with email here
        this.args = ParseLoginConfig.fromBundle(this.getArguments(), this.getActivity());
        this.minPasswordLength = 6;
        Integer configuredLength = this.args.getParseSignupMinPasswordLength();
        if (configuredLength != null) {
            this.minPasswordLength = configuredLength;
        }
        View view = inflater.inflate(R.layout.include_email, container, false);
        passwordField = view.findViewById(dating.inmessage.net.R.id.password);
        emailOrPhoneField = view.findViewById(dating.inmessage.net.R.id.Registration_emailOrPhone);
        nameField = view.findViewById(R.id.Registration_name);

        dayFirst = view.findViewById(R.id.day_1);
        daySecond = view.findViewById(R.id.day_2);
        monthFirst = view.findViewById(R.id.month_1);
        monthSecond = view.findViewById(R.id.month_2);
        yearFirst = view.findViewById(R.id.year_1);
        yearSecond = view.findViewById(R.id.year_2);
        yearThird = view.findViewById(R.id.year_3);
        yearFourth = view.findViewById(R.id.year_4);

        toolbar = view.findViewById(R.id.toolbar);
        termsText = view.findViewById(R.id.Registration_termsAndConditions);
        termsCheckbox = view.findViewById(R.id.check_terms);

        createAccountButton = view.findViewById(R.id.Registration_buttonCreateAccount);
        // Disabled at first. Only CheckedChangeListener type 0, attached to the checkbox below,
        // turns it on or off, and that happens only on a toggle.
        createAccountButton.setEnabled(false);

        this.setHasOptionsMenu(true);
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener.SIGNUP_LISTENER);

        // Forward links run in reading order through the day, month and year digits, and the last
        // year digit leads to the password field. The third argument differs per position and is
        // handled inside AppUtils.
        AppUtils.linkFields(dayFirst, daySecond, 3);
        AppUtils.linkFields(daySecond, monthFirst, 9);
        AppUtils.linkFields(monthFirst, monthSecond, 1);
        AppUtils.linkFields(monthSecond, yearFirst, 9);
        AppUtils.linkFields(yearFirst, yearSecond, 2);
        AppUtils.linkFields(yearSecond, yearThird, 9);
        AppUtils.linkFields(yearThird, yearFourth, 9);
        AppUtils.linkFields(yearFourth, passwordField, 9);

        // Backspace links run the other way, each field pointing to the one before it. The first
        // day field points to itself because nothing comes before it.
        AppUtils.linkBackspace(dayFirst, dayFirst);
        AppUtils.linkBackspace(daySecond, dayFirst);
        AppUtils.linkBackspace(monthFirst, daySecond);
        AppUtils.linkBackspace(monthSecond, monthFirst);
        AppUtils.linkBackspace(yearFirst, monthSecond);
        AppUtils.linkBackspace(yearSecond, yearFirst);
        AppUtils.linkBackspace(yearThird, yearSecond);
        AppUtils.linkBackspace(yearFourth, yearThird);

        termsCheckbox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        // Creación de la variable SpannableStringBuilder termsBuilder
        SpannableStringBuilder termsBuilder = new SpannableStringBuilder(getString(R.string.signup_by_clinging) + " ");
        // The text is now prefix + " " + terms + " ", so the terms phrase sits just before the
        // final space.
        termsBuilder.append(getString(R.string.signup_terms)).append(" ");

        // Creación de la TermsLinkSpan
        TermsLinkSpan termsLinkSpan = new TermsLinkSpan(this);

        // Aplicación de la TermsLinkSpan al texto
        termsBuilder.setSpan(termsLinkSpan,
                termsBuilder.length() - 1 - getString(R.string.signup_terms).length(),
                termsBuilder.length(), 0);

        // Establecimiento de StyleSpan en negrita para el texto["signup_terms"]
        termsBuilder.setSpan(
                new StyleSpan(1),
                termsBuilder.length() - 1 - getString(R.string.signup_terms).length(),
                termsBuilder.length(),
                0);

        // Without LinkMovementMethod the ClickableSpan gets no taps, and the terms link cannot be
        // clicked.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(termsBuilder, TextView.BufferType.SPANNABLE);

        ((AngopapoSignupActivity)this.getActivity()).setSupportActionBar(toolbar);
        ((AngopapoSignupActivity)this.getActivity()).getSupportActionBar().setTitle("");
        ((AngopapoSignupActivity)this.getActivity()).getSupportActionBar().setElevation(3.0F);
        ((AngopapoSignupActivity)this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundResource(R.color.transparent);

        gender = getActivity().getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getString("gender","");

        // ClickHandler kind 0 receives the clicks, but this listener has no effect while the
        // button is disabled.
        createAccountButton.setOnClickListener(new ClickHandler(this, 0));
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled on the action bar above. Super still runs, so
        // the return value comes from the base class.
        if (item.getItemId()==android.R.id.home) {
            ComponentActivity activity = this.getActivity();
            Objects.requireNonNull(activity);
            activity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Collects the email and password during sign-up and decides which screen comes next. A shared
 * text watcher enables the confirm card once both fields are long enough, and both the card and
 * the keyboard GO action call confirmCredentials. That method stores the password and its hashed
 * form in the parameters Bundle. It then either asks the profile controller to validate a changed
 * email, whose result arrives in handleValidateEmail, or routes straight on when the email matches
 * the one already stored. With no validation or SMS validation the next screen is the contract;
 * otherwise it is the validation code screen.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SignUpCredentialsBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_EMAIL_ADDRESS;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class SignUpCredentialsFragment extends BaseFragment implements TextView.OnEditorActionListener {

    private static final String FRAGMENT_TAG = SignUpCredentialsFragment.class.getSimpleName();

    /**
     * Key for the email in the shared Bundle. It is written only after the server reports the
     * address unused, so its presence marks an email that has already been checked.
     */
    public static final String PARAM_EMAIL = "newEmail";
    static final String PARAM_PASSWORD = "newPassword";
    static final String PARAM_PASSWORD_HASHED = "newPasswordHashed";

    private SignUpCredentialsBinding binding;

    /**
     * One watcher instance serves both fields, so each keystroke in either field re-checks both
     * lengths.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            presentationController.hideFallDownToast(true);
            if(binding.credentialsEmail.getLength() > 5 && binding.credentialsPassword.getLength() > 3) {
                binding.credentialsConfirm.setEnabled(true);
            } else {
                binding.credentialsConfirm.setEnabled(false);
            }
        }
    };

    public static void show(PresentationController presentationController, Bundle parameters) {
        presentationController.show(new SignUpCredentialsFragment(), FRAGMENT_TAG, parameters);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.credentialsBackground,
                R.id.credentialsCheers,
                R.id.credentialsTitle,
                R.id.credentialsDescription,
                R.id.credentialsEmail,
                R.id.credentialsPassword,
                R.id.credentialsConfirm);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only GO is handled, and only while confirm is enabled. GO on short input returns false
        // and leaves the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if(binding.credentialsConfirm.isEnabled()) {
                confirmCredentials();
                return true;
            }
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_up_credentials, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS e) {
        if (presentationController.getInsets() != null) {
            // The top inset padding goes on the background view, not on the root.
            binding.credentialsBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Invoked directly so the padding is set when the view is created; the null event is never
        // read.
        handleEventInset(null);

        //Setting Up Title
        binding.credentialsCheers.setText(getString(R.string.cheers_user_name, getParameters().getString("firstName").toUpperCase()));
        //Setting email edittext
        binding.credentialsEmail.setCustomTextWatcher(textWatcher);
        //Setting password edittext
        binding.credentialsPassword.setCustomTextWatcher(textWatcher);
        binding.credentialsPassword.setCustomEditorAction(this);

        //Setting Color and Attaching Click Listener on the button
        binding.credentialsConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.credentialsConfirm.setOnClickListener(v->confirmCredentials());
        binding.credentialsConfirm.setSelected(true);
        binding.credentialsConfirm.setEnabled(false);

        // Prefills only on first creation, so text restored from saved state is not overwritten by
        // the Bundle values.
        if (savedInstanceState == null) {
            if(getParameters().containsKey(PARAM_EMAIL)) {
                binding.credentialsEmail.setText(getParameters().getString(PARAM_EMAIL));
            }

            if(getParameters().containsKey(PARAM_PASSWORD)) {
                binding.credentialsPassword.setText(getParameters().getString(PARAM_PASSWORD));
            }
        }

        //Setup Action Bar
        //Method: back
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    private void confirmCredentials() {
        if(Utility.isValidEmail(binding.credentialsEmail.getText())) {

            Utility.hideKeyboard(mRootView);

            TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

            Bundle parameters = getParameters();

            // oldEmail stays null until an address has been validated, so on the first confirm the
            // comparison below treats any entry as changed and goes to the server.
            String oldEmail = null;
            if(getParameters().containsKey(PARAM_EMAIL)) {
                oldEmail = parameters.getString(PARAM_EMAIL);
            }

            // The password and the value from Utility.getMD5String are stored before branching, so
            // both routes carry the latest password even when the email is unchanged.
            parameters.putString(PARAM_PASSWORD, binding.credentialsPassword.getText());
            parameters.putString(PARAM_PASSWORD_HASHED, Utility.getMD5String(binding.credentialsPassword.getText()));

            // Check if the email has been changed
            if (!binding.credentialsEmail.getText().equals(oldEmail)) {
                // Validate request on email address
                profileController.validateEmailAddress(binding.credentialsEmail.getText());
            } else {
                // An unchanged email has already been checked, so the server call is skipped. With
                // no validation or SMS validation there is no email code to enter.
                if (validationMethod.isNone() || validationMethod.isSms()) {
                    // No need to show the code or validate, we can carry on
                    presentationController.showSignUpContractFragment(parameters);
                } else {
                    presentationController.showValidationCodeFragment(parameters);
                }
            }

        } else {
            presentationController.showFallDownToast(R.string.error_email, R.string.error_check_and_try_again);
            // An empty error string puts the field into its error state without adding message
            // text; the toast carries the message.
            binding.credentialsEmail.setError("");
        }
    }

    @Subscribe
    public void handleValidateEmail(final EVENT_VALIDATE_EMAIL_ADDRESS validateEmailAddressEvent) {
        // Three outcomes are handled. Content present with userExists false means the address is
        // free; content present otherwise means it is taken; null content is treated as a failed
        // request.
        if (validateEmailAddressEvent.getContent() != null
                && !validateEmailAddressEvent.getContent().userExists) {
            TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

            Bundle parameters = getParameters();
            // The email is saved only here, after it is confirmed unused, which is what lets a
            // later confirm with the same address skip validation.
            parameters.putString(PARAM_EMAIL, binding.credentialsEmail.getText());

            if (validationMethod.isNone() || validationMethod.isSms()) {
                // No need to show the code or validate, we can carry on
                presentationController.showSignUpContractFragment(parameters);
            } else {
                // Puts null under codeTimeout, replacing any value left from an earlier pass,
                // before the code screen opens for the new address.
                parameters.putSerializable("codeTimeout", null);
                presentationController.showValidationCodeFragment(parameters);
            }
        } else if (validateEmailAddressEvent.getContent() != null) {
            // We are here because the user exists
            presentationController.showFallDownToast(R.string.error_email_unique, R.string.error_check_and_try_again);
            binding.credentialsEmail.setError("");
        } else {
            //Request Failed -> Error, show the message
            presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
        }
    }

    @Override
    public void onBackKeyPressed() {
        super.onBackKeyPressed();
        // The keyboard is hidden after the base back handling has run.
        Utility.hideKeyboard(mRootView);
    }
}

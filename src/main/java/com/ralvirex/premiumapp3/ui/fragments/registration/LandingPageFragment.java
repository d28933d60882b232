/*
 * Runs the sign-in screen: an email and password form whose confirm button is enabled only while
 * both fields have text. Confirming, from the button or from the GO action on the password field,
 * goes through confirmSignIn, which shows a waiting screen and sends a login request through
 * profileController. The answer arrives later as an EVENT_LOGIN_RESPONSE, and handleLoginEvent
 * dismisses the waiting screen and shows errors. Links lead to the forgotten-password and
 * telephone sign-up screens, and the back key finishes through presentationController.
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
import com.ralvirex.premiumapp3.databinding.LandingPageBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class LandingPageFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Public so other screens can target this entry by tag; SentResetFragment pops back to it.
     */
    public static final String FRAGMENT_TAG = LandingPageFragment.class.getSimpleName();

    private LandingPageBinding binding;

    public static void show(PresentationController presentationController) {
        presentationController.show(new LandingPageFragment(), FRAGMENT_TAG);
    }

    /**
     * Registered only on the password field. GO with the confirm button enabled signs in and
     * returns true to consume the action; otherwise it returns false, so GO does nothing extra
     * while either field is empty.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (binding.landingPageConfirm.isEnabled()) {
                confirmSignIn(binding.landingEmail.getText());
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by both fields, so editing either one hides the error toast and re-evaluates the
     * button: with email "a" and an empty password it stays disabled, and one password character
     * enables it.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            presentationController.hideFallDownToast(true);
            if (binding.landingEmail.getLength() == 0
                    || binding.landingPassword.getLength() == 0) {
                binding.landingPageConfirm.setEnabled(false);
            } else {
                binding.landingPageConfirm.setEnabled(true);
            }
        }
    };

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.landingPageBackground,
                R.id.landingTitle,
                R.id.landingEmail,
                R.id.landingPassword,
                R.id.forgottenPassword,
                R.id.landingPageConfirm,
                R.id.alternatively,
                R.id.sign_up_container
        );
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.forgottenPassword:
                Utility.hideKeyboard(mRootView);
                presentationController.showForgotPasswordFragment(binding.landingEmail.getText());
                break;
            case R.id.landingPageConfirm:
                confirmSignIn(binding.landingEmail.getText());
                break;
            case R.id.sign_up:
                Utility.hideKeyboard(mRootView);
                presentationController.showTelephoneFragment();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be set before delegating, because BaseFragment.onCreateView supplies the
        // returned view.
        binding = DataBindingUtil.inflate(inflater, R.layout.landing_page, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        if (presentationController.getInsets() != null) {
            binding.landingPageBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        handleEventInset(null);

        binding.landingEmail.setCustomTextWatcher(textWatcher);
        binding.landingPassword.setCustomTextWatcher(textWatcher);
        binding.landingPassword.setCustomEditorAction(this);
        binding.forgottenPassword.setOnClickListener(this);
        binding.landingPageConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.landingPageConfirm.setSelected(true);
        // Starts disabled; only textWatcher enables it, once both fields hold text.
        binding.landingPageConfirm.setEnabled(false);
        binding.landingPageConfirm.setOnClickListener(this);
        binding.signUp.setOnClickListener(this);

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);

        new EVENT_SHOW_MAP(false); // hide the map
    }

    /**
     * Checks the email field's text. A valid address hides the keyboard, clears the registering
     * flag, shows the waiting screen and sends the login request with an MD5 hash of the password
     * instead of the typed text. An invalid address sends nothing, shows the email error toast,
     * clears the password field's error and flags only the email field.
     */
    private void confirmSignIn(final String email) {
        if (Utility.isValidEmail(binding.landingEmail.getText())) {
            Utility.hideKeyboard(mRootView);
            serviceController.setIsRegistering(false);
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            String password = Utility.getMD5String(binding.landingPassword.getText());
            profileController.sendLoginRequest(email, password, false);
        } else {
            binding.landingPassword.setError(null);
            presentationController.showFallDownToast(R.string.error_email, R.string.error_check_and_try_again);
            binding.landingEmail.setError("");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleLoginEvent(EVENT_LOGIN_RESPONSE event) {
        boolean loginSuccessful = (event.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_SUCCESSFUL);

        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

        if (loginSuccessful) {
            Utility.hideKeyboard(getView());
        } else if (event.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_TIME_OUT
                || event.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE
                || event.isAutoSignIn()
        ) {
            if (event.getLoginStatus() != EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE
                    && !event.isAutoSignIn())
                presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
        } else {
            presentationController.showFallDownToast(R.string.error_email_password, R.string.error_check_and_try_again);
            binding.landingEmail.setError("");
            binding.landingPassword.setError("");
        }
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            presentationController.finish();
        }
    }
}

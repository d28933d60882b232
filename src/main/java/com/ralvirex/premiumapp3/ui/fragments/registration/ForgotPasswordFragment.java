/*
 * Lets the user request a password-reset email. The confirm button is enabled once the email field
 * holds more than five characters. confirmEmail validates the address, shows progress and asks the
 * profile controller to send the email. EVENT_SEND_PASSWORD_EMAIL_RESPONSE dismisses progress and
 * either opens the sent-reset screen or shows a toast. When the screen opens with an email
 * parameter on first creation, the email is filled in and confirmed automatically.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ForgotPasswordBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SEND_PASSWORD_EMAIL_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class ForgotPasswordFragment extends BaseFragment implements TextView.OnEditorActionListener {

    private static final String EMAIL_PARAM = "EMAIL_PARAM";
    private static final String FRAGMENT_TAG = ForgotPasswordFragment.class.getSimpleName();

    private ForgotPasswordBinding binding;

    public static void show(final PresentationController presentationController, final String email) {
        final Bundle parameters = new Bundle();
        parameters.putString(EMAIL_PARAM, email);
        presentationController.show(new ForgotPasswordFragment(), FRAGMENT_TAG, parameters);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this, R.id.forgotPasswordBackground, R.id.forgotTitle, R.id.forgotEmail, R.id.forgotDescription, R.id.forgotPasswordConfirm);
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Handles only the GO action, and only while the confirm button is enabled. Returning
        // false in every other case leaves the event to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (binding.forgotPasswordConfirm.isEnabled()) {
                confirmEmail();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a restored fragment from filling in and re-sending the email a
        // second time.
        if ((savedInstanceState == null) && getParameters().containsKey(EMAIL_PARAM)) {
            // The posted runnable uses binding, which is assigned only in onCreateView, so the
            // work runs after onCreate returns.
            new Handler().post(() -> {
                final String email = getParameters().getString(EMAIL_PARAM);
                binding.forgotEmail.setText(email);
                // A null or empty email only fills the field and does not trigger a send.
                if ((email != null) && (!email.isEmpty())) {
                    confirmEmail();
                }
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.forgot_password, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Subscribe
    public void handleEventInset(final EVENT_INSETS event) {
        // Insets may be absent, in which case padding is left unchanged. Only the top system inset
        // is applied.
        if (presentationController.getInsets() != null) {
            binding.forgotPasswordBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Applies the current insets straight away. The handler ignores its event argument, so
        // null is accepted.
        handleEventInset(null);
        binding.forgotEmail.setCustomTextWatcher(textWatcher);
        binding.forgotEmail.setCustomEditorAction(this);
        binding.forgotPasswordConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.forgotPasswordConfirm.setSelected(true);

        binding.forgotPasswordConfirm.setOnClickListener(v -> confirmEmail());
        // Starts disabled. The text watcher enables the button once more than five characters are
        // entered.
        binding.forgotPasswordConfirm.setEnabled(false);

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    @Subscribe
    public void handleSendPassword(final EVENT_SEND_PASSWORD_EMAIL_RESPONSE passwordReceived) {
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        if (passwordReceived.isSuccess()) {
            // Passes the entered email on to the screen that confirms the reset was sent.
            presentationController.showSentResetFragment(binding.forgotEmail.getText());
        } else if (passwordReceived.isNoAccountWithEmail()) {
            new EVENT_UI_SHOW_TOAST(R.string.password_reset_no_account, R.string.password_reset_no_account_check);
            binding.forgotEmail.setError("");
        } else {
            new EVENT_UI_SHOW_TOAST(R.string.error_connection, R.string.error_check_and_try_again);
        }
    }

    private void confirmEmail() {
        Utility.hideKeyboard(mRootView);
        // A valid email shows progress and sends the request. handleSendPassword dismisses the
        // progress once the response arrives.
        if (Utility.isValidEmail(binding.forgotEmail.getText())) {
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            profileController.sendPasswordEmail(binding.forgotEmail.getText());
        } else {
            presentationController.showFallDownToast(R.string.error_email, R.string.error_check_and_try_again);
            binding.forgotEmail.setError("");
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(final Editable description) {
            // Each edit clears the current toast and field error before re-checking the length.
            presentationController.hideFallDownToast(true);
            binding.forgotEmail.setError(null);

            // Six or more characters enable the button, while five or fewer disable it again.
            if ((binding.forgotEmail.getLength() > 5)) {
                binding.forgotPasswordConfirm.setEnabled(true);
            } else {
                binding.forgotPasswordConfirm.setEnabled(false);
            }
        }
    };

    @Override
    public void onBackKeyPressed() {
        // Goes back only while the fragment is visible, so a back press does nothing otherwise.
        if (isVisible()) {
            presentationController.popBackStack();
        }
    }
}

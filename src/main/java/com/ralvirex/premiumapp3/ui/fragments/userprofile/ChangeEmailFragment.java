/*
 * Lets the user replace the account email after re-entering their password. Typing in either field
 * hides the fall-down toast and enables confirm once both have enough text. Confirm, by click or
 * the keyboard GO action, rejects the current user name and badly formed addresses, then compares
 * the password's MD5 string with the stored auto-login password. A new address goes to
 * profileController.validateEmailAddress; its EVENT_VALIDATE_EMAIL_ADDRESS reply records the
 * address in the fragment parameters, then either saves the profile or opens the validation code
 * screen, depending on the configured validation method. EVENT_SAVE_PROFILE_RESPONSE closes the
 * page; EVENT_SAVE_PROFILE_ERROR shows a toast.
 */
package com.ralvirex.premiumapp3.ui.fragments.userprofile;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ChangeEmailBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_EMAIL_ADDRESS;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class ChangeEmailFragment extends BaseFragment implements TextView.OnEditorActionListener{

    private ChangeEmailBinding binding;

    /**
     * Tag handed to presentationController.show; it evaluates to "ChangeEmailFragment".
     */
    private static final String FRAGMENT_TAG = ChangeEmailFragment.class.getSimpleName();

    /**
     * Parameter key for the address that last passed the uniqueness check. confirmEmail compares
     * against it to skip a second check, and the token path saves it.
     */
    public static final String PARAM_EMAIL = "newEmail";

    /**
     * If this key is present when the view is created, the profile is saved at once with the
     * PARAM_EMAIL address and this token.
     */
    private static final String PARAM_VALIDATION_TOKEN = "validationToken";

    /**
     * Set to a null value in the bundle just before the bundle is handed to the validation code
     * screen.
     */
    private static final String PARAM_CODE_TIMEOUT = "codeTimeout";

    public ChangeEmailFragment() {
    }

    /**
     * Starts with an empty parameter bundle, so onViewCreated does not take the validation-token
     * path on this route.
     */
    public static void show(PresentationController presentationController) {
        presentationController.show(
                new ChangeEmailFragment(), FRAGMENT_TAG, new Bundle());
    }

    /**
     * Enter and reenter wait one ANIMATION_DURATION_MS before sliding in, while exit and return
     * slide out at once over the same duration. The two sets must keep the same target ids as the
     * layout, or those views will not animate.
     */
    @Override
    public void setupAnimations() {
        // slide email EditView from top to bottom
        TransitionSet set = new TransitionSet();

        Slide slideIn = new Slide(Gravity.TOP);
        slideIn.addTarget(R.id.emailTitle);
        slideIn.addTarget(R.id.changeEmail);
        slideIn.addTarget(R.id.emailPassword);
        slideIn.setStartDelay(ANIMATION_DURATION_MS);
        slideIn.setDuration(ANIMATION_DURATION_MS);
        slideIn.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slideIn);

        // slide confirm button up from bottom
        Slide slideIn2 = new Slide(Gravity.BOTTOM);
        slideIn2.addTarget(R.id.change_email_confirm);
        slideIn2.setStartDelay(ANIMATION_DURATION_MS);
        slideIn2.setDuration(ANIMATION_DURATION_MS);
        slideIn2.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slideIn2);

        TransitionSet set2 = new TransitionSet();

        Slide slideOut = new Slide(Gravity.TOP);
        slideOut.addTarget(R.id.emailTitle);
        slideOut.addTarget(R.id.changeEmail);
        slideOut.addTarget(R.id.emailPassword);
        slideOut.setDuration(ANIMATION_DURATION_MS);
        slideOut.setInterpolator(new AccelerateInterpolator());
        set2.addTransition(slideOut);

        Slide slideOut2 = new Slide(Gravity.BOTTOM);
        slideOut2.addTarget(R.id.change_email_confirm);
        slideOut2.setDuration(ANIMATION_DURATION_MS);
        slideOut2.setInterpolator(new AccelerateInterpolator());
        set2.addTransition(slideOut2);

        setEnterTransition(set);
        setReenterTransition(set);
        setExitTransition(set2);
        setReturnTransition(set2);

    }

    // the custom onEditorAction method for the GO key
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // GO only submits while confirm is enabled, so the keyboard obeys the same length rule as
        // the button. Returning false leaves any other action to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (binding.changeEmailConfirm.isEnabled()) {
                confirmEmail();
                return true;
            }
        }
        return false;

    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is kept because confirmEmail uses it both to hide the keyboard and to post the
        // delayed password error.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_email, container, false);
        mRootView = binding.getRoot();

        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        // Insets may not be known yet. When they are, the top padding equals the system window top
        // inset, so the background starts below the status area.
        if (presentationController.getInsets() != null){
            binding.nameBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ensure priming of insets as this may have happened before the binding listening
        // has been enabled
        handleEventInset(null);

        // Hide the toast and enable confirm once both fields have enough input.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                presentationController.hideFallDownToast(true);

                if ((binding.changeEmail.getLength() > 5) && (binding.emailPassword.getLength() > 1)) {
                    binding.changeEmailConfirm.setEnabled(true);
                } else {
                    binding.changeEmailConfirm.setEnabled(false);
                }

            }
        };

        binding.changeEmail.setCustomTextWatcher(textWatcher);
        binding.emailPassword.setCustomTextWatcher(textWatcher);
        binding.emailPassword.setCustomEditorAction(this);

        // Both the click listener and the editor action route into confirmEmail.
        binding.changeEmailConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());

        binding.changeEmailConfirm.setOnClickListener(view1 -> confirmEmail());

        //make the button always selected (so only pressed is used)
        binding.changeEmailConfirm.setSelected(true);

        // Confirm starts disabled until the watcher sees enough input in both fields.
        binding.changeEmailConfirm.setEnabled(false);

        // The token path saves with the stored email and the current profile fields, without
        // checking the password or field contents. The reply is handled by the same subscribers as
        // a normal save.
        if (getParameters().containsKey(PARAM_VALIDATION_TOKEN)) {
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            profileController.saveProfile(getParameters().getString(PARAM_EMAIL), profileController.getFirstName(), profileController.getLastName(), profileController.getTelephone(), profileController.getCountryCode(),  getParameters().getString(PARAM_VALIDATION_TOKEN));
        }

        // tell the app that this fragment is a new page so set the actionbar
        // title back to the original page title
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Checks run in a fixed order: same as current user name, then email format, then password.
     * Only the first failing check is reported; each sets an error marker on the email field and
     * clears the password field's.
     */
    private void confirmEmail() {
        Utility.hideKeyboard(mRootView);

        String email = getEmail();

        if (profileController.getUserName().equals(email)) {
            presentationController.showFallDownToast(R.string.error_email_current, R.string.error_check_and_try_again);
            binding.changeEmail.setError("");
            binding.emailPassword.setError(null);
        } else if (!Utility.isValidEmail(email)) {
            presentationController.showFallDownToast(R.string.error_email, R.string.error_check_and_try_again);
            binding.changeEmail.setError("");
            binding.emailPassword.setError(null);
        } else if (!preferencesController.getAutoLoginPassword().equals(Utility.getMD5String(getPassword()))) {
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            mRootView.postDelayed(() -> {
                presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                presentationController.showFallDownToast(R.string.invalid_password, R.string.invalid_password_message);
                binding.emailPassword.setError("");
            }, UserProfileFragment.PASSWORD_DELAY_DURATION_MS);
        } else {
            TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

            Bundle parameters = getParameters();

            // If no address has been stored under PARAM_EMAIL, the comparison is against null,
            // which fails for any entered address and sends it to validation. Only an address
            // identical to the stored one skips the uniqueness check.
            if (!email.equals(  getParameters().containsKey(PARAM_EMAIL) ? parameters.getString(PARAM_EMAIL) : null )) {
                profileController.validateEmailAddress(email);
            } else if (validationMethod.isNone()||validationMethod.isSms()) {
                presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                profileController.saveProfile(email, profileController.getFirstName(), profileController.getLastName(), profileController.getTelephone(), profileController.getCountryCode());
            } else {
                presentationController.showChangeValidationCodeFragment(parameters);
            }
        }
    }

    private String getEmail() {
        return binding.changeEmail.getText();
    }

    private String getPassword() {
        return binding.emailPassword.getText();
    }

    @Subscribe
    public void handleSaveProfileResponse(EVENT_SAVE_PROFILE_RESPONSE eventSaveProfileResponse) {
        // Any save response, including one started by the token path, dismisses the progress
        // screen and leaves this page.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        presentationController.popBackStack();
    }

    @Subscribe
    public void handleSaveProfileError(EVENT_SAVE_PROFILE_ERROR eventSaveProfileError) {
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Only the email-in-use flag gets its own message; every other save failure is shown as a
        // connection error.
        if (eventSaveProfileError.isEmailInUse()) {
            presentationController.showFallDownToast(R.string.email_in_use, R.string.error_check_and_try_again);
       } else {
            presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
        }
    }

    @Subscribe
    public void handleValidateEmail(EVENT_VALIDATE_EMAIL_ADDRESS eventValidateEmailAddress) {
        // Non-null content without an existing user means the address is free. Non-null content
        // with userExists means it is taken. Null content is treated as a connection failure.
        if ((eventValidateEmailAddress.getContent() != null) && (!eventValidateEmailAddress.getContent().userExists)) {

            TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();
            // The field is read again when the reply arrives, and that value is what gets stored
            // and saved.
            String newEmail = getEmail();

            Bundle parameters = getParameters();
            // Recording the address here lets a later confirm of the same address skip
            // validateEmailAddress.
            parameters.putString(PARAM_EMAIL, newEmail);

            if (validationMethod.isNone()||validationMethod.isSms()) {
                presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                profileController.saveProfile(newEmail, profileController.getFirstName(), profileController.getLastName(), profileController.getTelephone(), profileController.getCountryCode());
            } else {

                parameters.putSerializable(PARAM_CODE_TIMEOUT, null);

                presentationController.showChangeValidationCodeFragment(parameters);
            }
        } else if (eventValidateEmailAddress.getContent() != null) {
            presentationController.showFallDownToast(R.string.error_email_unique, R.string.error_check_and_try_again);
            binding.changeEmail.setError("");
        } else {
            presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
        }
    }
}

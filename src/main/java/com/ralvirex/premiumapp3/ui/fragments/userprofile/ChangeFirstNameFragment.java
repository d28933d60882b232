/*
 * Lets the user change their first name after re-entering their password; every other profile
 * field is passed to saveProfile as profileController already holds it. The text watcher keeps
 * confirm disabled until both fields have at least two characters. Confirm, by click or the GO
 * key, rejects an unchanged name, a name failing nameChecker, or a password whose MD5 string
 * differs from the stored auto-login password. A valid change shows the progress screen and calls
 * saveProfile. The save subscribers then dismiss it and either leave the page or show a connection
 * error.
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
import com.ralvirex.premiumapp3.databinding.ChangeFirstNameBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class ChangeFirstNameFragment extends BaseFragment implements TextView.OnEditorActionListener{

    /**
     * Tag handed to presentationController.show; it evaluates to "ChangeFirstNameFragment".
     */
    private static final String FRAGMENT_TAG = ChangeFirstNameFragment.class.getSimpleName();

    private ChangeFirstNameBinding binding;

    /**
     * Compiled in onViewCreated, so confirmName depends on the view having been created first.
     */
    private Pattern nameChecker;

    public ChangeFirstNameFragment() {
    }

    public static void show(PresentationController presentationController) {
        // Opens a fresh instance with an empty parameter bundle; this fragment never reads its
        // parameters.
        presentationController.show(new ChangeFirstNameFragment(), FRAGMENT_TAG, new Bundle());
    }

    /**
     * Enter and reenter wait one ANIMATION_DURATION_MS before sliding in, while exit and return
     * slide out at once over the same duration. The targets must match the ids in the
     * change_first_name layout.
     */
    @Override
    public void setupAnimations() {
        // slide name EditView from top to bottom
        TransitionSet set = new TransitionSet();

        Slide slideIn = new Slide(Gravity.TOP);
        slideIn.addTarget(R.id.firstNameTitle);
        slideIn.addTarget(R.id.changeFirstName);
        slideIn.addTarget(R.id.firstNamePassword);
        slideIn.setStartDelay(ANIMATION_DURATION_MS);
        slideIn.setDuration(ANIMATION_DURATION_MS);
        slideIn.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slideIn);

        // slide confirm button up from bottom
        Slide slideIn2 = new Slide(Gravity.BOTTOM);
        slideIn2.addTarget(R.id.change_first_name_confirm);
        slideIn2.setStartDelay(ANIMATION_DURATION_MS);
        slideIn2.setDuration(ANIMATION_DURATION_MS);
        slideIn2.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slideIn2);

        TransitionSet set2 = new TransitionSet();

        Slide slideOut = new Slide(Gravity.TOP);
        slideOut.addTarget(R.id.firstNameTitle);
        slideOut.addTarget(R.id.changeFirstName);
        slideOut.addTarget(R.id.firstNamePassword);
        slideOut.setDuration(ANIMATION_DURATION_MS);
        slideOut.setInterpolator(new AccelerateInterpolator());
        set2.addTransition(slideOut);

        Slide slideOut2 = new Slide(Gravity.BOTTOM);
        slideOut2.addTarget(R.id.change_first_name_confirm);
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

        // GO only submits while confirm is enabled; otherwise false is returned and the action is
        // left to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (binding.changeFirstNameConfirm.isEnabled()) {
                confirmName();
                return true;
            }
        }
        return false;

    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is kept because confirmName uses it to hide the keyboard and to post the
        // delayed password error.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_first_name, container, false);
        mRootView = binding.getRoot();

        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        // If insets are known, the background's top padding is set to the system window top inset;
        // otherwise nothing changes until an EVENT_INSETS arrives.
        if (presentationController.getInsets() != null){
            binding.nameBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ensure priming of insets as this may have happened before the binding listening
        // has been enabled
        handleEventInset(null);

        // Accepts two or more characters, none of them a digit. "Al" matches, while "A" (too
        // short) and "Jo3" (digit) do not. Spaces and punctuation are allowed.
        nameChecker = Pattern.compile("^[^0-9]{2,}$");


        // Hide the toast and enable confirm once both fields have enough input.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                presentationController.hideFallDownToast(true);

                // The untrimmed lengths are tested here, so two spaces enable confirm. The trimmed
                // value is then empty, and it fails nameChecker in confirmName.
                if ((binding.changeFirstName.getLength() > 1) && (binding.firstNamePassword.getLength() > 1)) {
                    binding.changeFirstNameConfirm.setEnabled(true);
                } else {
                    binding.changeFirstNameConfirm.setEnabled(false);
                }

            }
        };

        binding.changeFirstName.setCustomTextWatcher(textWatcher);
        binding.firstNamePassword.setCustomTextWatcher(textWatcher);
        binding.firstNamePassword.setCustomEditorAction(this);

        binding.changeFirstNameConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());

        binding.changeFirstNameConfirm.setOnClickListener(view1 -> confirmName());

        //make the button always selected (so only pressed is used)
        binding.changeFirstNameConfirm.setSelected(true);

        // Confirm starts disabled until the watcher sees enough input in both fields.
        binding.changeFirstNameConfirm.setEnabled(false);

        // tell the app that this fragment is a new page so set the actionbar
        // title back to the original page title
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Checks run in a fixed order: unchanged name, then name pattern, then password. Only the
     * first failure is reported; each name error marks the name field and clears the password
     * field's marker.
     */
    private void confirmName() {
        Utility.hideKeyboard(mRootView);

        // Both sides of this comparison use the trimmed input, so " Ann " counts as unchanged when
        // the stored first name is "Ann".
        if (profileController.getFirstName().equals(getFirstName())) {
            presentationController.showFallDownToast(R.string.error_name_current, R.string.error_check_and_try_again);
            binding.changeFirstName.setError("");
            binding.firstNamePassword.setError(null);
        } else if (!nameChecker.matcher(getFirstName()).matches()) {
            presentationController.showFallDownToast(R.string.error_single_name, R.string.error_check_and_try_again);
            binding.changeFirstName.setError("");
            binding.firstNamePassword.setError(null);
        } else if (!preferencesController.getAutoLoginPassword().equals(Utility.getMD5String(getPassword()))) {
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            mRootView.postDelayed(() -> {
                presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                presentationController.showFallDownToast(R.string.invalid_password, R.string.invalid_password_message);
                binding.firstNamePassword.setError("");
            }, UserProfileFragment.PASSWORD_DELAY_DURATION_MS);
        } else {
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            // Only the first name comes from the input; the user name, last name, telephone and
            // country code are resent from profileController.
            profileController.saveProfile(profileController.getUserName(), getFirstName(), profileController.getLastName(), profileController.getTelephone(), profileController.getCountryCode());
        }
    }

    private String getFirstName() {
        // Trimming means surrounding spaces are never saved and never affect the pattern check.
        return binding.changeFirstName.getText().trim();
    }

    private String getPassword() {
        return binding.firstNamePassword.getText();
    }

    @Subscribe
    public void handleSaveProfileResponse(EVENT_SAVE_PROFILE_RESPONSE eventSaveProfileResponse) {
        // Any save response dismisses the progress screen and returns to the previous page.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        presentationController.popBackStack();
    }

    @Subscribe
    public void handleSaveProfileError(EVENT_SAVE_PROFILE_ERROR eventSaveProfileError) {
        // Every save error, whatever its cause, is reported as a connection error, and the user
        // stays on this page to retry.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
    }

}

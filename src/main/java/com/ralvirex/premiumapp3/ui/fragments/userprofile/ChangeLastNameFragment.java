/*
 * Shows a screen where the user types a new last name and their password, then saves the profile
 * with that name through profileController. A shared text watcher keeps the confirm button
 * disabled until both fields have at least two characters. Pressing the button, or the keyboard's
 * GO action on the password field, runs confirmName, which checks the name and the password before
 * it starts the save. The result comes back through two @Subscribe handlers: success closes the
 * screen, and failure shows a connection toast. binding is set in onCreateView and is read by
 * every later listener and handler.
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
import com.ralvirex.premiumapp3.databinding.ChangeLastNameBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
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

import static com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS;
import static com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW;

/**
 * Fragment for changing the user's last name.
 */
public class ChangeLastNameFragment extends BaseFragment implements TextView.OnEditorActionListener {
    /**
     * Compiled in onViewCreated, so it is null until the view exists; confirmName relies on it
     * having been set.
     */
    private Pattern nameChecker;
    /**
     * Assigned in onCreateView; the text watcher, editor action and event handlers all reach the
     * views through it, so none of them may run before inflation.
     */
    private ChangeLastNameBinding binding;
    /**
     * Tag under which presentationController.show registers this fragment.
     */
    private static final String FRAGMENT_TAG = ChangeLastNameFragment.class.getSimpleName();

    /**
     * Change last name custom TextWatcher.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        // Runs after an edit to either field. It first hides any toast left from an earlier failed
        // attempt, then enables confirm only when both fields hold at least two characters: a name
        // of "Al" with a password of "x" leaves it disabled. Length here is untrimmed, so the
        // pattern check in confirmName can still reject the name.
        @Override
        public void afterTextChanged(Editable s) {
            presentationController.hideFallDownToast(true);
            if ((binding.changeLastName.getLength() > 1) && (binding.lastNamePassword.getLength() > 1)) {
                binding.changeLastNameConfirm.setEnabled(true);
            } else {
                binding.changeLastNameConfirm.setEnabled(false);
            }
        }
    };

    public ChangeLastNameFragment() {}

    /**
     * Runs the change last name fragment.
     *
     * @param presentationController   presentation controller
     */
    public static void show(PresentationController presentationController) {
        // The empty Bundle means this screen takes no arguments.
        presentationController.show(new ChangeLastNameFragment(),
                FRAGMENT_TAG, new Bundle());
    }

    @Override
    public void setupAnimations() {
        // Enter and re-enter transition.
        TransitionSet enterTransition = new TransitionSet();

        // The title and both input fields slide in from the top while the confirm button slides up
        // from the bottom. Both entry slides wait ANIMATION_DURATION_MS, the same length as the
        // undelayed exit slides, so incoming views start moving once outgoing ones have had time
        // to leave.
        Slide slide = new Slide(Gravity.TOP);
        slide.addTarget(R.id.lastNameTitle);
        slide.addTarget(R.id.changeLastName);
        slide.addTarget(R.id.lastNamePassword);
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(slide);

        slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.change_last_name_confirm);
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(slide);

        // Exit and return transition.
        TransitionSet returnTransition = new TransitionSet();

        // Exit slides start at once and accelerate away, the reverse of the decelerating entry.
        slide = new Slide(Gravity.TOP);
        slide.addTarget(R.id.lastNameTitle);
        slide.addTarget(R.id.changeLastName);
        slide.addTarget(R.id.lastNamePassword);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new AccelerateInterpolator());
        returnTransition.addTransition(slide);

        slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.change_last_name_confirm);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new AccelerateInterpolator());
        returnTransition.addTransition(slide);

        // The entry set is reused when coming back from a later screen, and the exit set is reused
        // when this screen is popped.
        setEnterTransition(enterTransition);
        setReenterTransition(enterTransition);
        setExitTransition(returnTransition);
        setReturnTransition(returnTransition);
    }

    /**
     * Confirms the change when the go action is pressed and the confirm button is enabled.
     *
     * @param textView textView
     * @param actionId actionId
     * @param event event
     * @return true if the action was handled
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the password field registers this listener. GO acts only while the watcher has
        // enabled the button, so the keyboard cannot skip the length rule; returning false
        // otherwise leaves the key to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO && binding.changeLastNameConfirm.isEnabled()) {
            confirmName();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. mRootView is kept because confirmName hides
        // the keyboard and posts delayed work through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_last_name,
                container, false);
        mRootView = binding.getRoot();

        return mRootView;
    }

    /**
     * Applies the top system window inset as padding to the background.
     *
     * @param eventInsets Inset events
     */
    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        // Insets may not be known yet; in that case nothing is padded until a later EVENT_INSETS
        // arrives. The event argument is never read, which lets onViewCreated pass null.
        if (presentationController.getInsets() != null) {
            binding.nameBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(),
                    0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies insets that are already known instead of waiting for the next event.
        handleEventInset(null);
        // Accepts two or more characters with no digit 0-9 anywhere: "Li" and "O'Neil" match,
        // while "A" and "Smith2" do not.
        nameChecker = Pattern.compile("^[^0-9]{2,}$");

        binding.changeLastName.setCustomTextWatcher(textWatcher);
        binding.lastNamePassword.setCustomTextWatcher(textWatcher);
        binding.lastNamePassword.setCustomEditorAction(this);
        // The button starts disabled, and only the text watcher enables it.
        binding.changeLastNameConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.changeLastNameConfirm.setOnClickListener(v -> confirmName());
        binding.changeLastNameConfirm.setSelected(true);
        binding.changeLastNameConfirm.setEnabled(false);
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Confirm the last name, trim the trailing and leading white space before save the profile with
     * new last name.
     */
    private void confirmName() {
        // Checks run in this order: the trimmed name must differ from the stored one, then match
        // nameChecker, then the entered password must pass the stored-password check. The profile
        // is saved only after all three succeed.
        Utility.hideKeyboard(mRootView);
        String lastName = getLastName();
        if (!profileController.getLastName().equals(lastName)) {
            if (nameChecker.matcher(lastName).matches()) {
                // Compares Utility.getMD5String of the typed password with the stored auto-login
                // value.
                if (preferencesController.getAutoLoginPassword().equals(Utility.getMD5String(getPassword()))) {
                    presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_SHOW);
                    // Every other profile field is resent unchanged from profileController, so
                    // only the last name changes. The outcome arrives as
                    // EVENT_SAVE_PROFILE_RESPONSE or EVENT_SAVE_PROFILE_ERROR.
                    profileController.saveProfile(profileController.getUserName(),
                            profileController.getFirstName(),
                            lastName,
                            profileController.getTelephone(),
                            profileController.getCountryCode());
                } else {
                    // A wrong password still shows the waiting screen, and the failure is reported
                    // only after PASSWORD_DELAY_DURATION_MS, so each wrong entry takes that long
                    // to be rejected.
                    presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_SHOW);
                    mRootView.postDelayed(() -> {
                        presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_DISMISS);
                        presentationController.showFallDownToast(R.string.invalid_password,
                                R.string.invalid_password_message);
                        binding.lastNamePassword.setError("");
                    }, UserProfileFragment.PASSWORD_DELAY_DURATION_MS);
                }
            } else {
                // When the name fails the pattern, the name field is the one given an error and
                // the password field's error is cleared.
                presentationController.showFallDownToast(R.string.error_single_name,
                        R.string.error_check_and_try_again);
                binding.changeLastName.setError("");
                binding.lastNamePassword.setError(null);
            }
        } else {
            // An unchanged name is rejected before the password is looked at; the comparison uses
            // the trimmed text, so " Smith " counts as equal to a stored "Smith".
            presentationController.showFallDownToast(R.string.error_name_current,
                    R.string.error_check_and_try_again);
            binding.changeLastName.setError("");
            binding.lastNamePassword.setError(null);
        }
    }

    /**
     * Get the password being edited for the last name change.
     *
     * @return String
     */
    private String getPassword() {
        // Returned untrimmed, unlike the name, so spaces count as part of the password.
        return binding.lastNamePassword.getText();
    }

    /**
     * Get last name being edited for the last name change.
     *
     * @return String
     */
    private String getLastName() {
        // Trimmed so that leading and trailing spaces neither make a name differ from the stored
        // one nor count toward the pattern's two characters.
        return binding.changeLastName.getText().trim();
    }

    /**
     * Handle the response from profile controller that is  saving.
     */
    @Subscribe
    public void handleSaveProfileResponse(final EVENT_SAVE_PROFILE_RESPONSE eventSaveProfileResponse) {
        // Dismisses the waiting screen shown in confirmName, then pops this fragment to return to
        // the previous screen.
        presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_DISMISS);
        presentationController.popBackStack();
    }

    /**
     * Handle if save profile error.
     */
    @Subscribe
    public void handleSaveProfileError(final EVENT_SAVE_PROFILE_ERROR eventSaveProfileError) {
        // The fragment stays open with its input intact, so the user can press confirm again.
        presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_DISMISS);
        presentationController.showFallDownToast(R.string.error_connection,
                R.string.error_check_and_try_again);
    }
}

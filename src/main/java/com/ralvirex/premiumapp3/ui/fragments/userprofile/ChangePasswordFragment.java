/*
 * Shows a screen where the user enters their old password, a new one and a confirmation, and
 * requests the change through profileController. A shared text watcher keeps the confirm button
 * disabled until all three fields have at least two characters. Pressing the button, or GO on the
 * confirmation field, runs confirmName. That method requires the new password to match the
 * confirmation and differ from the old one, then checks the old password's hash against the stored
 * auto-login value before sending. Two @Subscribe handlers then either close the screen on success
 * or show a connection toast on error.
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
import com.ralvirex.premiumapp3.databinding.ChangePasswordBinding;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

import static com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS;
import static com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW;

/**
 * Fragment for changing the user's password.
 */
public class ChangePasswordFragment extends BaseFragment implements TextView.OnEditorActionListener {
    /**
     * Assigned in onCreateView; every listener and handler below reads the three fields and the
     * button through it.
     */
    private ChangePasswordBinding binding;
    /**
     * Tag under which presentationController.show registers this fragment.
     */
    private static final String FRAGMENT_TAG = ChangePasswordFragment.class.getSimpleName();

    /**
     * Change password custom text watcher.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        // Any edit hides a leftover toast and recomputes the button state. All three fields need
        // at least two characters each, so new "abc", confirm "abc" and old "x" keep confirm
        // disabled.
        @Override
        public void afterTextChanged(Editable s) {
            presentationController.hideFallDownToast(true);
            if ((binding.newPassword.getLength() > 1) && (binding.confirmPassword.getLength() > 1) &&
                    (binding.oldPassword.getLength() > 1)) {
                binding.changePasswordConfirm.setEnabled(true);
            } else {
                binding.changePasswordConfirm.setEnabled(false);
            }
        }
    };

    public ChangePasswordFragment() {}

    /**
     * Runs the change Password fragment.
     *
     * @param presentationController   presentation controller
     */
    public static void show(PresentationController presentationController) {
        // The empty Bundle means this screen takes no arguments.
        presentationController.show(new ChangePasswordFragment(),
                FRAGMENT_TAG, new Bundle());
    }

    @Override
    public void setupAnimations() {
        // Enter and re-enter transition.
        TransitionSet enterTransition = new TransitionSet();

        // The title and all three password fields slide in from the top while the button rises
        // from the bottom. Both wait ANIMATION_DURATION_MS, the length of the undelayed exit
        // slides, before moving.
        Slide slide = new Slide(Gravity.TOP);
        slide.addTarget(R.id.passwordTitle);
        slide.addTarget(R.id.newPassword);
        slide.addTarget(R.id.oldPassword);
        slide.addTarget(R.id.confirmPassword);
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(slide);

        slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.change_password_confirm);
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(slide);

        // Exit and return transition.
        TransitionSet returnTransition = new TransitionSet();

        // Exit slides start at once and accelerate away, the reverse of the decelerating entry.
        slide = new Slide(Gravity.TOP);
        slide.addTarget(R.id.passwordTitle);
        slide.addTarget(R.id.newPassword);
        slide.addTarget(R.id.oldPassword);
        slide.addTarget(R.id.confirmPassword);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new AccelerateInterpolator());
        returnTransition.addTransition(slide);

        slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.change_password_confirm);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new AccelerateInterpolator());
        returnTransition.addTransition(slide);

        // The entry set doubles as the re-entry transition, and the exit set as the return
        // transition.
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
        // Only the confirmation field registers this listener. GO confirms only while the button
        // is enabled, so the length rule still applies; otherwise false passes the key on.
        if (actionId == EditorInfo.IME_ACTION_GO && binding.changePasswordConfirm.isEnabled()) {
            confirmName();
            return true;
        }
        return false;
    }

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     *
     * @param inflater           layout inflater
     * @param container          view group
     * @param savedInstanceState saved instance
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is kept because confirmName hides the keyboard and posts its delayed failure
        // report through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password,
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
        // Padding is applied only once insets are known; the event argument is unused, so null is
        // accepted.
        if (presentationController.getInsets() != null) {
            binding.nameBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(),
                    0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies insets that are already known rather than waiting for an EVENT_INSETS.
        handleEventInset(null);

        // One watcher serves all three fields, so the button state is recomputed whichever field
        // changes.
        binding.oldPassword.setCustomTextWatcher(textWatcher);
        binding.newPassword.setCustomTextWatcher(textWatcher);
        binding.confirmPassword.setCustomTextWatcher(textWatcher);
        binding.confirmPassword.setCustomEditorAction(this);
        binding.changePasswordConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.changePasswordConfirm.setOnClickListener(v -> confirmName());
        binding.changePasswordConfirm.setSelected(true);
        // The button starts disabled until the watcher enables it.
        binding.changePasswordConfirm.setEnabled(false);
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Confirm the change password.
     */
    private void confirmName() {
        Utility.hideKeyboard(mRootView);

        String newPassword = binding.newPassword.getText();
        String confirmPassword = binding.confirmPassword.getText();
        String oldPassword = binding.oldPassword.getText();
        // Both flags are computed before branching so the failure branch can tell which rule was
        // broken.
        boolean differentToOld = !newPassword.equals(oldPassword);
        boolean matches = newPassword.equals(confirmPassword);
        if (differentToOld && matches) {
            // The old password is verified by comparing its Utility.getMD5String value with the
            // stored auto-login value; the request goes out only when they are equal.
            if (preferencesController.getAutoLoginPassword().equals(Utility.getMD5String(oldPassword))) {
                new EVENT_PROGRESS_VIEW(PROGRESS_WAITING_SHOW);
                // Both the hashed and the plain new password are passed on. The reply arrives as
                // EVENT_CHANGE_PASSWORD_RESPONSE or EVENT_CHANGE_PASSWORD_ERROR.
                profileController.sendChangePassword(Utility.getMD5String(newPassword), newPassword);
            } else {
                // A wrong old password still shows the waiting screen, and the failure is reported
                // after PASSWORD_DELAY_DURATION_MS, with the error placed on the old-password
                // field.
                presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_SHOW);
                mRootView.postDelayed(() -> {
                    presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_DISMISS);
                    presentationController.showFallDownToast(R.string.invalid_password,
                            R.string.invalid_password_message);
                    binding.oldPassword.setError("");
                }, UserProfileFragment.PASSWORD_DELAY_DURATION_MS);
            }
        } else {
            // A mismatch is reported ahead of reuse: old "abc", new "abc" and confirm "abd" show
            // only the mismatch toast. Whichever rule failed, both new-password fields get an
            // error and the old field's error is cleared.
            if (!matches) {
                presentationController.showFallDownToast(R.string.error_password_dont_match,
                        R.string.error_check_and_try_again);
            } else if (!differentToOld) {
                presentationController.showFallDownToast(R.string.error_password_same,
                        R.string.error_check_and_try_again);
            }
            binding.newPassword.setError("");
            binding.confirmPassword.setError("");
            binding.oldPassword.setError(null);
        }
    }

    /**
     * Handle change password response.
     */
    @Subscribe
    public void handleChangePasswordResponse(final EVENT_CHANGE_PASSWORD_RESPONSE eventChangePasswordResponse) {
        // Dismisses the waiting screen and pops this fragment to return to the previous screen.
        presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_DISMISS);
        presentationController.popBackStack();
    }

    /**
     * The screen stays open with all three entries in place, so confirm can be pressed again after
     * a connection failure.
     */
    @Subscribe
    public void handleChangePasswordError(final EVENT_CHANGE_PASSWORD_ERROR eventChangePasswordError) {
        presentationController.setProgressWaitingScreenStatus(PROGRESS_WAITING_DISMISS);
        presentationController.showFallDownToast(R.string.error_connection,
                R.string.error_check_and_try_again);
    }
}

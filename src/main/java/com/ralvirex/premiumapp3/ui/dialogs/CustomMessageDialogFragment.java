/*
 * A message dialog driven by message-dialog events posted on the Bus. Each event sets the title,
 * message, purpose colour, buttons or icons, an optional text entry, and the confirm and cancel
 * listeners, and then the main card fades in. Confirming or cancelling fades the card out. Cancel
 * callbacks are posted only after the fade-out has ended, while confirm callbacks run as soon as
 * the hide starts. It uses the same four-state logic as the base dialog, including replaying an
 * event that arrives during a fade-out. The keyboard is shown after a text-entry dialog has faded
 * in and is hidden on show, on confirm and when the field loses focus.
 */
package com.ralvirex.premiumapp3.ui.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentCustomSingleDialogBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own key listener, for Back and Enter, and its own focus listener for the
 * entry field.
 */
public class CustomMessageDialogFragment extends DialogFragment implements View.OnKeyListener, View.OnFocusChangeListener {

    private final static int DIALOG_ANIMATION_DURATION = 300;

    private FragmentCustomSingleDialogBinding binding;

    /**
     * Holds an event that arrived while HIDING. It is cleared when a fade-in settles as SHOWN or a
     * fade-out settles as HIDDEN.
     */
    private EVENT_UI_SHOW_MESSAGE_DIALOG newTransitionDialogInfo;

    private OnCancelListener mOnCancelListener;

    private OnConfirmListener mOnConfirmListener;

    /**
     * mIsCancel is recorded by fadeOut() and read when the fade-out ends, to decide whether
     * onCancel fires. The two other fields hold the text-entry rules of the event shown last.
     */
    private boolean mIsCancel;
    private boolean mIsTextEntry;
    private int mTextMinRequiredLength;

    /**
     * The root view is set to GONE after each fade-out and made VISIBLE again on each show.
     */
    private View mRootView;

    private DIALOG_STATE currentState;

    private final PresentationController presentationController = PresentationController.presentationController();

    private enum DIALOG_STATE {SHOWING, SHOWN, HIDING, HIDDEN}

    public enum DIALOG_STYLE {ONE_BUTTON, TWO_BUTTON}

    public enum DIALOG_PURPOSE {QUESTION, CONFIRM, TICKED, WARNING, INFORMATION}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.registerSubscriber(this);

        currentState = DIALOG_STATE.HIDDEN;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.unregisterSubscriber(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_custom_single_dialog, container, false);

        mRootView = binding.getRoot();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button and the icon share the same actions. Cancel passes true so the cancel
        // listener fires after the fade-out, and confirm goes through the length check.
        binding.confirmButton.setOnClickListener(v -> confirmPressed());

        binding.cancelButton.setOnClickListener(v -> hideDialog(true));

        binding.confirmIcon.setOnClickListener(v -> confirmPressed());

        binding.cancelIcon.setOnClickListener(v -> hideDialog(true));
    }

    public void confirmPressed() {
        // The text is read before hideDialog(), because hideDialog() clears the field.
        String textValue = binding.editTextView.getText().toString();

        hideKeyboard();

        // Example: with a required length of 4, the text "12" only hides the keyboard and leaves
        // the dialog open, while "1234" hides the dialog and passes "1234". A required length of 0
        // accepts any text, including empty text.
        if (!mIsTextEntry || mTextMinRequiredLength == 0 || binding.editTextView.length() == mTextMinRequiredLength) {
            // The hide starts before the listener runs, so a new dialog event posted from
            // onConfirm sees HIDING and is queued until the fade-out ends.
            hideDialog(false);

            if (mOnConfirmListener != null) {
                if (!mIsTextEntry)
                    mOnConfirmListener.onConfirm("");
                else
                    mOnConfirmListener.onConfirm(textValue);
            }
        }
    }

    private final AnimatorListener fadeInListener = new AnimatorListener() {

        @Override
        public void onAnimationEnd(Animator animation) {

            super.onAnimationEnd(animation);

            // A hide or a newer queued show during the fade-in leaves the state alone.
            if (currentState != DIALOG_STATE.SHOWING)
                return;

            currentState = DIALOG_STATE.SHOWN;
            newTransitionDialogInfo = null;

            // For text entry, focus and the keyboard come only after the fade-in has ended. The
            // context check skips the keyboard if the fragment is no longer attached.
            if (mIsTextEntry) {
                binding.editTextView.requestFocus();

                if (getContext() != null)
                    presentationController.showKeyboard(binding.editTextView);
            }
        }
    };

    private final AnimatorListener fadeOutListener = new AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {

            super.onAnimationEnd(animation);

            // The card is set to INVISIBLE and the root to GONE, so the next show starts hidden.
            if (currentState == DIALOG_STATE.HIDING) {
                currentState = DIALOG_STATE.HIDDEN;
                newTransitionDialogInfo = null;

                mRootView.setVisibility(View.GONE);
                binding.mainHolder.setVisibility(View.INVISIBLE);

                if (mIsCancel && mOnCancelListener != null) {
                    // Posting onCancel lets it run after this listener returns, once the state is
                    // already HIDDEN.
                    new Handler().post(() -> mOnCancelListener.onCancel());
                }
            } else if (currentState == DIALOG_STATE.SHOWING) {
                // A show arrived during the fade-out. The stored event is replayed 300 ms later if
                // the state is still SHOWING then.
                new Handler().postDelayed(animTransitionDelayed, DIALOG_ANIMATION_DURATION);
            }
        }

    };

    final private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Exact-length rule again. Both the confirm button and the confirm icon are toggled
            // here.
            if (sequence.length() == mTextMinRequiredLength) {
                binding.confirmButton.setAlpha(1f);
                binding.confirmButton.setEnabled(true);
                binding.confirmIcon.setAlpha(1f);
                binding.confirmIcon.setEnabled(true);
            } else {
                // Text both shorter and longer than the required length keeps confirm disabled.
                binding.confirmButton.setAlpha(0.5f);
                binding.confirmButton.setEnabled(false);
                binding.confirmIcon.setAlpha(0.5f);
                binding.confirmIcon.setEnabled(false);
            }
        }
    };

    final private Runnable animTransitionDelayed = new Runnable() {
        @Override
        public void run() {
            if (currentState == DIALOG_STATE.SHOWING)
                showDialog(newTransitionDialogInfo);
        }
    };

    /**
     * mIsCancel is recorded only when the fade actually runs, because no listener would read it
     * otherwise.
     */
    private void fadeOut(boolean isCancel) {
        if (isVisible() && !isHidden()) {

            mIsCancel = isCancel;

            // The fade runs from the card's current alpha down to 0, and only the card is
            // animated.
            final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(binding.mainHolder, "alpha", 0f);
            fadeOutAnimator.setDuration(DIALOG_ANIMATION_DURATION);
            fadeOutAnimator.addListener(fadeOutListener);
            fadeOutAnimator.start();
        }
    }

    private void setupAttributes(EVENT_UI_SHOW_MESSAGE_DIALOG dialogInfo) {

        // Resetting mIsCancel keeps an earlier cancel from firing onCancel for this event.
        mIsCancel = false;
        // Back and Enter are caught through the background's key listener, and the background
        // takes focus at the end of setup.
        binding.background.setOnKeyListener(this);

        binding.mainHolder.setVisibility(View.VISIBLE);

        binding.titleTextView.setText(dialogInfo.getTitle());

        // Sets the card colour for each purpose. CONFIRM uses the tick and close icons in place of
        // the text buttons. Cancel visibility is set again further down, based on both style and
        // purpose.
        switch (dialogInfo.getPurpose()) {
            case WARNING:
                binding.mainHolder.setCardBackgroundColor(Color.RED);

                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.cancelButton.setVisibility(View.VISIBLE);
                binding.cancelIcon.setVisibility(View.GONE);
                binding.confirmIcon.setVisibility(View.GONE);

                break;
            case TICKED:
            case INFORMATION:
            case QUESTION:
                binding.mainHolder.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.pickup_instruction_colour));

                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.cancelButton.setVisibility(View.VISIBLE);
                binding.cancelIcon.setVisibility(View.GONE);
                binding.confirmIcon.setVisibility(View.GONE);

                break;
            case CONFIRM:
                binding.mainHolder.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.new_navy));

                binding.confirmButton.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);
                binding.cancelIcon.setVisibility(View.VISIBLE);
                binding.confirmIcon.setVisibility(View.VISIBLE);

                break;
        }

        binding.messageTextView.setText(dialogInfo.getMessage());

        // The message area is removed when the message text is empty.
        binding.messageScrollView.setVisibility(binding.messageTextView.length() > 0 ? View.VISIBLE : View.GONE);

        mIsTextEntry = dialogInfo.isTextEntry();

        if (mIsTextEntry) {

            // The input type is the class plus a password variation for secure entry. For example,
            // numeric secure entry is TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD.
            int inputType = 0;

            if (dialogInfo.isNumericEntry()) {
                inputType = InputType.TYPE_CLASS_NUMBER;
                if (dialogInfo.isSecureTextEntry())
                    inputType |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            } else {
                inputType = InputType.TYPE_CLASS_TEXT;
                if (dialogInfo.isSecureTextEntry())
                    inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            binding.editTextView.setInputType(inputType);
            binding.editTextView.setHint(dialogInfo.getTextEntryPlaceholder());
            binding.editTextView.setVisibility(View.VISIBLE);
            binding.editTextView.setOnKeyListener(this);
            binding.editTextView.setOnFocusChangeListener(this);

            mTextMinRequiredLength = dialogInfo.getMinRequiredTextLength();

            // Confirm starts disabled and the watcher enables it at the exact length. The watcher
            // is removed before it is added so that reusing the dialog never attaches it twice.
            if (mTextMinRequiredLength > 0) {
                binding.confirmButton.setAlpha(0.5f);
                binding.confirmButton.setEnabled(false);
                binding.confirmIcon.setAlpha(0.5f);
                binding.confirmIcon.setEnabled(false);
                binding.editTextView.removeTextChangedListener(textWatcher);
                binding.editTextView.addTextChangedListener(textWatcher);
            } else {
                binding.confirmButton.setAlpha(1f);
                binding.confirmButton.setEnabled(true);
                binding.confirmIcon.setAlpha(1f);
                binding.confirmIcon.setEnabled(true);
                // Removing the watcher stops an earlier event's length rule from disabling confirm
                // here.
                binding.editTextView.removeTextChangedListener(textWatcher);
            }

            // A positive maximum installs a single length filter. Otherwise the empty array
            // removes any filter left from an earlier event.
            if (dialogInfo.getMaxTextLength() > 0) {
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(dialogInfo.getMaxTextLength());
                binding.editTextView.setFilters(fArray);
            } else {
                binding.editTextView.setFilters(new InputFilter[0]);
            }

        } else {

            // Without text entry, the length rule is reset to 0 so confirmPressed() always passes,
            // and the field's listeners are detached.
            mTextMinRequiredLength = 0;
            binding.confirmButton.setAlpha(1f);
            binding.confirmButton.setEnabled(true);
            binding.confirmIcon.setAlpha(1f);
            binding.confirmIcon.setEnabled(true);
            binding.editTextView.setHint(null);
            binding.editTextView.setVisibility(View.GONE);
            binding.editTextView.setOnKeyListener(null);
            binding.editTextView.setOnFocusChangeListener(null);

        }

        binding.confirmButton.setText(dialogInfo.getConfirmString());

        mOnConfirmListener = dialogInfo.getConfirmListener();

        binding.cancelIcon.setText(RalvirexIcons.Icon.aci_close.getFormattedName());
        binding.confirmIcon.setText(RalvirexIcons.Icon.aci_tick.getFormattedName());

        binding.cancelButton.setText(dialogInfo.getCancelString());
        // Example: TWO_BUTTON with WARNING shows the cancel button and hides the icon, while
        // TWO_BUTTON with CONFIRM shows only the close icon. ONE_BUTTON hides both.
        binding.cancelButton.setVisibility(dialogInfo.getStyle() == DIALOG_STYLE.ONE_BUTTON
                || dialogInfo.getPurpose() == DIALOG_PURPOSE.CONFIRM ? View.GONE : View.VISIBLE);
        binding.cancelIcon.setVisibility(dialogInfo.getStyle() == DIALOG_STYLE.ONE_BUTTON
                || dialogInfo.getPurpose() != DIALOG_PURPOSE.CONFIRM ? View.GONE : View.VISIBLE);

        mOnCancelListener = dialogInfo.getCancelListener();

        // Focus moves to the background so its key listener receives Back and Enter.
        binding.background.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key releases are handled. Back hides without cancelling, so onCancel does not fire,
        // and Enter goes through the same check as the confirm button. Other keys are not
        // consumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideDialog(false);
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                confirmPressed();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) hideKeyboard();
    }

    @Subscribe
    public void handleUIShowDialog(EVENT_UI_SHOW_MESSAGE_DIALOG showMessageDialog) {
        if (currentState != DIALOG_STATE.HIDING) {
            newTransitionDialogInfo = null;
            showDialog(showMessageDialog);
        } else {
            currentState = DIALOG_STATE.SHOWING;
            newTransitionDialogInfo = showMessageDialog;
        }
    }

    private void showDialog(EVENT_UI_SHOW_MESSAGE_DIALOG dialogInfo) {
        // A null event is ignored. Setup runs before the state change and the fade, so the views
        // are filled in before they become visible.
        if (dialogInfo != null) {
            FirebaseCrashlytics.getInstance().log("Show: " + CustomMessageDialogFragment.class.getSimpleName());
            setupAttributes(dialogInfo);

            currentState = DIALOG_STATE.SHOWING;

            hideKeyboard();

            binding.background.setVisibility(View.VISIBLE);
            mRootView.setVisibility(View.VISIBLE);

            // This fade has one value, so it runs from the card's current alpha, 0 after a
            // fade-out, up to 1.
            final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.mainHolder, "alpha", 1f);
            fadeInAnimator.setDuration(DIALOG_ANIMATION_DURATION);
            fadeInAnimator.addListener(fadeInListener);
            fadeInAnimator.start();
        }
    }

    public void hideDialog(boolean isCancel) {
        // The background hides at once and the text is cleared before the fade. When the watcher
        // is attached, clearing the text also disables confirm.
        currentState = DIALOG_STATE.HIDING;
        binding.background.setVisibility(View.INVISIBLE);
        binding.editTextView.setText("");
        fadeOut(isCancel);
    }

    public void hideKeyboard() {
        // The guard skips the call before the view is created or when the fragment has no
        // activity.
        if (this.getActivity() != null && binding != null)
            presentationController.hideKeyboard(binding.editTextView);
    }

    public boolean isShowing() {
        // SHOWING also covers an event queued behind a running fade-out.
        return currentState == DIALOG_STATE.SHOWN || currentState == DIALOG_STATE.SHOWING;
    }

    /**
     * onCancel is called only after the cancel button or icon is used, and it is posted once the
     * fade-out has ended.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * onConfirm receives an empty string when the dialog has no text entry.
     */
    public interface OnConfirmListener {
        void onConfirm(String textEntryValue);
    }
}

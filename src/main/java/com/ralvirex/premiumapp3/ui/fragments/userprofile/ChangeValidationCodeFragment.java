/*
 * Collects the validation code sent to a new phone number or email address, submits it through
 * profileController, and on success stores the returned token in the fragment's parameters and
 * pops the back stack. A one-second countdown driven by timeoutTask keeps the resend button
 * disabled. The countdown's end is kept as an absolute time in milliseconds, in saved state or in
 * the parameters, so a recreated or revisited screen resumes it instead of requesting another
 * code. When validation is by SMS, an SMS Retriever consent receiver launches the system consent
 * screen, pulls the PIN out of the approved message and submits it automatically. Confirmation
 * results arrive as bus events, handled by the two @Subscribe handlers.
 */
package com.ralvirex.premiumapp3.ui.fragments.userprofile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ValidationCodeBinding;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class ChangeValidationCodeFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Key under which the confirmed token is written into the shared parameters before the
     * fragment pops itself.
     */
    static final String PARAM_TOKEN = "validationToken";
    /**
     * Key for the absolute time in epoch milliseconds at which resending becomes allowed, stored
     * in saved state or parameters.
     */
    static final String PARAM_CODE_TIMEOUT = "codeTimeout";

    private static final String FRAGMENT_TAG = ChangeValidationCodeFragment.class.getSimpleName();
    /**
     * Request code that ties the SMS consent activity's result back to this fragment in
     * onActivityResult.
     */
    private static final int REQUEST_VALIDATION_CODE = 29789;
    /**
     * matches() must consume the whole message, so group 1 is everything after the prefix: "Your
     * PIN is 4821" yields "4821". Because "." stops at a line break, a message with a line after
     * the code does not match and listening simply restarts.
     */
    public static final String YOUR_PIN_REGEX = "Your PIN is (.*)";

    private ValidationCodeBinding binding;
    /**
     * Seconds left before resend is allowed, from 0 to 60; setupTimeout sets it and timeoutTask
     * counts it down.
     */
    private byte timeoutTime = 60;

    /**
     * Only created for SMS validation; it stays null otherwise, which makes unregisterSMSReceiver
     * do nothing.
     */
    private BroadcastReceiver validationCodeSMSReceiver;

    /**
     * On every edit, clears any fall-down error toast, shows the italic placeholder font while the
     * field is empty, and enables confirm only from four characters on: "482" leaves it disabled,
     * "4821" enables it.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            //Hide the label for falling down bars
            presentationController.hideFallDownToast(true);
            if (binding.validationCode.getLength() == 0) {
                binding.validationCode.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold_italic));
            } else {
                binding.validationCode.setTypeface(ResourcesCompat.getFont(getContext(), R.font.ralvirex_bold));
            }

            if (binding.validationCode.getLength() > 3) {
                binding.validationCodeConfirm.setEnabled(true);
            } else {
                binding.validationCodeConfirm.setEnabled(false);
            }
        }
    };

    /**
     * Decrements before displaying, so a countdown started at 60 first shows 59 one second later.
     * It reposts itself every second until it reaches 0, then re-enables resend and hides the
     * timer.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The fragment may have been removed while the countdown was still pending
            if (!isAdded()) {
                return;
            }
            binding.timer.setText(getString(R.string.validation_code_timout_in_seconds, --timeoutTime));

            if (timeoutTime > 0) {
                new Handler().postDelayed(timeoutTask, 1000);
            } else {
                binding.resendCode.setEnabled(true);
                binding.timer.setVisibility(View.GONE);
            }
        }
    };

    public static void show(PresentationController presentationController, Bundle parameters) {
        presentationController.show(new ChangeValidationCodeFragment(), FRAGMENT_TAG, parameters);
    }

    /**
     * Title, description, code field and resend row slide from the top while the confirm button
     * slides from the bottom. Entering is delayed by one animation duration and exiting is not,
     * and the same sets also serve for re-entering and returning.
     */
    @Override
    public void setupAnimations() {
        TransitionSet enterTransitions = new TransitionSet();

        Slide enterSlide = new Slide(Gravity.TOP);
        enterSlide.addTarget(R.id.validationTitle);
        enterSlide.addTarget(R.id.validationDescription);
        enterSlide.addTarget(R.id.validationCode);
        enterSlide.addTarget(R.id.resendLayout);

        enterSlide.setStartDelay(ANIMATION_DURATION_MS);
        enterSlide.setDuration(ANIMATION_DURATION_MS);
        enterSlide.setInterpolator(new DecelerateInterpolator());

        enterTransitions.addTransition(enterSlide);

        Slide enterConfirmSlide = new Slide(Gravity.BOTTOM);
        enterConfirmSlide.addTarget(R.id.validationCodeConfirm);

        enterConfirmSlide.setStartDelay(ANIMATION_DURATION_MS);
        enterConfirmSlide.setDuration(ANIMATION_DURATION_MS);
        enterConfirmSlide.setInterpolator(new DecelerateInterpolator());

        enterTransitions.addTransition(enterConfirmSlide);

        TransitionSet exitTransitions = new TransitionSet();

        Slide exitSlide = new Slide(Gravity.TOP);
        exitSlide.addTarget(R.id.validationTitle);
        exitSlide.addTarget(R.id.validationDescription);
        exitSlide.addTarget(R.id.validationCode);
        exitSlide.addTarget(R.id.resendLayout);

        exitSlide.setDuration(ANIMATION_DURATION_MS);
        exitSlide.setInterpolator(new AccelerateInterpolator());

        exitTransitions.addTransition(exitSlide);

        Slide exitConfirmSlide = new Slide(Gravity.BOTTOM);
        exitConfirmSlide.addTarget(R.id.validationCodeConfirm);

        exitConfirmSlide.setDuration(ANIMATION_DURATION_MS);
        exitConfirmSlide.setInterpolator(new AccelerateInterpolator());

        exitTransitions.addTransition(exitConfirmSlide);

        setEnterTransition(enterTransitions);
        setReenterTransition(enterTransitions);
        setExitTransition(exitTransitions);
        setReturnTransition(exitTransitions);
    }

    /**
     * The IME Go action follows the same four-character rule as the button, since it only submits
     * when confirm is enabled. Returning true consumes the action, and any other action falls
     * through to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO && binding.validationCodeConfirm.isEnabled()) {
            confirmCode(binding.validationCode.getText());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resendCode:
                sendCode(true);
                break;

            case R.id.validationCodeConfirm:
                confirmCode(binding.validationCode.getText());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.validation_code, container, false);
        // The root view is kept in mRootView, which the success handler later uses to hide the
        // keyboard.
        mRootView = binding.getRoot();

        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS event) {
        // Pads the background by the top system inset so content clears the status bar. The event
        // argument is never read, which lets onViewCreated call this with null to apply the
        // current insets once.
        if (presentationController.getInsets() != null) {
            binding.validationBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        handleEventInset(null);

        TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();
        // The description names the target being verified: the "telephone" parameter for SMS,
        // otherwise "newEmail".
        if (validationMethod.isSms()) {
            binding.validationDescription.setText(getString(R.string.validation_code_description, getParameters().getString("telephone")));
        } else {
            binding.validationDescription.setText(getString(R.string.validation_code_description, getParameters().getString("newEmail")));
        }
        binding.validationCode.setCustomTextWatcher(textWatcher);
        binding.validationCode.setCustomEditorAction(this);
        binding.resendCode.setOnClickListener(this);

        if (validationMethod.isSms()) {
            /* Setup the listener to grab the sms code if present */
            validationCodeSMSReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only retriever broadcasts are handled; the receiver is registered with
                    // SmsRetriever.SEND_PERMISSION, so only holders of that permission can deliver
                    // them.
                    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                        switch (status.getStatusCode()) {
                            // On success the broadcast carries a consent intent. Launching it for
                            // a result lets the user approve sharing the message. If no activity
                            // can handle it, nothing happens and the code must be typed.
                            case CommonStatusCodes.SUCCESS:
                                // Get consent intent
                                try {
                                    Intent intentConsent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                                    startActivityForResult(intentConsent, REQUEST_VALIDATION_CODE);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;

                            // Each startSmsUserConsent call watches for only a limited time, so a
                            // timeout starts a new listening round.
                            case CommonStatusCodes.TIMEOUT:
                                // Waiting for SMS timed out, listen again
                                listenForValidationCodeSMS();
                                break;
                        }
                    }
                }
            };

            listenForValidationCodeSMS();
        }

        // Saved instance state takes precedence over parameters, because the parameters may hold
        // an older deadline written by onBackKeyPressed. With neither, this is a first visit, so a
        // code is requested at once.
        Long codeTimeout = null;
        if (savedInstanceState != null && savedInstanceState.containsKey(PARAM_CODE_TIMEOUT)) {
            codeTimeout = (Long) savedInstanceState.getSerializable(PARAM_CODE_TIMEOUT);
        } else if (getParameters().containsKey(PARAM_CODE_TIMEOUT)) {
            codeTimeout = (Long) getParameters().getSerializable(PARAM_CODE_TIMEOUT);
        }

        if (codeTimeout == null) {
            sendCode(false);
        } else {
            long now = Calendar.getInstance().getTimeInMillis();
            // Remaining seconds are clamped to 0..60: a deadline 25,400 ms ahead gives 25, and one
            // already passed gives a negative value, clamped to 0, which shows resend immediately.
            setupTimeout((byte) Math.max(0, Math.min(60, TimeUnit.MILLISECONDS.toSeconds(codeTimeout - now))));
        }

        binding.validationCodeConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.validationCodeConfirm.setOnClickListener(this);
        binding.validationCodeConfirm.setSelected(true);
        // The confirm button starts disabled; only the text watcher enables it, once four
        // characters are entered.
        binding.validationCodeConfirm.setEnabled(false);

        if (savedInstanceState == null) {
            // Only a freshly created view gets the placeholder font here.
            binding.validationCode.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold_italic));
        }

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    @Override
    public void onBackKeyPressed() {
        // Stores when resend becomes allowed, so that a later visit with these parameters resumes
        // the countdown rather than sending a new code.
        if (isVisible()) {
            getParameters().putSerializable(PARAM_CODE_TIMEOUT, Calendar.getInstance().getTimeInMillis() + TimeUnit.SECONDS.toMillis(timeoutTime));
            super.onBackKeyPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same absolute deadline as onBackKeyPressed, read back first in onViewCreated after
        // recreation.
        outState.putSerializable(PARAM_CODE_TIMEOUT, Calendar.getInstance().getTimeInMillis() + TimeUnit.SECONDS.toMillis(timeoutTime));
    }

    /**
     * Requests a new PIN for both the telephone and newEmail parameters, then restarts the full
     * 60-second lockout. The toast appears only for user-initiated resends, not the automatic
     * first send.
     */
    private void sendCode(boolean showToast) {
        if (showToast) {
            Toast.makeText(getContext(), R.string.validate_code_resend, Toast.LENGTH_LONG).show();
        }
        profileController.sendPinRequest(getParameters().getString("telephone"),
                getParameters().getString("newEmail"));
        setupTimeout((byte) 60);
    }

    /**
     * A positive value shows the timer, disables resend and schedules the first tick one second
     * out. Zero shows resend right away without scheduling anything.
     */
    private void setupTimeout(byte timeoutTime) {
        this.timeoutTime = timeoutTime;
        if (timeoutTime > 0) {
            binding.timer.setVisibility(View.VISIBLE);
            binding.timer.setText(getString(R.string.validation_code_timout_in_seconds, timeoutTime));
            binding.resendCode.setEnabled(false);
            new Handler().postDelayed(timeoutTask, 1000);
        } else {
            binding.resendCode.setEnabled(true);
            binding.timer.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the code together with both targets; the outcome arrives later as a response or error
     * event.
     */
    private void confirmCode(String code) {
        profileController.sendValidatePinRequest(getParameters().getString("telephone"), getParameters().getString("newEmail"), code);
    }

    @Subscribe
    public void handleConfirmValidationCodeResponse(EVENT_CONFIRM_VALIDATION_CODE_RESPONSE response) {
        // SMS listening stops first, since no further code is needed once one is accepted.
        unregisterSMSReceiver();
        Utility.hideKeyboard(mRootView);
        getParameters().putString(PARAM_TOKEN, response.getToken());

        getParameters().putAll(getParameters());

        // Removing the deadline means onViewCreated, given these parameters again, finds no
        // timeout and sends a fresh code.
        getParameters().remove(PARAM_CODE_TIMEOUT);

        HashMap<String, Object> customEventInfo = new HashMap<>();
        customEventInfo.put("isSuccessful", true);
        Bugsee.event("connectionConfirmValidationCode", customEventInfo);
        presentationController.popBackStack();
    }

    @Subscribe
    public void handleConfirmValidationCodeError(EVENT_CONFIRM_VALIDATION_CODE_ERROR response) {
        // An invalid code and any other failure get different toast titles. Both mark the field
        // with an empty error so it shows its error state without message text.
        if (response.isInvalidCode()) {
            presentationController.showFallDownToast(R.string.error_validation_code, R.string.error_check_and_try_again);
        } else {
            presentationController.showFallDownToast(R.string.validation_code_error, R.string.error_check_and_try_again);
        }
        binding.validationCode.setError("");
    }

    private void listenForValidationCodeSMS() {
        // Unregistering first keeps the same receiver from being registered twice across repeated
        // rounds. Registration failures are ignored, leaving manual entry as the only path.
        unregisterSMSReceiver();
        try {
            getActivity().registerReceiver(validationCodeSMSReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception ignore) {

        }

        SmsRetrieverClient client = SmsRetriever.getClient(getContext());
        // A null sender means messages from any number are offered for consent. One call covers
        // one message, which is why listening restarts after timeouts and failed results.
        client.startSmsUserConsent(null);
    }

    private void unregisterSMSReceiver() {
        // Exceptions are swallowed because unregisterReceiver throws when the receiver is not
        // currently registered, as happens when this runs twice.
        if (validationCodeSMSReceiver != null) {
            try {
                getActivity().unregisterReceiver(validationCodeSMSReceiver);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops SMS listening once the view is gone, because the receiver touches the binding and
        // launches activities for this fragment.
        unregisterSMSReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An approved message matching the PIN pattern fills the field and is confirmed directly.
        // Cancellation, a missing message or a non-matching message all fall through to a new
        // listening round.
        if (requestCode == REQUEST_VALIDATION_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                String sms = data.getExtras().getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (sms != null) {
                    Pattern pattern = Pattern.compile(YOUR_PIN_REGEX);
                    Matcher matcher = pattern.matcher(sms);
                    if (matcher.matches()) {
                        String code = matcher.group(1);
                        binding.validationCode.setText(code);
                        confirmCode(code);
                        return;
                    }
                }
            }
            listenForValidationCodeSMS();
        }
    }
}

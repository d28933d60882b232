/*
 * Runs the registration step where the user enters a validation code sent by SMS or email, and
 * sends it to the server through profileController. A 60-second countdown keeps the resend button
 * disabled. The countdown is saved as an absolute deadline, so it survives going back and state
 * restore. For SMS, a receiver uses the SMS User Consent API to read the incoming message, pull
 * out the PIN and confirm it automatically. Event-bus handlers then either move on to the next
 * screen with the returned token or show an error toast.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ValidationCodeBinding;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class ValidationCodeFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Bundle key under which the confirmed token is handed on to the following registration
     * screens.
     */
    static final String PARAM_TOKEN = "validationToken";
    /**
     * Bundle key holding the resend deadline as epoch milliseconds, not as remaining seconds.
     */
    static final String PARAM_CODE_TIMEOUT = "codeTimeout";
    private static final String FRAGMENT_TAG = ValidationCodeFragment.class.getSimpleName();

    /**
     * Request code that links the SMS consent activity to its result in onActivityResult.
     */
    private static final int REQUEST_VALIDATION_CODE = 29789;
    /**
     * Used with Matcher.matches(), so the whole message must match: "Your PIN is 4821" yields
     * "4821", while any leading text makes it fail.
     */
    public static final String YOUR_PIN_REGEX = "Your PIN is (.*)";

    private ValidationCodeBinding binding;
    /**
     * Seconds left before resend is allowed; the value never exceeds 60, so it fits in a byte.
     */
    private byte timeoutTime = 60;
    private final Handler timeoutHandler = new Handler();
    private BroadcastReceiver validationCodeSMSReceiver;

    public static void show(final PresentationController presentationController, final Bundle bundle) {
        presentationController.show(new ValidationCodeFragment(), FRAGMENT_TAG, bundle);
    }

    @Override
    public void setupAnimations() {

        Utility.setupRegisterAnimations(this,
                R.id.validationBackground,
                R.id.validationTitle,
                R.id.validationDescription,
                R.id.validationCode,
                R.id.resendLayout,
                R.id.validationCodeConfirm);
    }
    /**
     * Runs after every edit: it hides any error toast, picks the empty or filled font, and enables
     * confirm only from four characters upward.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(final Editable s) {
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
     * Go on the keyboard submits only when the confirm button is enabled, so the same
     * four-character rule applies; it returns true to consume the action.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resendCode:
                sendCode(true);
                break;
            case R.id.validationCodeConfirm:
                confirmCode(binding.validationCode.getText());
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.validation_code, container, false);

        mRootView = binding.getRoot();
        return mRootView;
    }

    /**
     * Ignores its argument, which lets onViewCreated call it with null to apply the current top
     * inset straight away.
     */
    @Subscribe
    public void handleEventInset(final EVENT_INSETS eventInsets) {
        if(presentationController.getInsets() != null)
            binding.validationBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(),0, 0);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        handleEventInset(null);

        // The validation method decides whether the description shows the telephone number or the
        // new email address, and whether SMS listening starts at all.
        TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

        if (validationMethod.isSms()) {
            binding.validationDescription.setText(getString(R.string.validation_code_description,
                    getParameters().getString("telephone")));
        } else {
            binding.validationDescription.setText(getString(R.string.validation_code_description,
                    getParameters().getString("newEmail")));
        }

        binding.validationCode.setCustomTextWatcher(textWatcher);
        binding.validationCode.setCustomEditorAction(this);
        binding.resendCode.setOnClickListener(this);

        if (validationMethod.isSms()) {
            // Handles only the SMS-retrieved broadcast: success launches the consent prompt for
            // its result, timeout starts listening again, and other status codes are dropped.
            validationCodeSMSReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);

                                try {
                                    startActivityForResult(messageIntent, REQUEST_VALIDATION_CODE);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case CommonStatusCodes.TIMEOUT:
                                listenForValidationCodeSMS();
                                break;
                        }
                    }
                }
            };

            listenForValidationCodeSMS();
        }

        // Get the existing timeout, or set it to the default
        Long codeTimeout = null;
        if (savedInstanceState != null && savedInstanceState.containsKey(PARAM_CODE_TIMEOUT)) {
            codeTimeout = (Long) savedInstanceState.getSerializable(PARAM_CODE_TIMEOUT);
        } else if (getParameters().containsKey(PARAM_CODE_TIMEOUT)) {
            codeTimeout = (Long) getParameters().getSerializable(PARAM_CODE_TIMEOUT);
        }

        // With no stored deadline this is a first visit, so the code is requested now and the full
        // 60-second countdown starts.
        if (codeTimeout == null) {
            sendCode(false);
        } else {
            // The deadline is turned into whole seconds and clamped to 0..60; for example, 42,500
            // ms left gives 42, and a deadline in the past gives 0, which enables resend at once.
            byte remainingTime = (byte) Math.max(0, Math.min(60,
                    TimeUnit.MILLISECONDS.toSeconds(codeTimeout - Calendar.getInstance().getTimeInMillis())));
            setupTimeout(remainingTime);
        }

        binding.validationCodeConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.validationCodeConfirm.setOnClickListener(this);
        binding.validationCodeConfirm.setSelected(true);
        // Confirm starts disabled until the text watcher sees at least four characters.
        binding.validationCodeConfirm.setEnabled(false);
        if (savedInstanceState == null) {
            binding.validationCode.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.roboto_bold_italic));
        }

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    @Override
    public void onBackKeyPressed() {
        // The deadline is written to the parameters so that reopening the screen resumes the
        // countdown instead of requesting a new code.
        if(isVisible()) {
            getParameters().putSerializable(PARAM_CODE_TIMEOUT,
                Calendar.getInstance().getTimeInMillis() + TimeUnit.SECONDS.toMillis(timeoutTime));
            super.onBackKeyPressed();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores now plus the remaining seconds, so time that passes while the fragment is gone
        // still counts down.
        outState.putSerializable(PARAM_CODE_TIMEOUT,
            Calendar.getInstance().getTimeInMillis() + TimeUnit.SECONDS.toMillis(timeoutTime));
    }

    private void sendCode(boolean isResend) {
        if(isResend) {
            Toast.makeText(getContext(), R.string.validate_code_resend, Toast.LENGTH_LONG).show();
        }

        // Both the telephone number and the new email are sent in every case; nothing here picks
        // one based on the validation method.
        profileController.sendPinRequest(getParameters().getString("telephone"),
                getParameters().getString("newEmail"));

        setupTimeout((byte) 60);
    }

    /**
     * Zero means the wait is already over: resend is enabled and the timer hidden with nothing
     * scheduled. A positive value shows the timer and schedules the first tick one second later.
     */
    private void setupTimeout(final byte timeoutTime) {
        this.timeoutTime = timeoutTime;
        if (timeoutTime > 0) {
            binding.timer.setVisibility(View.VISIBLE);
            binding.timer.setText(getString(R.string.validation_code_timout_in_seconds, timeoutTime));
            binding.resendCode.setEnabled(false);
            timeoutHandler.postDelayed(timeoutTask, 1000);
        } else {
            binding.resendCode.setEnabled(true);
            binding.timer.setVisibility(View.GONE);
        }
    }

    private void confirmCode(final String confirmCode){
        profileController.sendValidatePinRequest(getParameters().getString("telephone"),
            getParameters().getString("newEmail"), confirmCode);
    }

    /**
     * Decrements before displaying, so starting from 60 the first tick shows 59 and the last shows
     * 0. At zero it stops rescheduling, enables resend and hides the timer.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            binding.timer.setText(getString(R.string.validation_code_timout_in_seconds, --timeoutTime));
            if (timeoutTime > 0) {
                timeoutHandler.postDelayed(this, 1000);
            } else {
                binding.resendCode.setEnabled(true);
                binding.timer.setVisibility(View.GONE);
            }
        }
    };

    @Subscribe
    public void handleConfirmValidationCodeResponse(final EVENT_CONFIRM_VALIDATION_CODE_RESPONSE eventConfirmValidationCodeResponse) {
        // The SMS receiver is no longer needed once the code is accepted, so it is unregistered
        // before the screen changes.
        unregisterSMSReceiver();
        Utility.hideKeyboard(mRootView);
        getParameters().putString(PARAM_TOKEN, eventConfirmValidationCodeResponse.getToken());
        // The deadline is removed so it is not passed on with the parameters to the next screens.
        getParameters().remove(PARAM_CODE_TIMEOUT);

        TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

        HashMap<String,Object> confirmValidationCode = new HashMap<>();
        confirmValidationCode.put("isSuccessful", true);
        confirmValidationCode.put("isValidationSMS", validationMethod.isSms());

        // SMS validation continues to the name screen, and email validation continues to the
        // sign-up contract screen.
        if (validationMethod.isSms()) {
            presentationController.showNameFragment(getParameters());
        } else {
            presentationController.showSignUpContractFragment(getParameters());
        }

        Bugsee.event("connectionConfirmValidationCode", confirmValidationCode);
    }

    @Subscribe
    public void handleConfirmValidationCodeError(final EVENT_CONFIRM_VALIDATION_CODE_ERROR eventConfirmPinError) {
        // An invalid code and any other failure show different title texts with the same hint to
        // check and retry.
        if (eventConfirmPinError.isInvalidCode()) {
            presentationController.showFallDownToast(R.string.error_validation_code, R.string.error_check_and_try_again);
        } else {
            presentationController.showFallDownToast(R.string.validation_code_error, R.string.error_check_and_try_again);
        }
        // Flags the field with an empty error text, so only the toast carries the message.
        binding.validationCode.setError("");
    }

    private void listenForValidationCodeSMS() {
        // Unregistering first avoids registering the same receiver twice when listening restarts
        // after a timeout or a declined prompt.
        unregisterSMSReceiver();
        try {
            // Requiring SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that hold
            // that permission; a registration failure is ignored.
            getActivity().registerReceiver(validationCodeSMSReceiver,
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception e) {
        }

        // A null sender means the consent prompt may be offered for a message from any number.
        SmsRetriever.getClient(getContext()).startSmsUserConsent(null);
    }

    private void unregisterSMSReceiver() {
        if (validationCodeSMSReceiver != null) {
            // Unregistering a receiver that is not registered throws, for example after an earlier
            // unregister, so the exception is swallowed.
            try {
                getActivity().unregisterReceiver(validationCodeSMSReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending tick keeps timeoutTask from touching the binding after the view is
        // gone.
        timeoutHandler.removeCallbacks(timeoutTask);
        unregisterSMSReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_VALIDATION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                if(intent != null && intent.getExtras() != null) {
                    // Only reached when the user allowed sharing the message; the extras hold its
                    // full text.
                    String message =
                        intent.getExtras().getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if (message != null) {
                        Pattern pattern = Pattern.compile(YOUR_PIN_REGEX);
                        Matcher matcher = pattern.matcher(message);
                        // On a match the PIN fills the field and is confirmed at once, and the
                        // early return skips listening again.
                        if (matcher.matches()) {
                            String code = matcher.group(1);
                            binding.validationCode.setText(code);
                            confirmCode(code);
                            return;
                        }
                    }
                }
            }

            // A declined prompt, a missing message or text that does not match the pattern all
            // lead back to waiting for another SMS.
            listenForValidationCodeSMS();
        }
    }
}

/*
 * Collects a phone number with a country dial code during sign-up and checks it with the server
 * before moving on. A spinner of country entries supplies the dial code shown beside the field and
 * the country id stored in the Bundle. The text watcher clears error styling and enables confirm
 * whenever the field is not empty. confirmTelephoneNumber checks the format locally, then either
 * calls validateTelephone for a changed number, answered in handleValidateTelephone, or routes
 * directly when the number matches the stored one. Errors turn the text and the container stroke
 * red and shake the container, and that red text colour is what handleContainerColour reads as the
 * error state.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.TelephoneBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TELEPHONE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.adapters.CountryDialCodesAdapter;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TelephoneFragment extends BaseFragment
        implements View.OnClickListener,
        View.OnFocusChangeListener,
        TextView.OnEditorActionListener,
        AdapterView.OnItemSelectedListener {

    private static final String FRAGMENT_TAG = TelephoneFragment.class.getSimpleName();

    /**
     * Bundle keys shared with later sign-up screens. PARAM_TELEPHONE is written only once the
     * server reports the number unused.
     */
    static final String PARAM_COUNTRY_CODE = "countryCode";
    public static final String PARAM_TELEPHONE = "telephone";

    /**
     * errorColour doubles as the error marker: handleContainerColour compares the field's current
     * text colour with it.
     */
    private int errorColour;
    private int defaultEditTextColour;
    private TelephoneBinding binding;
    private TranslateAnimation animErrorShake;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Any edit resets the text to its default colour before the container is recoloured,
            // so the red error stroke disappears as soon as the user types.
            presentationController.hideFallDownToast(true);
            binding.telephone.setTextColor(defaultEditTextColour);
            handleContainerColour(binding.telephone.hasFocus());

            // Any non-empty text enables confirm; the number's format is checked only when confirm
            // runs.
            binding.telephoneConfirm.setEnabled(s.length() != 0);
        }
    };

    public static void show(PresentationController presentationController) {
        presentationController.show(new TelephoneFragment(), FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.telephoneBackground,
                R.id.telephoneTitle,
                R.id.telephoneDescription,
                R.id.telephoneCountryContainer,
                R.id.telephone_confirm);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        handleContainerColour(hasFocus);
    }

    private void handleContainerColour(boolean hasFocus) {
        if (hasFocus) {
            // When focused, the stroke uses the active colour unless the text is red, in which
            // case the red stroke is kept. When unfocused, the stroke colour is 0, which is fully
            // transparent, again unless the field is in error.
            binding.telephoneCountryContainer.setStrokeColor(binding.telephone.getCurrentTextColor() != errorColour ? ContextCompat.getColor(getContext(), R.color.custom_edit_text_active) : errorColour);
        } else {
            binding.telephoneCountryContainer.setStrokeColor(binding.telephone.getCurrentTextColor() != errorColour ? 0 : errorColour);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // GO submits only while confirm is enabled; otherwise returning false lets the default
            // editor handling run.
            if(binding.telephoneConfirm.isEnabled()) {
                confirmTelephoneNumber();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each spinner item is a Map.Entry whose value is the dial code; its key is the code that
        // getCountryCode passes to getCountryID.
        binding.intDialCode.setText(
                ((Map.Entry<String, String>) parent.getSelectedItem()).getValue()
        );
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.telephone_confirm:
                confirmTelephoneNumber();
                break;
            case R.id.country_caret:
                // The caret forwards a click to the spinner, so it opens the same list.
                binding.country.performClick();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.telephone, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS e) {
        if (presentationController.getInsets() != null) {
            binding.telephoneBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        handleEventInset(null);
        //Setting Listeners, textWatcher
        defaultEditTextColour = binding.telephone.getTextColors().getDefaultColor();
        errorColour = ContextCompat.getColor(getContext(), R.color.red);

        binding.telephone.setOnFocusChangeListener(this);
        binding.telephone.addTextChangedListener(textWatcher);
        binding.telephone.setOnEditorActionListener(this);

        //Setting Country Code Spinner
        CountryDialCodesAdapter adapter = new CountryDialCodesAdapter(getContext(), settingsController.getApplicableCountryCodes());
        binding.country.setAdapter(adapter);
        binding.country.setSelection(adapter.getSelectedPosition());
        // The dial code is filled from the initial selection right away instead of waiting for
        // onItemSelected, whose listener is attached only afterwards.
        binding.intDialCode.setText(((Map.Entry<String, String>) binding.country.getSelectedItem()).getValue());

        binding.country.setOnItemSelectedListener(this);
        binding.countryCaret.setOnClickListener(this);

        // Uses absolute x-offsets from -6 to 6 pixels with no vertical movement.
        // CycleInterpolator(3) swings it three times within the 500 ms.
        animErrorShake=new TranslateAnimation(0,-6,0,6,0,0,0,0);
        animErrorShake.setDuration(500);
        animErrorShake.setInterpolator(new CycleInterpolator(3));

        //Setting Color and Attaching Click Listener on the button
        binding.telephoneConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.telephoneConfirm.setOnClickListener(this);
        binding.telephoneConfirm.setSelected(true);
        // Stays disabled until the watcher sees text.
        binding.telephoneConfirm.setEnabled(false);

        //Setup Action Bar
        //Method: back
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    private void confirmTelephoneNumber() {
        if (Utility.isTelephoneNumber(binding.telephone.getText())) {

            Utility.hideKeyboard(mRootView);

            TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

            Bundle parameters = getParameters();
            // oldTelephone stays null until a number has passed server validation, so the first
            // confirm always goes to the server.
            String oldTelephone = null;
            if(parameters.containsKey(PARAM_TELEPHONE)) {
                oldTelephone = parameters.getString(PARAM_TELEPHONE);
            }
            // The country id is stored on every confirm, even when the number then goes to the
            // server and is rejected.
            parameters.putString(PARAM_COUNTRY_CODE, getCountryCode());

            String newTelephone = getTelephone();

            // Check if the telephone number has been changed
            if (!newTelephone.equals(oldTelephone)) {
                // Validate request on telephone number
                profileController.validateTelephone(newTelephone);
            } else {
                // An unchanged number has already been checked. With no validation or email
                // validation there is no SMS code to enter, so the name screen follows.
                if (validationMethod.isNone() || validationMethod.isEmail()) {
                    // No need to show the code or validate, we can carry on
                    presentationController.showNameFragment(parameters);
                } else {
                    presentationController.showValidationCodeFragment(parameters);
                }
            }
        } else {
            presentationController.showFallDownToast(R.string.error_telephone, R.string.error_check_and_try_again);
            int colour = ContextCompat.getColor(getContext(), R.color.red);
            binding.telephone.setTextColor(colour);
            binding.telephoneCountryContainer.setStrokeColor(colour);
            binding.telephoneCountryContainer.startAnimation(animErrorShake);
        }
    }

    @Override
    public void onBackKeyPressed() {
        super.onBackKeyPressed();
        Utility.hideKeyboard(mRootView);
    }

    private String getCountryCode() {
        // Maps the selected entry's key through getCountryID, and that result is what goes into
        // the Bundle.
        String countryCode = ((Map.Entry<String, String>) binding.country.getSelectedItem()).getKey();
        String iso2 = settingsController.getCountryID(countryCode);
        return iso2;
    }

    private String getTelephone() {
        // Prepends the selected dial code and strips every leading zero from the typed number, so
        // "+1" and "0055501" give "+155501".
        return String.format("%s%s", ((Map.Entry<String, String>) binding.country.getSelectedItem()).getValue(), binding.telephone.getText().toString().replaceAll("^0+", ""));
    }

    // PARSE THE RESULTS OF TELEPHONE VALIDATION

    @Subscribe
    public void handleValidateTelephone(EVENT_VALIDATE_TELEPHONE validateTelephoneValidateEvent) {
        // A payload.content of false means the number is free; a non-null payload with true
        // content means it is taken; a null payload is treated as a failed request.
        if (validateTelephoneValidateEvent.payload != null
                && !validateTelephoneValidateEvent.payload.content) {
            // Telephone number is all good, continue.
            TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();

            Bundle parameters = getParameters();
            // getTelephone is recomputed here, so the stored number uses whatever dial code is
            // selected when the response arrives.
            parameters.putString(PARAM_TELEPHONE, getTelephone());

            if (validationMethod.isNone() || validationMethod.isEmail()) {
                // No need to show the code or validate, we can carry on
                presentationController.showNameFragment(parameters);
            } else {
                // Null under codeTimeout replaces any value left from an earlier pass before the
                // SMS code screen opens.
                parameters.putSerializable("codeTimeout", null);
                presentationController.showValidationCodeFragment(parameters);
            }
        } else if (validateTelephoneValidateEvent.payload != null) {
            // We are here because the user exists
            presentationController.showFallDownToast(R.string.error_telephone_unique, R.string.error_check_and_try_again);
            // Applies the same red styling and shake as a badly formatted number, so the watcher
            // clears it on the next edit.
            int colour = ContextCompat.getColor(getContext(), R.color.red);
            binding.telephone.setTextColor(colour);
            binding.telephoneCountryContainer.setStrokeColor(colour);
            binding.telephoneCountryContainer.startAnimation(animErrorShake);
        } else {
            // Request Failed -> Error, show the message
            presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
        }
    }
}

/*
 * Collects card and optional billing details into a CustomCreditCardData and submits it with
 * profileController.sendSaveCreditCard. The reply comes back as event-bus events. setupFields
 * shows each optional group according to the settings list, and the country spinner's selection
 * then shows or hides the state field through onItemSelected. addCard copies only fields whose
 * containers are visible, so the visibility set in those two methods decides what is sent. On
 * success the screen navigates onward, and on failure the first server message goes to the base
 * error handler.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveCreditCardResult;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.CustomCreditCardData;
import com.ralvirex.premiumapp3.ui.adapters.CountryFlagAdapter;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AddSageCardFragment extends AddCardFragment {

    private static final String FRAGMENT_TAG = AddSageCardFragment.class.getSimpleName();

    public static void show(final PresentationController presentationController, final Bundle bundle) {
        presentationController.show(new AddSageCardFragment(), FRAGMENT_TAG, bundle);
    }

    @Override
    protected void setupFields() {
        final List<Utility.CreditCardFields> customCreditCardOptionalFields = settingsController.getCustomCreditCardOptionalFields();

        // The optional container is always hidden. Each optional field group below is shown or
        // hidden on its own.
        binding.optionalContainer.setVisibility(View.GONE);

        // POSTCODE, COUNTRY, NAME and ADDRESS in the settings list each switch on one group.
        // Groups not listed are set to GONE.
        if (customCreditCardOptionalFields.contains(Utility.CreditCardFields.POSTCODE)) {
            binding.postcodeContainer.setVisibility(View.VISIBLE);
        } else {
            binding.postcodeContainer.setVisibility(View.GONE);
        }

        if (customCreditCardOptionalFields.contains(Utility.CreditCardFields.COUNTRY)) {
            binding.countryContainer.setVisibility(View.VISIBLE);
        } else {
            binding.countryContainer.setVisibility(View.GONE);
        }

        if (customCreditCardOptionalFields.contains(Utility.CreditCardFields.NAME)) {
            binding.firstNameContainer.setVisibility(View.VISIBLE);
            binding.lastNameContainer.setVisibility(View.VISIBLE);
        } else {
            binding.firstNameContainer.setVisibility(View.GONE);
            binding.lastNameContainer.setVisibility(View.GONE);
        }

        if (customCreditCardOptionalFields.contains(Utility.CreditCardFields.ADDRESS)) {
            binding.firstAddressContainer.setVisibility(View.VISIBLE);
            binding.secondAddressContainer.setVisibility(View.VISIBLE);
            binding.cityContainer.setVisibility(View.VISIBLE);
        } else {
            binding.firstAddressContainer.setVisibility(View.GONE);
            binding.secondAddressContainer.setVisibility(View.GONE);
            binding.cityContainer.setVisibility(View.GONE);
        }

        // Depends on the country visibility set just above. The spinner is wired up only when the
        // country group is shown.
        if (binding.countryContainer.getVisibility() == View.VISIBLE) {
            // Country support
            binding.state.setVisibility(View.VISIBLE);
            final String[] countryCodes = settingsController.getApplicableCountryCodes();

            final CountryFlagAdapter countryFlagAdapter = new CountryFlagAdapter(getContext(), countryCodes, true);
            binding.country.setAdapter(countryFlagAdapter);
            binding.country.setOnItemSelectedListener(this);
            binding.country.setSelection(countryFlagAdapter.getSelectedPosition());
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long l) {
        // Lets the base class handle the selection first, then adjusts the state field for the
        // chosen country.
        super.onItemSelected(adapterView, view, position, l);
        //noinspection unchecked
        final String countryCode = ((Map.Entry<String, String>)adapterView.getSelectedItem()).getKey();
        // Show the state field if country is US
        if (countryCode.equals("US")) {
            binding.stateContainer.setVisibility(View.VISIBLE);
            decideDoneButton();
        } else {
            binding.stateContainer.setVisibility(View.GONE);
            binding.state.setError(null);
            binding.state.setText("");
            decideDoneButton();
        }
    }

    @Override
    protected void addCard() {
        final String cardNumber = binding.cardNumber.getText().toString();
        final String cardNumberWithoutLetters = cardNumber.replaceAll("[^0-9]", "");
        // The expiry is reduced to digits, so "12/27" becomes "1227". The month is its first two
        // digits, and the remaining digits are the year.
        final String expirationDateWithoutPunctuation = binding.expiryDate.getText().toString().replaceAll("[^0-9]", "");
        final String expirationMonth = expirationDateWithoutPunctuation.substring(0, 2);
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR); // Get the place where the 2 digit year will be placed when we create the 4 digit year
        // Subtracting the current year's last two digits gives the century base, and the entered
        // two-digit year is added to it. For example, a base of 2000 plus 27 gives 2027.
        final String expirationYear = String.valueOf(Integer.parseInt(expirationDateWithoutPunctuation.substring(2)) + currentYear - (currentYear % 100)); // Converted a 2 digit year to 4

        final String cv2 = binding.cvv.getText().toString();

        final String postcode = binding.postcode.getText().toString();

        final String countryCode;
        if (binding.country.getVisibility() == View.VISIBLE) {
            //noinspection unchecked
            countryCode = ((Map.Entry<String, String>)binding.country.getSelectedItem()).getKey();
        } else {
            // With no country spinner shown, the device's default locale country is sent.
            countryCode = Locale.getDefault().getCountry();
        }

        // A null country becomes "" so the "US" check below cannot throw.
        final String code = countryCode != null ? countryCode : "";

        final CustomCreditCardData customCreditCardData = new CustomCreditCardData();

        customCreditCardData.creditCardNumber = cardNumberWithoutLetters;
        // The card type code comes from the base class's card number validation result.
        customCreditCardData.creditCardTypeName = Utility.getCustomCreditCardTypeCode(mCardNumberValidation);
        customCreditCardData.expirationMonth = expirationMonth;
        customCreditCardData.expirationYear = expirationYear;
        customCreditCardData.cvcCode = cv2;
        // Fields in hidden groups are never copied, so they stay unset on the data object.
        if (binding.postcodeContainer.getVisibility() == View.VISIBLE) {
            customCreditCardData.postcode = postcode;
        }
        if (binding.firstNameContainer.getVisibility() == View.VISIBLE) {
            customCreditCardData.firstName = binding.firstName.getText().toString().trim();
            customCreditCardData.lastName = binding.lastName.getText().toString().trim();
        }
        if (binding.firstAddressContainer.getVisibility() == View.VISIBLE) {
            customCreditCardData.address1 = binding.firstAddress.getText().toString();
            customCreditCardData.address2 = binding.secondAddress.getText().toString();
            customCreditCardData.city = binding.city.getText().toString();
        }
        customCreditCardData.country = code;
        // State is sent only for "US", matching the rule in onItemSelected that shows the state
        // field.
        if (customCreditCardData.country.equals("US")) {
            customCreditCardData.state = binding.state.getText().toString();
        }

        // Shows progress, then sends the save request. The result arrives later through the
        // subscribed handlers below.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        profileController.sendSaveCreditCard(customCreditCardData);
    }

    @Subscribe
    public void handleSaveCreditCardResponse(final EVENT_SAVE_CREDIT_CARD_RESPONSE responseEvent) {
        final Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("isSuccessful", true);
        presentationController.hideKeyboard(mRootView);
        final boolean isRegistering = getParameters().getBoolean("IS_REGISTERING");
        eventMap.put("isRegistering", isRegistering);
        if (isRegistering) {
            presentationController.showProfileImageFragment();
        } else {
            presentationController.popBackStack();
        }
        Bugsee.event("connectionSaveCreditCard", eventMap);
    }

    @Subscribe
    public void handleSaveCreditCardError(final EVENT_SAVE_CREDIT_CARD_ERROR errorEvent) {
        final SaveCreditCardResult receipt = errorEvent.getContent();
        // Passes the details of the first server message when the content, its info and a
        // non-empty message list are all present. Otherwise it passes null.
        onSaveCreditCardError(((receipt != null) && (receipt.info != null) && (receipt.info.messages != null) && (receipt.info.messages.size() > 0)) ? receipt.info.messages.get(0).details : null);
    }
}

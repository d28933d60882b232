/*
 * Registers a payment card through the Judo API service and hands the outcome to the profile
 * controller. setupFields hides the name and address fields and shows postcode and country only
 * when the Judo instance has AVS enabled. addCard builds a RegisterCardRequest from the form and
 * profile data, shows the progress screen, and subscribes on an IO thread with results delivered
 * on the main thread to judoResponse or judoError. Both dismiss the progress screen and call the
 * profile controller. Event-bus events for the follow-up token save then either navigate onward or
 * report the error through the base class.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.view.View;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.CountryFlagAdapter;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.judopay.Judo;
import com.judopay.JudoApiService;
import com.judopay.model.Address;
import com.judopay.model.Card;
import com.judopay.model.Country;
import com.judopay.model.Receipt;
import com.judopay.model.RegisterCardRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.HttpException;

public class AddJudoCardFragment extends AddCardFragment {

    private static final String FRAGMENT_TAG = AddJudoCardFragment.class.getSimpleName();

    /**
     * Holds the in-flight registration call. onStop clears it, which disposes the call but keeps
     * the container usable for later addCard calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void show(final PresentationController presentationController, final Bundle bundle) {
        presentationController.show(new AddJudoCardFragment(), FRAGMENT_TAG, bundle);
    }

    /**
     * Maps a two-letter ISO country code to the Judo Country code used in the AVS address. For
     * example, Locale.UK gives "GB", which maps to UNITED_KINGDOM. Any code other than GB, US or
     * CA, including the empty string, maps to OTHER.
     */
    private static int codeFromCountry(final String countryCode) {
        if (Locale.UK.getCountry().equals(countryCode)) {
            return Country.UNITED_KINGDOM.getCountryCode();
        } else if (Locale.US.getCountry().equals(countryCode)) {
            return Country.UNITED_STATES.getCountryCode();
        } else if (Locale.CANADA.getCountry().equals(countryCode)) {
            return Country.CANADA.getCountryCode();
        } else {
            return Country.OTHER.getCountryCode();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup and initialises the Judo state that setupFields and
        // addCard later read through getJudo.
        profileController.judoPayInitialise();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A registration dropped at onStop left the progress screen up; its dismiss at that time
        // reached no one, as the activity had stopped listening.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing disposes a registration still in flight. Its doOnDispose then posts a progress
        // dismiss.
        disposables.clear();
    }

    @Override
    protected void setupFields() {
        final Judo judo = profileController.getJudo();

        // Hide some fields
        binding.firstNameContainer.setVisibility(View.GONE);
        binding.lastNameContainer.setVisibility(View.GONE);
        binding.firstAddressContainer.setVisibility(View.GONE);
        binding.secondAddressContainer.setVisibility(View.GONE);
        binding.cityContainer.setVisibility(View.GONE);
        binding.stateContainer.setVisibility(View.GONE);

        // Judo may require Postcode and Country
        binding.postcodeContainer.setVisibility(judo.isAvsEnabled() ? View.VISIBLE : View.GONE);
        binding.countryContainer.setVisibility(judo.isAvsEnabled() ? View.VISIBLE : View.GONE);
        if (judo.isAvsEnabled()) {
            // Only the map's values reach the adapter as country codes. The keys are not used
            // here.
            final Map<String, String> countryCodeMap = settingsController.getCreditCardCountries();
            final String[] countryCodes = new String[countryCodeMap.size()];
            countryCodeMap.values().toArray(countryCodes);
            final CountryFlagAdapter countryFlagAdapter = new CountryFlagAdapter(getContext(), countryCodes, true);
            binding.country.setAdapter(countryFlagAdapter);
            binding.country.setOnItemSelectedListener(this);
            // Preselects the adapter's chosen position. The spinner reports selections back to
            // this fragment as its listener.
            binding.country.setSelection(countryFlagAdapter.getSelectedPosition());
        }
    }

    @Override
    protected void addCard() {
        final String cardNumber = binding.cardNumber.getText().toString();
        // Strips everything but digits, so "4111 1111" becomes "41111111" before it goes into the
        // request.
        final String cardNumberWithoutLetters = cardNumber.replaceAll("[^0-9]", "");
        final String cv2 = binding.cvv.getText().toString();
        // This Card is used only to ask whether the card type needs a start date and issue number.
        final Card card = new Card.Builder().setCardNumber(binding.cardNumber.getText().toString()).build();

        final Judo judo = profileController.getJudo();
        final JudoApiService judoApiService = judo.getApiService(getContext());
        final RegisterCardRequest.Builder builder = new RegisterCardRequest.Builder()
                .setJudoId(judo.getJudoId())
                .setCardNumber(cardNumberWithoutLetters)
                .setExpiryDate(binding.expiryDate.getText().toString())
                .setCv2(cv2)
                .setMetaData(judo.getMetaDataMap())
                .setEmailAddress(profileController.getUserName())
                .setMobileNumber(profileController.getTelephone())
                .setConsumerReference(profileController.getUserName());

        // Add Start Date
        if (card.startDateAndIssueNumberRequired()) {
            builder.setStartDate(binding.startDate.getText().toString());
            builder.setIssueNumber(binding.issue.getText().toString());
        }

        // Add payment reference
        if ((judo.getPaymentReference() != null) && (judo.getPaymentReference().length() > 0)) {
            builder.setPaymentReference(judo.getPaymentReference());
        }

        // Add payment currency
        if ((judo.getCurrency() != null) && (judo.getCurrency().length() > 0)) {
            builder.setCurrency(judo.getCurrency());
        }

        if (judo.isAvsEnabled()) {
            final String postCode = binding.postcode.getText().toString();

            final String countryCode;
            // When the spinner is hidden, the device's default locale country is used instead of a
            // selection.
            if (binding.country.getVisibility() == View.VISIBLE) {
                //noinspection unchecked
                countryCode = ((Map.Entry<String, String>)binding.country.getSelectedItem()).getKey();
            } else {
                countryCode = Locale.getDefault().getCountry();
            }

            // A null country becomes "", which codeFromCountry turns into Country.OTHER.
            final String code = countryCode != null ? countryCode : "";

            // Set address if avs is enabled, postcode and country code
            builder.setCardAddress(new Address.Builder()
                                           .setPostCode(postCode)
                                           .setCountryCode(codeFromCountry(code))
                                           .build());
        } else if (judo.getAddress() != null) {
            // Add address if provided
            builder.setCardAddress(judo.getAddress());
        }

        // Shown before subscribing. judoResponse, judoError and disposal each dismiss it again.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);

        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread) lets
        // the consumers update the UI. doOnDispose fires only when the subscription is disposed,
        // as in onStop, and not after a normal success or error.
        disposables.add(judoApiService.registerCard(builder.build())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnDispose(() -> presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS))
                                .subscribe(judoResponse(), judoError()));
    }

    private Consumer<Receipt> judoResponse() {
        // A receipt that reports success is passed on for saving by token. Any other receipt is
        // treated as a decline.
        return receipt -> {
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
            if (receipt.isSuccess()) {
                profileController.sendSaveJudoPayCreditCardUsingToken(receipt);
            } else {
                profileController.handleJudoPayCreditCardDeclined();
            }
        };
    }

    /**
     * An HttpException passes its error explanation to handleJudoPayCreditCardError; any other
     * throwable passes the default error text.
     */
    private Consumer<Throwable> judoError() {
        return throwable -> {
            // Dismisses the progress screen first, so it closes on every failure path.
            presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
            if (throwable instanceof HttpException) {
                // An HTTP error body may carry a Judo receipt whose error explanation is shown to
                // the user.
                final ResponseBody errorResponse = ((HttpException)throwable).response().errorBody();
                Receipt receipt;
                try {
                    // A missing body or JSON that Gson cannot parse both leave receipt null and
                    // fall back to the default text.
                    receipt = (errorResponse != null) ? new Gson().fromJson(errorResponse.charStream(), Receipt.class) : null;
                } catch (final JsonParseException e) {
                    receipt = null;
                }
                // A receipt with a null or empty explanation also uses the default error string.
                final boolean hasErrorExplanation = (receipt != null) && (!Utility.isNullOrEmpty(receipt.getErrorExplanation()));
                profileController.handleJudoPayCreditCardError(hasErrorExplanation ? receipt.getErrorExplanation() : getString(R.string.credit_card_error_default_text));
            } else {
                profileController.handleJudoPayCreditCardError(getString(R.string.credit_card_error_default_text));
            }
        };
    }

    @Subscribe
    public void handleSaveCreditCardJudoSuccess(final EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS successEvent) {
        presentationController.hideKeyboard(mRootView);
        final Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("isSuccessful", true);

        final boolean isRegistering = getParameters().getBoolean("IS_REGISTERING");
        eventMap.put("isRegistering", isRegistering);
        if (isRegistering) {
            presentationController.showProfileImageFragment();
        } else {
            presentationController.popBackStack();
        }
        Bugsee.event("connectionSaveJudoPayCreditCardUsingToken", eventMap);
    }

    @Subscribe
    public void handleSaveCreditCardJudoError(final EVENT_SAVE_JUDOPAY_CREDIT_CARD_ERROR errorEvent) {
        onSaveCreditCardError(null);
    }
}

package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddCardBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Calendar;
import java.util.EnumSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * The add card screen of every card provider, opened through
 * PresentationController.showAddCardFragment. It checks the fields as they are typed and enables
 * the done button only when they are valid. Subclasses show the fields their provider needs
 * (setupFields) and send the card (addCard).
 */
public abstract class AddCardFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    protected AddCardBinding binding;

    /**
     * The flags Utility.luhnCheck gives for the digits of the card number field.
     */
    protected EnumSet<Utility.CreditCardTypes> mCardNumberValidation = EnumSet.noneOf(Utility.CreditCardTypes.class);

    /**
     * Shows the fields the provider needs and wires the country picker.
     */
    protected abstract void setupFields();

    /**
     * Sends the card; run by the done button.
     */
    protected abstract void addCard();

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.cardBackground,
                R.id.cardTitle,
                R.id.cardDetails,
                R.id.cardConfirmContainer
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_card, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        if (presentationController.getInsets() != null) {
            binding.cardBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handleEventInset(null);

        // During sign-up the account exists by now, so there is no way back, only skip.
        final boolean isRegistering = getParameters().getBoolean("IS_REGISTERING");
        new EVENT_SET_ACTION_BAR_TITLE(isRegistering ? EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE : EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        binding.cardSkip.setVisibility(isRegistering ? View.VISIBLE : View.GONE);
        binding.cardSkip.setOnClickListener(v -> {
            Utility.hideKeyboard(mRootView);
            presentationController.showProfileImageFragment();
        });

        binding.addCardConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.addCardConfirm.setSelected(true);
        binding.addCardConfirm.setOnClickListener(v -> {
            Utility.hideKeyboard(mRootView);
            addCard();
        });

        if (savedInstanceState == null) {
            // prefill the names given during sign-up
            binding.firstName.setText(getParameters().getString(NameFragment.PARAM_FIRST_NAME));
            binding.lastName.setText(getParameters().getString(NameFragment.PARAM_LAST_NAME));
        }

        binding.cardNumber.addTextChangedListener(cardNumberWatcher);
        binding.expiryDate.addTextChangedListener(expiryDateWatcher);
        for (TextView field : new TextView[]{binding.cvv, binding.firstName, binding.lastName, binding.firstAddress,
                binding.city, binding.postcode, binding.state}) {
            field.addTextChangedListener(fieldWatcher);
        }
    }

    /**
     * Runs after the subclass's onViewCreated (AddJudoCardFragment sets Judo up there) and before
     * the views get their saved state back, so a restored country choice is kept.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State is asked only for the US; AddSageCardFragment shows it when the US is picked.
        binding.stateContainer.setVisibility(View.GONE);
        setupFields();
        // The subclasses read the picker's own visibility to know whether a country was picked.
        binding.country.setVisibility(binding.countryContainer.getVisibility());
        decideDoneButton();
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            if (getParameters().getBoolean("IS_REGISTERING")) {
                getActivity().moveTaskToBack(true);
            } else {
                Utility.hideKeyboard(mRootView);
                super.onBackKeyPressed();
            }
        }
    }

    /**
     * A country change needs nothing here; AddSageCardFragment adds the US state field.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Enables the done button only when the card number is valid and of an accepted type, the
     * expiry and CV2 are valid, and every shown name, address, postcode and state field is
     * filled. The second address line may stay empty.
     */
    protected void decideDoneButton() {
        binding.addCardConfirm.setEnabled(mCardNumberValidation.contains(Utility.CreditCardTypes.VALID)
                && isCardTypeAccepted()
                && isExpiryDateValid()
                && binding.cvv.length() == (mCardNumberValidation.contains(Utility.CreditCardTypes.AMERICAN_EXPRESS) ? 4 : 3)
                && isFilled(binding.firstNameContainer, binding.firstName)
                && isFilled(binding.lastNameContainer, binding.lastName)
                && isFilled(binding.firstAddressContainer, binding.firstAddress)
                && isFilled(binding.cityContainer, binding.city)
                && isFilled(binding.postcodeContainer, binding.postcode)
                && isFilled(binding.stateContainer, binding.state));
    }

    /**
     * The card was not saved. details is the provider's reason, or null for the default text.
     */
    protected void onSaveCreditCardError(String details) {
        presentationController.showFallDownToast(getString(R.string.credit_card_error_title),
                details != null ? details : getString(R.string.credit_card_error_default_text));
    }

    // Only the Custom provider limits the card types, to its CustomCreditCardTypes setting.
    private boolean isCardTypeAccepted() {
        return settingsController.getCreditCardProvider() != Utility.CreditCardProvider.Custom
                || settingsController.getValidCreditCardTypes().containsAll(mCardNumberValidation);
    }

    // MM then YY: a month from 01 to 12, not before the current one. The year is put in the
    // current century, as AddSageCardFragment does.
    private boolean isExpiryDateValid() {
        final String expiry = Utility.getCreditCardLastFour(binding.expiryDate.getText().toString());
        if (expiry.length() != 4) {
            return false;
        }
        final int month = Integer.parseInt(expiry.substring(0, 2));
        final Calendar now = Calendar.getInstance();
        final int year = Integer.parseInt(expiry.substring(2)) + now.get(Calendar.YEAR) - (now.get(Calendar.YEAR) % 100);
        return month >= 1 && month <= 12
                && year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    private static boolean isFilled(View container, TextView field) {
        return container.getVisibility() != View.VISIBLE || field.getText().toString().trim().length() > 0;
    }

    private final TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            decideDoneButton();
        }
    };

    // Shows the number in groups of four and keeps mCardNumberValidation in step with it.
    private final TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            final String digits = Utility.getCreditCardLastFour(s.toString());
            final String formatted = digits.replaceAll("(\\d{4})(?=\\d)", "$1 ");
            if (!formatted.contentEquals(s)) {
                // Comes back here with the formatted text.
                s.replace(0, s.length(), formatted);
                return;
            }
            mCardNumberValidation = Utility.luhnCheck(digits);
            // A whole number of a type the settings do not accept gets the settings' message.
            binding.cardNumber.setError(mCardNumberValidation.contains(Utility.CreditCardTypes.VALID) && !isCardTypeAccepted()
                    ? settingsController.getCustomerUnsupportedCreditCardTypeMessage() : null);
            decideDoneButton();
        }
    };

    // Shows the expiry as MM/YY, the form Judo takes and AddSageCardFragment splits.
    private final TextWatcher expiryDateWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String digits = Utility.getCreditCardLastFour(s.toString());
            if (digits.length() > 4) {
                digits = digits.substring(0, 4);
            }
            final String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
            if (!formatted.contentEquals(s)) {
                s.replace(0, s.length(), formatted);
                return;
            }
            decideDoneButton();
        }
    };
}

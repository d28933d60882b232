/*
 * Shows the terms and privacy agreement step of sign-up and sends the registration request once
 * both are accepted. Two switches drive onCheckedChanged, which greys or darkens each section's
 * text and enables the confirm card only while both are on. The underlined titles open the terms
 * and privacy URLs in a custom tab. confirmContract builds the request from values that earlier
 * steps put into the parameters Bundle and shows a waiting screen. handleRegisterResponse
 * dismisses that screen and either moves on to adding a card or shows an error toast.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SignUpContractBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class SignUpContractFragment extends BaseFragment implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Tag passed with each new instance to PresentationController.show, taken from the class name.
     */
    private static final String FRAGMENT_TAG = SignUpContractFragment.class.getSimpleName();

    private SignUpContractBinding binding;

    public static void show(PresentationController presentationController, Bundle parameters) {
        presentationController.show(new SignUpContractFragment(), FRAGMENT_TAG, parameters);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.contractBackground,
                R.id.contractTitle,
                R.id.contractDescription,
                R.id.tos_layout,
                R.id.privacy_layout,
                R.id.contractConfirm);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The colour follows the new state of whichever switch changed: darkText when on,
        // darkTextDisabled when off. The branches below decide which title and description receive
        // it.
        int colour = ContextCompat.getColor(getContext(), isChecked ? R.color.darkText : R.color.darkTextDisabled);
        if (binding.tosSwitch == buttonView) {
            binding.tosTitle.setTextColor(colour);
            binding.tosDescription.setTextColor(colour);
        } else if (binding.privacySwitch == buttonView) {
            binding.privacyTitle.setTextColor(colour);
            binding.privacyDescription.setTextColor(colour);
        }

        // Both switches are read again rather than relying on isChecked alone, so turning one off
        // disables confirm even while the other stays on. With terms on and privacy off, the card
        // stays disabled.
        if (binding.tosSwitch.isChecked() && binding.privacySwitch.isChecked()) {
            binding.contractConfirm.setEnabled(true);
        } else {
            binding.contractConfirm.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, including clicks on the link titles.
        Utility.hideKeyboard(mRootView);
        switch (v.getId()) {
            case R.id.tos_title:
                presentationController.showCustomTab(settingsController.getTermsURL());
                break;
            case R.id.privacy_title:
                presentationController.showCustomTab(settingsController.getPrivacyURL());
                break;
            case R.id.contractConfirm:
                confirmContract();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_up_contract, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS e) {
        // Insets can be null before the window reports them; in that case the root keeps its
        // layout padding. When they are present, only the top system inset is applied.
        if (presentationController.getInsets() != null) {
            mRootView.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Called directly with null so the top padding is applied as soon as the view is built,
        // not only when an insets event arrives; the argument is never read.
        handleEventInset(null);
        binding.tosSwitch.setOnCheckedChangeListener(this);
        binding.privacySwitch.setOnCheckedChangeListener(this);

        final TextView[] links = {
                binding.tosTitle,
                binding.privacyTitle
        };
        Spannable spannableLink;
        ForegroundColorSpan colourSpan;
        for (TextView label : links) {
            spannableLink = new SpannableString(label.getText());
            // Each title's text must already carry an UnderlineSpan, because the first one found
            // is taken and text without one would make index 0 out of range. The colour span
            // covers exactly that underlined range, so only the link part turns darkText.
            UnderlineSpan underlineSpan = spannableLink.getSpans(0, spannableLink.length(), UnderlineSpan.class)[0];
            colourSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.darkText));
            spannableLink.setSpan(colourSpan,
                    spannableLink.getSpanStart(underlineSpan),
                    spannableLink.getSpanEnd(underlineSpan),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(spannableLink);
        }
        binding.tosTitle.setOnClickListener(this);
        binding.privacyTitle.setOnClickListener(this);

        binding.contractConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.contractConfirm.setOnClickListener(this);
        binding.contractConfirm.setSelected(true);
        // The confirm card starts disabled; onCheckedChanged is the only place in this class that
        // enables it.
        binding.contractConfirm.setEnabled(false);

        if (settingsController.getValidationMethod().isEmail()) {
            // Method: none
            new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);
        } else {
            // Method: back
            new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        }
    }

    @Override
    public void onBackKeyPressed() {
        // With email validation the back key is swallowed, so the user cannot step back from this
        // screen; for every other method it falls through to the base handling.
        if (!settingsController.getValidationMethod().isEmail()) {
            super.onBackKeyPressed();
        }
    }

    private void confirmContract() {
        // Joins first and last name with one space, so "Ana" and "Ruiz" give "Ana Ruiz"; a missing
        // key is formatted as the text null.
        String fullName = String.format("%s %s", getParameters().getString("firstName"), getParameters().getString("lastName"));
        profileController.sendRegisterRequest(
                fullName,
                getParameters().getString(SignUpCredentialsFragment.PARAM_EMAIL),
                getParameters().getString(SignUpCredentialsFragment.PARAM_PASSWORD),
                getParameters().getString(SignUpCredentialsFragment.PARAM_PASSWORD_HASHED),
                getParameters().getString(TelephoneFragment.PARAM_TELEPHONE),
                getParameters().getString(TelephoneFragment.PARAM_COUNTRY_CODE),
                getParameters().getString("validationToken"));
        // The waiting screen is shown after the request is sent and stays up until
        // handleRegisterResponse dismisses it.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
    }

    @Subscribe
    public void handleRegisterResponse(EVENT_REGISTER_RESPONSE response) {
        // Dismissed first, so the waiting screen goes away on success and on every failure path
        // alike.
        presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        if (response.isSuccess()) {
            // Show the add card fragment
            presentationController.showAddCardFragment(getParameters(), true);
        } else {
            if(response.getErrorDetails() != null) {
                String details = response.getErrorDetails();
                // Two exact server messages, compared ignoring case, are replaced by localized
                // strings; any other detail text is shown as received.
                if (details.equalsIgnoreCase("Email already in use")) {
                    details = getString(R.string.email_in_use);
                } else if (details.equalsIgnoreCase("Phone number already registered")) {
                    details = getString(R.string.phone_in_use);
                }
                presentationController.showFallDownToast(details, getString(R.string.error_check_and_try_again));
            } else {
                // When there are no details at all, a generic unexpected-error message is shown
                // instead.
                presentationController.showFallDownToast(R.string.event_registration_failed_unexpected_error, R.string.error_check_and_try_again);
            }


        }
    }
}

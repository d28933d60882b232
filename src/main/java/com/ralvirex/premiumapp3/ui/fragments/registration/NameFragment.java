/*
 * Collects a first and last name during registration, checks both against a pattern and forwards
 * them in the fragment's parameter bundle to the sign-up credentials screen. textWatcher gates the
 * confirm button by raw length only, and confirmName does the real check on trimmed text, flagging
 * whichever name fails. The validation method from settingsController decides both the action bar
 * mode and what the back key does, with the same rule in onViewCreated and onBackKeyPressed. Names
 * already in the parameters prefill the fields on first creation.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.NameBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class NameFragment extends BaseFragment implements TextView.OnEditorActionListener {

    /**
     * Keys shared with whoever builds this screen's bundle; confirmName writes the trimmed names
     * back under the same keys.
     */
    static final String PARAM_FIRST_NAME = "firstName";
    static final String PARAM_LAST_NAME = "lastName";

    private static final String FRAGMENT_TAG = NameFragment.class.getSimpleName();

    /**
     * Compiled in onViewCreated, so confirmName depends on the view having been created; the
     * confirm button and editor action that call it are wired there too.
     */
    private Pattern nameChecker;

    private NameBinding binding;

    public static void show(PresentationController presentationController, Bundle bundle) {
        presentationController.show(new NameFragment(), FRAGMENT_TAG, bundle);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.nameBackground,
                R.id.nameTitle,
                R.id.nameDescription,
                R.id.nameFirstName,
                R.id.nameLastName,
                R.id.nameConfirm
        );
    }

    /**
     * Set on the last name field. GO acts like the confirm button only while that button is
     * enabled, and otherwise returns false so the action is not consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO
                && binding.nameConfirm.isEnabled()) {
            confirmName();
            return true;
        }
        return false;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            presentationController.hideFallDownToast(true);
            // Length here counts raw text, so "a " (two characters) enables the button, yet
            // confirmName trims it to "a", which fails the pattern and shows the name error.
            if (binding.nameFirstName.getLength() <= 1 || binding.nameLastName.getLength() <= 1) {
                binding.nameConfirm.setEnabled(false);
            } else {
                binding.nameConfirm.setEnabled(true);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.name, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        if (presentationController.getInsets() != null) {
            binding.nameBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        handleEventInset(null);

        final TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();
        // None or email validation shows a back arrow. Any other method shows no navigation, and
        // onBackKeyPressed then sends the task to the background instead of going back.
        if (validationMethod.isNone() || validationMethod.isEmail()) {
            new EVENT_SET_ACTION_BAR_TITLE((EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK));
        } else {
            new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);
        }

        // at least two characters, no digits
        nameChecker = Pattern.compile("^[^0-9]{2,}$");

        binding.nameFirstName.setCustomTextWatcher(textWatcher);
        binding.nameLastName.setCustomTextWatcher(textWatcher);
        binding.nameLastName.setCustomEditorAction(this);
        binding.nameConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.nameConfirm.setSelected(true);
        binding.nameConfirm.setOnClickListener(view1 -> confirmName());
        binding.nameConfirm.setEnabled(false);

        // Runs only on first creation, so text restored from saved state is not overwritten by the
        // parameters.
        if (savedInstanceState == null) {
            // prefill the names passed in the parameters
            String firstName, lastName;
            if (getParameters().containsKey(PARAM_FIRST_NAME)) {
                firstName = getParameters().getString(PARAM_FIRST_NAME);
                binding.nameFirstName.setText(firstName);
            }
            if (getParameters().containsKey(PARAM_LAST_NAME)) {
                lastName = getParameters().getString(PARAM_LAST_NAME);
                binding.nameLastName.setText(lastName);
            }
        }

    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            final TranslatedSettings.ValidationMethod validationMethod = settingsController.getValidationMethod();
            if (!validationMethod.isNone() && !validationMethod.isEmail()) {
                getActivity().moveTaskToBack(true);
            } else {
                Utility.hideKeyboard(mRootView);
                super.onBackKeyPressed();
            }
        }
    }

    /**
     * Hides the keyboard, trims both names and matches each against nameChecker; "Mary Ann" passes
     * and "R2" fails. When both pass, the parameter bundle itself is updated and passed on.
     * Otherwise the error toast shows, the failing field gets an empty error and the passing
     * field's error is set to null.
     */
    private void confirmName() {
        Utility.hideKeyboard(mRootView);

        String firstName = binding.nameFirstName.getText().trim();
        String lastName = binding.nameLastName.getText().trim();

        boolean firstNameGood = nameChecker.matcher(firstName).matches();
        boolean lastNameGood = nameChecker.matcher(lastName).matches();
        if (firstNameGood && lastNameGood) {
            Bundle bundle = getParameters();
            bundle.putString(PARAM_FIRST_NAME, firstName);
            bundle.putString(PARAM_LAST_NAME, lastName);
            presentationController.showSignUpCredentialsFragment(bundle);
        } else {
            presentationController.showFallDownToast(R.string.error_name, R.string.error_check_and_try_again);
            binding.nameFirstName.setError(firstNameGood ? null : "");
            binding.nameLastName.setError(lastNameGood ? null : "");
        }
    }

}

/*
 * Lets the user change their telephone number: they pick a country dial code from a spinner, type
 * the number and their password, and confirm. Confirming checks the number's format, checks that
 * it differs from the stored one and compares the MD5 of the typed password with the auto-login
 * password. It then asks the profile controller whether the number is unique, or, if the number
 * equals the one already kept in the arguments, saves at once or opens the validation-code screen.
 * Answers come back through greenrobot EventBus @Subscribe handlers for validation, save success
 * and save error. When the arguments carry a validation token, onViewCreated saves the profile
 * straight away.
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
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ChangeTelephoneBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TELEPHONE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.adapters.CountryDialCodesAdapter;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click, focus, IME-action and spinner-selection listener; onViewCreated
 * wires each of these to the views in the binding.
 */
public class ChangeTelephoneFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener {

    //region Fields
    private static final String FRAGMENT_TAG = ChangeTelephoneFragment.class.getSimpleName();
    /**
     * Argument key for the country ID; handleValidateTelephone writes it and the validation-token
     * path in onViewCreated reads it.
     */
    public static final String PARAM_COUNTRY_CODE = "PARAM_COUNTRY_CODE";
    /**
     * Argument key for the full number, dial code included; it matches the literal "telephone"
     * read in onViewCreated.
     */
    public static final String PARAM_TELEPHONE = "telephone";

    /**
     * Set in onCreateView; every other method reaches views through it, so none of them may run
     * before inflation.
     */
    private ChangeTelephoneBinding binding;

    /**
     * Captured in onViewCreated before any error recolouring; the text watcher restores the field
     * to this colour on each edit.
     */
    private int defaultEditTextColour;
    /**
     * handleContainerColour compares the field's current text colour with this value to tell
     * whether the field is in an error state.
     */
    private int errorColour;
    //endregion Fields

    //region Static Methods
    public static void show(final PresentationController presentationController)
    {
        // A new instance is shown each time, tagged with the class's simple name.
        presentationController.show(new ChangeTelephoneFragment(), FRAGMENT_TAG);
    }
    //endregion Static Methods

    //region BaseFragment Method
    @Override
    public void setupAnimations() {
        // The enter set slides the title, telephone field and password down from the top and the
        // confirm button up from the bottom, each decelerating.
        final TransitionSet set = new TransitionSet();

        final Slide slideTop = new Slide(Gravity.TOP);
        slideTop.addTarget(R.id.telephoneTitle);
        slideTop.addTarget(R.id.changeTelephone);
        slideTop.addTarget(R.id.telephonePassword);
        // The start delay equals the duration, so entering views wait one full duration before
        // they move; with a 300 ms duration they would move between 300 and 600 ms.
        slideTop.setStartDelay(ANIMATION_DURATION_MS);
        slideTop.setDuration(ANIMATION_DURATION_MS);
        slideTop.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slideTop);

        final Slide slideBottom = new Slide(Gravity.BOTTOM);
        slideBottom.addTarget(R.id.change_telephone_confirm);
        slideBottom.setStartDelay(ANIMATION_DURATION_MS);
        slideBottom.setDuration(ANIMATION_DURATION_MS);
        slideBottom.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slideBottom);

        // The exit set mirrors the enter set, but with no start delay and accelerating, so views
        // leave immediately.
        final TransitionSet set2 = new TransitionSet();

        final Slide slideTop2 = new Slide(Gravity.TOP);
        slideTop2.addTarget(R.id.telephoneTitle);
        slideTop2.addTarget(R.id.changeTelephone);
        slideTop2.addTarget(R.id.telephonePassword);
        slideTop2.setDuration(ANIMATION_DURATION_MS);
        slideTop2.setInterpolator(new AccelerateInterpolator());
        set2.addTransition(slideTop2);

        final Slide slideBottom2 = new Slide(Gravity.BOTTOM);
        slideBottom2.addTarget(R.id.change_telephone_confirm);
        slideBottom2.setDuration(ANIMATION_DURATION_MS);
        slideBottom2.setInterpolator(new AccelerateInterpolator());
        set2.addTransition(slideBottom2);

        // The same set serves entering and re-entering, and set2 serves exiting and returning.
        this.setEnterTransition(set);
        this.setReenterTransition(set);
        this.setExitTransition(set2);
        this.setReturnTransition(set2);
    }
    //endregion BaseFragment Method

    //region View.OnFocusChangeListener Method
    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        // A focus change only recolours the container's stroke; the text is left as it is.
        this.handleContainerColour(hasFocus);
    }
    //endregion View.OnFocusChangeListener Method

    //region TextView.OnEditorActionListener Method
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // IME GO confirms only while the button is enabled, so the keyboard cannot bypass the text
        // watcher's input check; returning false lets default handling run.
        if (actionId == EditorInfo.IME_ACTION_GO && binding.changeTelephoneConfirm.isEnabled())
        {
            this.confirmTelephoneNumber();
            return true;
        }

        return false;
    }
    //endregion TextView.OnEditorActionListener Method

    //region AdapterView.OnItemSelectedListener Methods
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        // Spinner items are Map.Entry<String, String>; the value is the dial code shown beside the
        // field and later prefixed by getTelephone.
        binding.intDialCode.setText(((Map.Entry<String, String>)parent.getSelectedItem()).getValue());
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent)
    {
        // Do nothing
    }
    //endregion AdapterView.OnItemSelectedListener Methods

    //region BaseFragment Methods
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.change_telephone, container, false);
        // Kept because confirmTelephoneNumber and onBackKeyPressed use it to hide the keyboard and
        // post delayed work.
        mRootView = this.binding.getRoot();
        return mRootView;
    }

    /**
     * Pads the background's top by the system window inset so the content sits below the status
     * bar; the event object is never read.
     */
    @Subscribe
    public void handleEventInset(final EVENT_INSETS event)
    {
        if(this.presentationController.getInsets() != null)
        {
            this.binding.telephoneBackground.setPadding(0, this.presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Called directly with null to apply insets already known, which works because the handler
        // ignores its argument.
        this.handleEventInset(null);
        // Read before any listener is attached, so this is the untouched default colour.
        this.defaultEditTextColour = this.binding.telephone.getTextColors().getDefaultColor();
        this.errorColour = ContextCompat.getColor(this.getContext(), R.color.red);

        this.binding.telephone.setOnFocusChangeListener(this);
        this.binding.telephone.addTextChangedListener(textWatcher);
        // Both fields share one watcher, so an edit in either re-evaluates whether confirm is
        // enabled.
        this.binding.telephonePassword.setCustomTextWatcher(textWatcher);
        this.binding.telephonePassword.setCustomEditorAction(this);

        // Built from the settings' applicable country codes; the adapter supplies the initial
        // selected position.
        final CountryDialCodesAdapter adapter = new CountryDialCodesAdapter(this.getContext(), this.settingsController.getApplicableCountryCodes());

        this.binding.country.setAdapter(adapter);
        this.binding.country.setSelection(adapter.getSelectedPosition());
        // Filled in explicitly so the dial code shows before any selection callback arrives.
        this.binding.intDialCode.setText(((Map.Entry<String, String>) this.binding.country.getSelectedItem()).getValue());
        this.binding.country.setOnItemSelectedListener(this);

        // The caret's click is routed to onClick, which opens the spinner.
        this.binding.countryCaret.setOnClickListener(this);

        //Add our shake animation to the error states.
        this.animErrorShake = new TranslateAnimation(TranslateAnimation.ABSOLUTE, -6f, TranslateAnimation.ABSOLUTE, 6f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        // CycleInterpolator(3) over 500 ms gives three back-and-forth cycles, about 167 ms each,
        // between the ±6 px offsets.
        this.animErrorShake.setDuration(500);
        this.animErrorShake.setInterpolator(new CycleInterpolator(3));

        //Setup for the confirm controls.
        this.binding.changeTelephoneConfirm.setCardBackgroundColor(this.settingsController.getConfirmColourStateList());

        this.binding.changeTelephoneConfirm.setOnClickListener(this);
        this.binding.changeTelephoneConfirm.setSelected(true);
        // Starts disabled, so neither a click nor IME GO can confirm until the text watcher sees
        // input in both fields.
        this.binding.changeTelephoneConfirm.setEnabled(false);

        //If there are any parameters passed via the args, process accordingly.
        final Bundle params = this.getParameters();

        // With a validation token in the arguments, the profile is saved with the telephone and
        // country code also taken from them; handleSaveProfileResponse or handleSaveProfileError
        // closes the progress screen.
        if (params.containsKey("validationToken"))
        {
            //Show progress dialog fragment
            this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);

            //A validation token has been retrieved, so save the profile with the telephone and country code passed in.
            this.profileController.saveProfile(this.profileController.getUserName(), this.profileController.getFirstName(), this.profileController.getLastName(), this.getParameters().getString("telephone"), this.getParameters().getString(PARAM_COUNTRY_CODE), this.getParameters().getString("validationToken"));
        }

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }
    //endregion BaseFragment Methods

    //region View.OnClickListener Method
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.change_telephone_confirm:
                this.confirmTelephoneNumber();
                break;

            case R.id.country_caret:
                // Forwards the caret tap to the spinner so its dropdown opens.
                this.binding.country.performClick();
                break;

            default:
                break;
        }
    }
    //endregion View.OnClickListener Method

    //region Confirm Number
    /**
     * Called to confirm the new telephone number.
     */
    private void confirmTelephoneNumber()
    {
        //Hide the keyboard.
        Utility.hideKeyboard(this.mRootView);

        // The format check runs on the raw typed text, before the dial code is prefixed or leading
        // zeros are stripped.
        if(Utility.isTelephoneNumber(binding.telephone.getText()))
        {
            // Full number: the dial code plus the typed digits without their leading zeros.
            final String telephone = this.getTelephone();

            // Entering the number already on the profile goes to the error branch below.
            if (!this.profileController.getTelephone().equals(telephone))
            {
                // The stored auto-login password must be an MD5 string in the same form that
                // getMD5String produces, or every attempt counts as wrong.
                if (preferencesController.getAutoLoginPassword().equals(Utility.getMD5String(this.binding.telephonePassword.getText())))
                {
                    final Bundle parameters = this.getParameters();
                    String previousTelephone = null;

                    // A previous telephone exists only after handleValidateTelephone has stored a
                    // number that passed the uniqueness check.
                    if (parameters.containsKey(PARAM_TELEPHONE))
                    {
                        previousTelephone = parameters.getString(PARAM_TELEPHONE);
                    }

                    final TranslatedSettings.ValidationMethod validationMethod = this.settingsController.getValidationMethod();

                    //validate number through API
                    //allow change if backend allows it; that is, if telephone number isn't being used by anybody else
                    if(!telephone.equals(previousTelephone))
                    {
                        // The answer arrives asynchronously in handleValidateTelephone.
                        this.profileController.validateTelephone(telephone);
                    }else {
                        //Number is the same as the one already stored in the parameters
                        if(validationMethod.isNone() ||validationMethod.isEmail() ){
                            //Save profile right away because no validation required
                            this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);

                            // The five-argument save carries no validation token; the outcome
                            // arrives in the save response or error handler.
                            this.profileController.saveProfile(this.profileController.getUserName(), this.profileController.getFirstName(),
                                    this.profileController.getLastName(), telephone, this.getCountryCode());
                        }else{
                            // The parameters already hold the telephone and country code written
                            // by handleValidateTelephone.
                            this.presentationController.showChangeValidationCodeFragment(parameters);
                        }
                    }
                }
                else
                {
                    //Wrong password
                    this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                    // On a wrong password the progress screen shows for PASSWORD_DELAY_DURATION_MS
                    // before the toast appears, so every wrong attempt costs that wait.
                    this.mRootView.postDelayed(() -> {
                        ChangeTelephoneFragment.this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                        ChangeTelephoneFragment.this.presentationController.showFallDownToast(R.string.invalid_password,R.string.invalid_password_message);
                        // The empty error string flags the password field without adding message
                        // text; the toast carries the message.
                        ChangeTelephoneFragment.this.binding.telephonePassword.setError("");
                    }, UserProfileFragment.PASSWORD_DELAY_DURATION_MS);
                }
            }
            else
            {
                //Show error to client
                this.presentationController.showFallDownToast(R.string.error_telephone_current,R.string.error_check_and_try_again);

                //Error handling
                int colour = ContextCompat.getColor(this.getContext(), R.color.red);
                // Red text also keeps the stroke red in handleContainerColour until the next edit
                // restores the default colour.
                this.binding.telephone.setTextColor(colour);
                this.binding.changeTelephone.setStrokeColor(colour);
                this.binding.changeTelephone.startAnimation(this.animErrorShake);
            }
        }
        else
        {
            //Show error to client
            this.presentationController.showFallDownToast(R.string.error_telephone,R.string.error_check_and_try_again);

            //Error handling
            int colour = ContextCompat.getColor(this.getContext(), R.color.red);
            // Same error styling as for a repeated number: red text, red stroke and the shake.
            this.binding.telephone.setTextColor(colour);
            this.binding.changeTelephone.setStrokeColor(colour);
            this.binding.changeTelephone.startAnimation(this.animErrorShake);
        }
    }
    //endregion Confirm Number

    //region BaseFragment Methods
    @Override
    public void onBackKeyPressed()
    {
        // The base handling runs first, then the keyboard is hidden.
        super.onBackKeyPressed();
        Utility.hideKeyboard(this.mRootView);
    }
    //endregion BaseFragment Methods

    //region Event Handlers
    @Subscribe
    public void handleSaveProfileResponse (final EVENT_SAVE_PROFILE_RESPONSE event)
    {
        //Kill progress dialog fragment
        this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // After a successful save, the progress screen is dismissed and this fragment is popped
        // off the back stack.
        this.presentationController.popBackStack();
    }

    @Subscribe
    public void handleSaveProfileError(final EVENT_SAVE_PROFILE_ERROR event)
    {
        //Kill progress dialog
        this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // The fragment stays on screen after a save error, so the user can try again.
        this.presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
    }
    //endregion Event Handlers

    //region Event Handlers
    @Subscribe
    public void handleValidateTelephone(final EVENT_VALIDATE_TELEPHONE event)
    {
        // A null payload is treated as a connection failure.
        if (event.payload != null)
        {
            // A true content value means the number is already in use, and false means it is
            // unique.
            if (!event.payload.content)
            {
                //If telephone is unique
                final TranslatedSettings.ValidationMethod validationMethod = this.settingsController.getValidationMethod();
                final String telephone = this.getTelephone();
                final String countryCode = this.getCountryCode();
                // The argument bundle is changed in place, so the next confirm of the same number
                // finds it under PARAM_TELEPHONE and skips this check.
                final Bundle newParams = this.getParameters();

                newParams.putString(PARAM_TELEPHONE, telephone);
                newParams.putString(PARAM_COUNTRY_CODE, countryCode);

                // With no validation or email validation the profile is saved now; any other
                // method first goes through the validation-code screen.
                if (validationMethod.isNone() || validationMethod.isEmail())
                {
                    //Show progress dialog fragment
                    this.presentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);

                    // save and validate new telephone number for user
                    this.profileController.saveProfile(this.profileController.getUserName(), this.profileController.getFirstName(), this.profileController.getLastName(), telephone, countryCode);
                }
                else
                {
                    // Storing null under codeTimeout overwrites any value left in the reused
                    // bundle.
                    newParams.putSerializable("codeTimeout", null);
                    this.presentationController.showChangeValidationCodeFragment(newParams);
                }
            }
            else
            {
                //Show error to client; telephone number is used by somebody else
                this.presentationController.showFallDownToast(R.string.error_telephone_unique,R.string.error_check_and_try_again);

                //Error handling
                int colour = ContextCompat.getColor(this.getContext(), R.color.red);
                // Same red text, red stroke and shake as the other errors, here because the number
                // belongs to someone else.
                this.binding.telephone.setTextColor(colour);
                this.binding.changeTelephone.setStrokeColor(colour);
                this.binding.changeTelephone.startAnimation(this.animErrorShake);
            }
        }
        else
        {
            this.presentationController.showFallDownToast(R.string.error_connection, R.string.error_check_and_try_again);
        }
    }
    //endregion Event Handlers

    //region Private Methods
    private void handleContainerColour(boolean hasFocus)
    {
        // Red text keeps the stroke red whatever the focus; otherwise the stroke takes the active
        // colour when focused and 0 when not.
        if(hasFocus)
        {
            this.binding.changeTelephone.setStrokeColor(this.binding.telephone.getCurrentTextColor() != this.errorColour ? ContextCompat.getColor(this.getContext(), R.color.custom_edit_text_active) : this.errorColour);
        }
        else
        {
            // 0 is fully transparent ARGB, so an unfocused field with no error shows no stroke.
            this.binding.changeTelephone.setStrokeColor(this.binding.telephone.getCurrentTextColor() != this.errorColour ? 0 : this.errorColour);
        }
    }

    private String getCountryCode()
    {
        // The entry's key is passed to getCountryID to get the country ID sent with the save.
        String countryLength = ((Map.Entry<String, String>) this.binding.country.getSelectedItem()).getKey();
        return this.settingsController.getCountryID(countryLength);
    }

    private String getTelephone()
    {
        // Example: dial code "+44" and typed "07700900123"; "^0+" removes the leading zero, giving
        // "+447700900123". A field of only zeros leaves just the dial code.
        return String.format("%s%s", ((Map.Entry<String, String>) this.binding.country.getSelectedItem()).getValue(), this.binding.telephone.getText().toString().replaceAll("^0+", ""));
    }
    //endregion Private Methods

    //region Private Members
    /**
     * Animation used to let the user know that the telephone number could not be confirmed.
     */
    private TranslateAnimation animErrorShake;

    /**
     * This is used to deal with any changes in the telephone text boxes and
     * colours the text appropriately. It also disables/enables the confirm button.
     */
    private final com.ralvirex.premiumapp3.utils.TextWatcher textWatcher = new com.ralvirex.premiumapp3.utils.TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

            // Dismiss error message if already on screen
            presentationController.hideFallDownToast(true);

            // Any edit clears the red text first, so the handleContainerColour call that follows
            // also drops a red stroke.
            binding.telephone.setTextColor(defaultEditTextColour);
            handleContainerColour(binding.telephone.hasFocus());

            // Confirm is enabled only while the telephone field is non-empty and the password has
            // at least two characters.
            if (binding.telephone.getText().length() == 0 || binding.telephonePassword.getLength() <= 1) {
                binding.changeTelephoneConfirm.setEnabled(false);
            } else {
                binding.changeTelephoneConfirm.setEnabled(true);
            }
        }
    };
    //endregion Private Members
}

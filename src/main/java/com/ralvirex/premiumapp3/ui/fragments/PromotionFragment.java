/*
 * Screen for entering a promotion code and checking it against the server. Typed text is checked
 * in updateSaveBtnState and, on confirm, stored as a pending code in promotionController and sent
 * as a promo search. handleSearchBestOfferResponse either marks the entry box as an error or
 * copies the pending code into bookingController and leaves the screen. bookingController holds
 * the code already applied to the booking; promotionController holds only the code being tried,
 * which onBackKeyPressed always clears when the screen is visible.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PromotionsCodeFrameBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_PROMO_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_PROMOTION_CODE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.TextWatcher;

import org.greenrobot.eventbus.Subscribe;

public class PromotionFragment extends BaseFragment implements TextView.OnEditorActionListener {
    private final static String FRAGMENT_TAG = PromotionFragment.class.getSimpleName();
    private PromotionsCodeFrameBinding binding;

    /**
     * Resolved in onCreateView; the text watcher, clearCode and the response handler switch
     * between the error and normal pairs.
     */
    private int errorBackgroundColour;
    private int errorBorderColour;
    private int normalBorderColour;
    private int normalBackgroundColour;


    /**
     * The bundle is empty because the screen reads the current code from bookingController, not
     * from arguments.
     */
    public static void show(PresentationController presentationController) {
        Bundle bundle = new Bundle();
        PromotionFragment promotionFragment = new PromotionFragment();
        presentationController.show(promotionFragment, FRAGMENT_TAG, bundle);
    }

    @Override
    public void setupAnimations() {
        // Enter and reenter slide the five targets down from the top after a delay of one
        // animation duration, so they start once the outgoing screen has finished.
        Slide slide = new Slide(Gravity.TOP);
        slide.addTarget(R.id.txtPromoTitleText);
        slide.addTarget(R.id.txtPromoDescriptionText);
        slide.addTarget(R.id.promoEntryCard);
        slide.addTarget(R.id.remove_promo);
        slide.addTarget(R.id.promoConfirm);

        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        setEnterTransition(slide);
        setReenterTransition(slide);

        // Exit and return use the same targets with no delay and an accelerating curve.
        Slide slide2 = new Slide(Gravity.TOP);
        slide2.addTarget(R.id.txtPromoTitleText);
        slide2.addTarget(R.id.txtPromoDescriptionText);
        slide2.addTarget(R.id.promoEntryCard);
        slide2.addTarget(R.id.remove_promo);
        slide2.addTarget(R.id.promoConfirm);
        slide2.setDuration(ANIMATION_DURATION_MS);
        slide2.setInterpolator(new AccelerateInterpolator());
        setExitTransition(slide2);
        setReturnTransition(slide2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promotions_code_frame, container, false);

        // Colours are looked up here, once each time the view is created, so the handlers can
        // apply them without needing a context.
        errorBackgroundColour = ContextCompat.getColor(getContext(), R.color.custom_edit_text_error_2);
        errorBorderColour = ContextCompat.getColor(getContext(), R.color.custom_edit_text_error);
        normalBorderColour = ContextCompat.getColor(getContext(), R.color.custom_edit_text_active);
        normalBackgroundColour = ContextCompat.getColor(getContext(), R.color.darkerBackground);

        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Applies the current top inset right away; the event argument is never read, so null is
        // accepted.
        handleEventInset(null);
        binding.promoConfirm.setOnClickListener(view1 -> saveCode());

        binding.promoClear.setOnClickListener(view12 -> clearCode());

        binding.removePromo.setOnClickListener(view13 -> removeCode());

        binding.promo.setOnEditorActionListener(this);

        binding.promoClear.setText(RalvirexIcons.Icon.aci_close.getFormattedName());

        // Any edit re-checks the confirm button, shows the clear button only while there is text,
        // and drops the error styling and any toast.
        binding.promo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveBtnState();
                binding.promoClear.setVisibility(binding.promo.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                binding.promoEntryContainer.setStrokeColor(normalBorderColour);
                binding.promoEntryCard.setCardBackgroundColor(normalBackgroundColour);
                // Only the constructor runs here; the event object is not kept.
                new EVENT_UI_HIDE_TOAST(true);
            }
        });


        binding.promoConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.promoConfirm.setSelected(true);

        updateSaveBtnState();

        binding.promoClear.setVisibility(binding.promo.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.promoEntryContainer.setStrokeColor(normalBorderColour);

        String promoCode = bookingController.getPromoCode();
        // The saved code is filled in only on first creation, so text restored after a recreation
        // is not overwritten. setText fires the watcher, and because the text then equals the
        // saved code, confirm stays disabled until it is edited.
        if (savedInstanceState == null && promoCode != null && !promoCode.isEmpty()) {
            binding.promo.setText(promoCode);
            binding.promo.setSelection(binding.promo.length()); //move cursor to the end of the box
            binding.removePromo.setVisibility(View.VISIBLE);
        }

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    private void clearCode() {
        binding.promoEntryContainer.setStrokeColor(normalBorderColour);
        binding.promoEntryCard.setCardBackgroundColor(normalBackgroundColour);
        // Clearing the text fires the watcher, which hides the clear button and disables confirm.
        binding.promo.setText("");
        new EVENT_UI_HIDE_TOAST(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.promo) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveCode();
            }
        }
        // Returning false leaves the default handling of the action in place, even when DONE
        // starts a save.
        return false;
    }

    private void saveCode() {
        // Trimmed, so a code of only spaces becomes empty and is stored as null rather than as
        // blanks.
        String promoCodeText = binding.promo.getText().toString().trim();

        if (promoCodeText.isEmpty()) {
            promotionController.setPromoCode(null);
        } else {
            promotionController.setPromoCode(promoCodeText);
        }
        // The booking's own code is not changed here; that happens only when a successful response
        // arrives.
        JourneyDetails journeyDetails = new JourneyDetails("", SearchBestOfferPapp.SearchType.Promo, false, false, promotionController.getPromoCode(), null, bookingController, profileController, settingsController);
        promotionController.internalGetBestOfferRequest(journeyDetails);
    }

    private void removeCode() {
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.promo_remove_title, R.string.promo_remove_message, CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                CustomMessageDialogFragment.DIALOG_PURPOSE.CONFIRM, pressed -> {
            // Removing clears only the booking's code. The pending code is then cleared by
            // onBackKeyPressed.
            bookingController.setPromoCode(null);
            new EVENT_UI_PROMOTION_CODE_AVAILABLE();
                    onBackKeyPressed();
                }
        );
    }

    //region Events

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        // If no insets have been received yet, the padding stays as it is and a later EVENT_INSETS
        // applies it.
        if (presentationController.getInsets() != null) {
            binding.promoScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    //endregion

    //region Events

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            new EVENT_UI_HIDE_TOAST(true);
            // Clearing the pending code means the next visit compares the form only against the
            // booking's code.
            promotionController.setPromoCode(null);
            presentationController.hideKeyboard(binding.promo);
            super.onBackKeyPressed();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleSearchBestOfferResponse(EVENT_SEARCH_PROMO_RESPONSE event) {
        // Responses that arrive while the screen is hidden are ignored, so no styling or
        // navigation happens off screen.
        if (isVisible()) {
            if (!event.isSuccess()) {
                new EVENT_UI_SHOW_TOAST(getString(R.string.booking_screen_error_dialog_title), event.getFailureReason());
                binding.promoEntryCard.setCardBackgroundColor(errorBackgroundColour);
                binding.promoEntryContainer.setStrokeColor(errorBorderColour);
                // After a failure the pending code equals the text in the form, so confirm is
                // disabled. For example, after a failed try of "SAVE10" it stays off until the
                // text is changed to something else.
                updateSaveBtnState();
            } else {
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.promo_success_title, R.string.promo_success_message, CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, CustomMessageDialogFragment.DIALOG_PURPOSE.CONFIRM, pressed -> {
                });

                binding.promoEntryContainer.setStrokeColor(normalBorderColour);
                binding.promoEntryCard.setCardBackgroundColor(normalBackgroundColour);

                // This must run before onBackKeyPressed, which clears the pending code that is
                // being copied here.
                bookingController.setPromoCode(promotionController.getPromoCode());
                new EVENT_UI_PROMOTION_CODE_AVAILABLE();
                onBackKeyPressed();
            }
        }
    }

    //endregion

    //region Helpers

    @SuppressWarnings("ConstantConditions")
    private void updateSaveBtnState() {
        String savedCode = bookingController.getPromoCode();
        // Nulls become "" so the comparisons below need no null checks.
        if (savedCode == null)
            savedCode = "";

        String swapHolderCode = promotionController.getPromoCode();
        if (swapHolderCode == null)
            swapHolderCode = "";

        String formCode = binding.promo.getText().toString();

        // Only the blank check uses trimming. The equality checks compare the raw text, so with
        // "ABC" saved, "ABC " still enables confirm.
        boolean enable = formCode.trim().length() > 0 && !formCode.equals(savedCode) && !formCode.equals(swapHolderCode);
        binding.promoConfirm.setEnabled(enable);
    }

    //endregion
}

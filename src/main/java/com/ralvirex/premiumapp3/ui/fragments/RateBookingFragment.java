/*
 * Screen for rating a finished booking with one to five stars plus feedback chips and an optional
 * typed message. The star value in rating drives setRating, which fills the chip cloud from the
 * settings option at index rating - 1. One extra "other" chip is appended, and its index equals
 * the number of rating chips. onClick sends the rating and the joined comments through
 * bookingListController. handleRatingResponse re-enables confirm, updates the cached booking and
 * reports the outcome, and onBackKeyPressed picks where to navigate to.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.chipcloud.ChipListener;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.RateBookingBinding;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_RATING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.bugsee.library.Bugsee;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class RateBookingFragment extends BaseFragment implements View.OnClickListener {
    private final static String BOOKING_ID = "BOOKING_ID";
    private final static String RATING = "RATING";
    public final static String FRAGMENT_TAG = RateBookingFragment.class.getSimpleName();

    private RateBookingBinding binding;
    /**
     * Holds -1 until onCreate reads the booking id from the parameters.
     */
    private int mBookingId = -1;
    private BookingContent mBookingContent;
    /**
     * 0 means no star chosen; values 1 to 5 select the settings rating option at index rating - 1.
     */
    private int rating = 0;


    public static void show(PresentationController presentationController, int bookingId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BOOKING_ID, bookingId);
        RateBookingFragment rateBookingFragment = new RateBookingFragment();
        presentationController.show(rateBookingFragment, FRAGMENT_TAG, bundle);
    }

    /**
     * A fragment found under this tag counts as being on the back stack.
     */
    public static boolean isOnBackStack(PresentationController presentationController) {
        return (presentationController.findFragmentByTag(RateBookingFragment.FRAGMENT_TAG) != null);
    }

    @Override
    public void setupAnimations() {
        // No targets are added, so the slides apply to the whole screen; entry waits one animation
        // duration before starting.
        Slide slideEnter = new Slide(Gravity.TOP);
        slideEnter.setStartDelay(ANIMATION_DURATION_MS);
        slideEnter.setDuration(ANIMATION_DURATION_MS);
        slideEnter.setInterpolator(new DecelerateInterpolator());
        setEnterTransition(slideEnter);
        setReenterTransition(slideEnter);

        Slide slideExit = new Slide(Gravity.TOP);
        slideExit.setDuration(ANIMATION_DURATION_MS);
        slideExit.setInterpolator(new AccelerateInterpolator());
        setExitTransition(slideExit);
        setReturnTransition(slideExit);
    }

    //region View Events

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Confirm stays disabled until handleRatingResponse re-enables it, so repeated
                // taps cannot send more than one request at a time.
                binding.confirm.setEnabled(false);
                bookingListController.sendJourneyRating(mBookingId, getStarRating(), getComments());
                break;
            case R.id.star_1:
                // Tapping the star already chosen does nothing, so the chips selected for it are
                // kept. Any other star clears the chips before setRating adds the new set.
                if (rating != 1) {
                    binding.chipCloud.clearChips();
                    setRating(1);
                }
                break;
            case R.id.star_2:
                if (rating != 2) {
                    binding.chipCloud.clearChips();
                    setRating(2);
                }
                break;
            case R.id.star_3:
                if (rating != 3) {
                    binding.chipCloud.clearChips();
                    setRating(3);
                }
                break;
            case R.id.star_4:
                if (rating != 4) {
                    binding.chipCloud.clearChips();
                    setRating(4);
                }
                break;
            case R.id.star_5:
                if (rating != 5) {
                    binding.chipCloud.clearChips();
                    setRating(5);
                }
                break;
        }
    }

    //endregion

    //region Helpers

    private String getComments() {
        // Joins the selected chip labels with ", ". For example, with chips {"Clean", "Polite"}
        // where only "Polite" and the other chip are selected and the message is "Late", the
        // result is "Polite, Late".
        StringBuilder comments = new StringBuilder();
        for (int i = 0; i < getRatingChips().length; i++) {
            if (binding.chipCloud.isSelected(i)) {
                String selectedChip = getRatingChips()[i];
                if (comments.length() != 0) {
                    comments.append(", ");
                }
                comments.append(selectedChip);
            }
        }
        // The other chip sits one past the last rating chip. Its typed message is added only when
        // that chip is selected and the text is not empty.
        if (binding.chipCloud.isSelected(getRatingChips().length) && !binding.messageTxt.getText().toString().isEmpty()) {
            // Additional user comment
            if (comments.length() != 0) {
                comments.append(", ");
            }
            comments.append(binding.messageTxt.getText());
        }
        return comments.toString();
    }

    private String[] getRatingChips() {
        // Needs rating to be 1 to 5, and the settings list must have at least rating entries.
        // Confirm and the chips are hidden while rating is 0, so these helpers are not reached
        // from the UI then.
        return settingsController.getRatingOptions().get(rating - 1).getChips();
    }

    private String getRatingName() {
        return settingsController.getRatingOptions().get(rating - 1).getTitle();
    }

    private String getRatingDescription() {
        return settingsController.getRatingOptions().get(rating - 1).getSubtitle();
    }

    private int getStarRating() {
        return rating;
    }

    private void setRating(int rating) {
        this.rating = rating;

        // A rating of 0 hides everything except the stars, which leaves nothing to confirm.
        if (rating == 0) {
            binding.ratingName.setVisibility(View.INVISIBLE);
            binding.ratingDescription.setVisibility(View.INVISIBLE);
            binding.chipCloud.setVisibility(View.INVISIBLE);
            binding.message.setVisibility(View.INVISIBLE);
            binding.confirm.setVisibility(View.INVISIBLE);
        } else {
            binding.ratingName.setVisibility(View.VISIBLE);
            binding.ratingDescription.setVisibility(View.VISIBLE);
            binding.chipCloud.setVisibility(View.VISIBLE);

            // Checked before the new chips are added, so it looks at the chip cloud as it is at
            // this moment.
            if (binding.chipCloud.isSelected(getRatingChips().length))
                binding.message.setVisibility(View.INVISIBLE);

            // Five stars uses its own pair of chip colours; ratings 1 to 4 share the other pair.
            if (rating == 5) {
                binding.chipCloud.setSelectedColor(ContextCompat.getColor(getContext(), R.color.chip_5_selected_color));
                binding.chipCloud.setUnselectedColor(ContextCompat.getColor(getContext(), R.color.chip_5_deselected_color));
            } else {
                binding.chipCloud.setSelectedColor(ContextCompat.getColor(getContext(), R.color.chip_selected_color));
                binding.chipCloud.setUnselectedColor(ContextCompat.getColor(getContext(), R.color.chip_deselected_color));
            }
            binding.confirm.setVisibility(View.VISIBLE);
            binding.ratingName.setText(getRatingName());
            binding.ratingDescription.setText(getRatingDescription());
            // The other chip is added after the rating chips, which gives it index
            // getRatingChips().length, the index used by the listener and getComments. It is
            // passed whether the message field is currently showing.
            binding.chipCloud.addChips(getRatingChips());
            boolean canTypeMessage = (binding.message.getVisibility() == View.VISIBLE);
            binding.chipCloud.addChip(getString(R.string.rating_other), canTypeMessage);
        }

        LottieAnimationView[] images = new LottieAnimationView[5];
        images[0] = binding.star1;
        images[1] = binding.star2;
        images[2] = binding.star3;
        images[3] = binding.star4;
        images[4] = binding.star5;

        // Only the chosen star goes to full opacity and plays; the others are dimmed to 0.5 unless
        // they already are. For rating 3, star3 plays and the rest end at 0.5. For rating 0 no
        // index matches, so every star is dimmed.
        for (int i = 0; i < 5; i++) {
            LottieAnimationView li = images[i];
            if (i == (rating - 1)) {
                li.setAlpha(1f);
                li.playAnimation();
            } else if (li.getAlpha() > 0.5f) {
                li.setAlpha(0.5f);
            }
        }
    }

    //endregion

    //region Android Overrides

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookingId = getParameters().getInt(BOOKING_ID);
        // The booking is fetched once here. Its vendor rating sets the first star value, and a
        // successful response updates it.
        mBookingContent = bookingListController.getBooking(mBookingId);
    }

    @Nullable
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rate_booking, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        handleEventInset(null);

        binding.confirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.confirm.setSelected(true);
        binding.confirm.setEnabled(true);
        binding.confirm.setOnClickListener(this);

        binding.star1.setOnClickListener(this);
        binding.star2.setOnClickListener(this);
        binding.star3.setOnClickListener(this);
        binding.star4.setOnClickListener(this);
        binding.star5.setOnClickListener(this);

        // Only the last chip, the other chip, affects the message field: selecting it shows the
        // field and deselecting hides it.
        binding.chipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                if (index == getRatingChips().length) {
                    // User comment chip
                    binding.message.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void chipDeselected(int index) {
                if (index == getRatingChips().length) {
                    // User comment chip
                    binding.message.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A fresh screen starts from the booking's stored rating. A recreated one uses the saved
        // RATING, defaulting to 0, and chip choices are not restored.
        setRating(savedInstanceState == null ? mBookingContent.getVendorRating() : savedInstanceState.getInt(RATING, 0));

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the star value is saved; setRating rebuilds the chips from it.
        outState.putInt(RATING, rating);
    }

    //endregion

    //region Events

    @Subscribe
    @SuppressWarnings("unused")
    public void handleEventInset(EVENT_INSETS event) {
        if (presentationController.getInsets() != null) {
            binding.rateBookingScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void handleRatingResponse(EVENT_BOOKING_RATING_RESPONSE event) {
        // Re-enabled for either outcome, so the user can send again after a failure.
        binding.confirm.setEnabled(true);

        boolean success = event.isSuccess();
        HashMap<String, Object> data = new HashMap<>();
        data.put("isSuccessful", success);
        if (success) {
            // Updating the cached booking lets other screens show the new rating without fetching
            // it again.
            if (mBookingContent != null)
                mBookingContent.setVendorRating(getStarRating());
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.thank_you_feedback, R.string.thank_you_feedback_message, CustomMessageDialogFragment.DIALOG_PURPOSE.CONFIRM, pressed -> {
                // Dismissing the thank-you dialog leaves the screen through the same navigation
                // rules as the back key.
                onBackKeyPressed();
            });
        } else {
            new EVENT_UI_SHOW_TOAST(R.string.rating_failed, R.string.rating_failed_message, R.color.red, EVENT_UI_SHOW_TOAST.SHORT);
        }
        // The analytics event is sent for both outcomes, and the success flag is recorded under
        // isSuccessful.
        Bugsee.event("connectionRateJourney", data);
    }

    //endregion

    //region Android Overrides

    @Override
    public void onBackKeyPressed() {
        // Ignored while hidden, so a late dialog callback cannot navigate away from some other
        // screen.
        if (isVisible()) {
            //if the booking details or booking confirmation screen is on the stack, just pop back to it
            //otherwise return home and show the current location screen if it isn't already on the stack
            boolean onBookingDetails = presentationController.findFragmentByTag(BookingDetailsFragment.FRAGMENT_TAG) != null;
            boolean onBookingConfirmation = presentationController.findFragmentByTag(BookingConfirmationFragment.FRAGMENT_TAG) != null;
            boolean onCurrentLocation = presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) != null;

            if (onBookingDetails || onBookingConfirmation) {
                presentationController.popBackStack();
            } else {
                presentationController.popToHomeFragment();
                // Shown only when not already present, so a second copy of the current location
                // screen is not created.
                if (!onCurrentLocation)
                    presentationController.showCurrentLocationScreen(false);
            }
        }
    }


    //endregion
}

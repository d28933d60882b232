/*
 * Shows a rating prompt for a single booking. setupAttributes takes the event that carries the
 * booking, puts the driver's forename in the title, requests the driver's photo and starts a
 * chained five-star animation. The confirm button, the close button and a tap on the background
 * all end in hideDialog, which records the booking as prompted before the base class dismisses the
 * dialog. The binding made in onCreateView must exist before setupAttributes, getBackground or the
 * image callback touch it.
 */
package com.ralvirex.premiumapp3.ui.dialogs;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentRateBookingDialogBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_RATE_BOOKING_DIALOG;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.ui.fragments.RateBookingFragment;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

// Dialog prompting the user to rate the driver of a booking.
public class RateBookingDialogFragment extends CustomDialogFragment {

    /**
     * Assigned in setupAttributes and read again by hideDialog, so setupAttributes must run before
     * any dismissal.
     */
    private BookingContent booking;
    FragmentRateBookingDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rate_booking_dialog, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    protected View getBackground()
    {
        return binding.background;
    }

    @Override
    protected void setupAttributes(Object data)
    {
        // The cast requires data to be an EVENT_UI_SHOW_RATE_BOOKING_DIALOG; any other type throws
        // ClassCastException.
        EVENT_UI_SHOW_RATE_BOOKING_DIALOG eventData = (EVENT_UI_SHOW_RATE_BOOKING_DIALOG)data;

        binding.mainHolder.setVisibility(View.VISIBLE);

        booking = eventData.getBooking();

        String driverForename = booking.getVehicleDetails().getDriverForename();
        // The forename is passed as the format argument of the how_did_do string resource.
        binding.titleTextView.setText(getString(R.string.how_did_do, driverForename));

        loadDriverImage(booking);

        startAnimation();

        binding.confirmButton.setOnClickListener((v) ->
        {
            // Opens the full rating screen for the same booking id, then dismisses through
            // hideDialog, so the booking is still marked as prompted.
            RateBookingFragment.show(presentationController, booking.getBookingId());
            hideDialog();
        });

        binding.close.setOnClickListener((view) -> {
            hideDialog();
        });

        binding.background.setOnClickListener((view) -> {
            hideDialog();
        });
    }

    @Override
    public void hideDialog() {
        // Every dismissal route passes through here, so the booking id is saved as prompted
        // whether the user rates it or just closes the dialog.
        preferencesController.saveBookingRatingPrompted(booking.getBookingId());
        super.hideDialog();
    }

    // Sequence the stars
    private void startAnimation()
    {
        // A no-argument Handler posts to the calling thread's looper, so the listener wiring and
        // the first animation run in a later message rather than during setup.
        Handler handler = new Handler();
        handler.post(() ->
        {
            // Each star's end listener starts the next star, so only star1 is started directly:
            // star1 ends, star2 plays, and so on up to star5, which has no listener and ends the
            // chain.
            binding.star1.addAnimatorListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.star2.playAnimation();
                }
            });
            binding.star2.addAnimatorListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.star3.playAnimation();
                }
            });
            binding.star3.addAnimatorListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.star4.playAnimation();
                }
            });
            binding.star4.addAnimatorListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.star5.playAnimation();
                }
            });
            binding.star1.playAnimation();
        });
    }

    private void loadDriverImage(BookingContent bookingContent)
    {
        // The photo is only requested when a call sign exists; otherwise the loading view keeps
        // its layout state.
        if (bookingContent.getVehicleDetails().getVehicleCallSign() != null) {
            Utility.loadDriverImageData(bookingContent.getBookingId(), bookingContent.getVehicleDetails().getVehicleCallSign(), imageLoadInterface);
        }
    }

    private final Target imageLoadInterface = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            // A null binding skips the update; otherwise the loading indicator is removed and the
            // bitmap is shown in its place.
            if (binding != null) {
                binding.driverImageLoading.setVisibility(View.GONE);
                binding.driverImage.setVisibility(View.VISIBLE);
                binding.driverImage.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) { }
    };
}

/*
 * Shows the detail screen for the currently selected vehicle specification: its name, passenger
 * and luggage counts, description, image, quote and pickup or arrival time. `show` replaces the
 * fragment container and adds the change to the back stack, linking the tapped image to this
 * screen's car image through a transition name passed in the arguments. `onViewCreated` restores
 * that name, fills the fixed fields, starts or reuses the image load and calls
 * `handleBookingUpdate(null)` once. The same handler is an `@Subscribe` method, so later
 * `EVENT_BOOKING_UPDATE` events re-read quote, price info and ETA from `bookingController`. Loaded
 * bitmaps sit in a static cache keyed by vehicle position and shared by every instance; retries
 * run on a handler that is cleared when the view is destroyed.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Fade;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.VehicleDetailsFragmentBinding;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.DetailsTransition;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VehicleDetailsFragment extends BaseFragment {
    private VehicleDetailsFragmentBinding binding;
    /**
     * Serves as the back-stack entry name, the fragment tag in the container and the Crashlytics
     * breadcrumb text.
     */
    public static final String FRAGMENT_TAG = VehicleDetailsFragment.class.getSimpleName();
    /**
     * Argument key holding the shared element's transition name; it is only put in the bundle when
     * the tapped view has a name.
     */
    private static final String PARAM_TRANSITION_NAME = "PARAM_TRANSITION_NAME";
    /**
     * Static, so a bitmap loaded once is reused by later instances and by `addBitmap` callers
     * elsewhere, keyed by the vehicle's position.
     */
    private static final SparseArray<Bitmap> bitmapMap = new SparseArray<>();
    /**
     * Holds each pending Picasso Target strongly until its callback removes it; Picasso keeps
     * targets only weakly, so without this list an anonymous target could be collected before it
     * fires.
     */
    private final List<Target> targetList = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; only image-load retries are posted here.
     */
    private final Handler retryHandler = new Handler();

    /**
     * Builds a replace transaction on the back stack, optionally with a shared element, and
     * commits it straight away.
     */
    public static void show(PresentationController presentationController, View sharedImage) {
        Bundle parameters = new Bundle();
        VehicleDetailsFragment fragment = new VehicleDetailsFragment();
        FirebaseCrashlytics.getInstance().log("Show: " + FRAGMENT_TAG);
        FragmentTransaction transaction = presentationController.beginTransaction();
        transaction.addToBackStack(FRAGMENT_TAG);
        // If the source view has no transition name, no shared element is added and the argument
        // is left out, so `onViewCreated` later sets a null name.
        String transitionName = ViewCompat.getTransitionName(sharedImage);
        if (transitionName != null) {
            transaction.addSharedElement(sharedImage, transitionName);
            parameters.putString(PARAM_TRANSITION_NAME, transitionName);
        }
        fragment.setArguments(parameters);
        transaction.replace(R.id.fragment_container, fragment, FRAGMENT_TAG);
        // Allowing state loss means the commit does not throw after the activity has saved its
        // state; the transaction can instead be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Overwrites any bitmap already stored for the same position.
     */
    public static void addBitmap(Bitmap bitmap, int vehiclePos) {
        VehicleDetailsFragment.bitmapMap.put(vehiclePos, bitmap);
    }

    /**
     * Returns null when nothing has been cached for the position, which `handleVehicleImage`
     * treats as a cache miss.
     */
    public static Bitmap getBitmap(int vehiclePos) {
        return bitmapMap.get(vehiclePos);
    }

    /**
     * The shared car image animates with `DetailsTransition` in both directions, while only the
     * description screen fades, decelerating on the way in and accelerating on the way out; enter
     * and reenter share one Fade object, as do exit and return.
     */
    @Override
    public void setupAnimations() {
        setSharedElementEnterTransition(new DetailsTransition());
        setSharedElementReturnTransition(new DetailsTransition());

        Fade fadeIn = new Fade();
        fadeIn.addTarget(R.id.vehicle_description_screen);
        fadeIn.setDuration(ANIMATION_DURATION_MS);
        fadeIn.setInterpolator(new DecelerateInterpolator());

        Fade fadeOut = new Fade();
        fadeOut.addTarget(R.id.vehicle_description_screen);
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.setInterpolator(new AccelerateInterpolator());

        setEnterTransition(fadeIn);
        setReenterTransition(fadeIn);
        setExitTransition(fadeOut);
        setReturnTransition(fadeOut);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops pending retry posts so a delayed `handleVehicleImage` cannot run against views
        // from this destroyed view hierarchy after the 15 s delay.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.vehicle_details_fragment, container, false);
        // `mRootView` is set before the super call, whose return value is handed back as this
        // fragment's view.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getParameters();
        // Reading with a null default clears the transition name when `show` was given a view
        // without one.
        ViewCompat.setTransitionName(binding.carImage, arguments.getString(PARAM_TRANSITION_NAME, null));
        // The specification is resolved from the booking's selected vehicle, so the screen always
        // describes the current booking choice.
        final TranslatedSettings.VehicleSpecifications vehicleSpecification = settingsController.getVehicleSpecification(bookingController.getVehicleSpecification());
        binding.carTypeText.setText(vehicleSpecification.getName());
        binding.passengerIcon.setText(RalvirexIcons.Icon.aci_passengers.getFormattedName());
        binding.passengerValue.setText(String.valueOf(vehicleSpecification.getPassengerCount()));
        binding.luggageIcon.setText(RalvirexIcons.Icon.aci_luggage.getFormattedName());
        binding.luggageValue.setText(String.valueOf(vehicleSpecification.getLuggageCount()));
        // OR-ing the flag adds a strike-through while keeping any paint flags already set on the
        // text.
        binding.originalQuoteText.setPaintFlags(binding.originalQuoteText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.vehicleDescription.setText(vehicleSpecification.getDescription());
        binding.pickupText.setTextColor(settingsController.getHighlightColour());
        binding.info.setTextColor(settingsController.getHighlightColour());
        // The specification's position is both the bitmap cache key and the index into the
        // configured vehicle images.
        handleVehicleImage(binding.carImage, binding.carImageLoader, vehicleSpecification.getPosition());
        // The handler never reads its event argument, so passing null performs the first fill of
        // quote, price info and ETA.
        handleBookingUpdate(null);
        // These event objects are built and not kept, so any effect they have comes from their
        // constructors.
        new EVENT_SHOW_MAP(false);
        new EVENT_SET_ACTION_BAR_TITLE("", EVENT_SET_ACTION_BAR_TITLE.NavigationMode.CLOSE);
    }

    @Subscribe
    public void handleBookingUpdate(EVENT_BOOKING_UPDATE event) {
        final String quoteCurrency = bookingController.getQuoteCurrency();
        final double quote = bookingController.getQuote();
        final BookingController.QuoteState quoteState = bookingController.getQuoteState();
        final boolean fixed = bookingController.isFixedPrice();
        binding.info.setText(fixed ? settingsController.getFixedPriceInfo() : settingsController.getEstimatedPriceInfo());
        setQuoteAmount(quoteState, quoteCurrency, quote, fixed);
        setOriginalQuote(quoteState, quoteCurrency, quote, bookingController.getPromoDiscount(), fixed);
        setupPickupEta();
    }

    private void handleVehicleImage(final ImageView carImage, SkeletonLoadingView carImageLoader, int position) {
        // When the user is not logged in, neither the image nor the loader visibility is touched,
        // so both keep their layout defaults.
        if (profileController.isLoggedIn()) {
            if (VehicleDetailsFragment.getBitmap(position) != null) {
                carImage.setImageBitmap(VehicleDetailsFragment.getBitmap(position));
                carImage.setVisibility(View.VISIBLE);
                carImageLoader.setVisibility(View.GONE);
            } else {
                // On a cache miss the skeleton loader replaces the image until a load callback
                // swaps them back.
                carImage.setVisibility(View.GONE);
                carImageLoader.setVisibility(View.VISIBLE);
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Caching the result lets the next visit for this position skip loading
                        // entirely.
                        VehicleDetailsFragment.addBitmap(bitmap, position);
                        carImage.setImageBitmap(bitmap);
                        carImage.setVisibility(View.VISIBLE);
                        carImageLoader.setVisibility(View.GONE);

                        // Releases the strong reference now that Picasso has delivered the bitmap.
                        targetList.remove(this);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // On failure, retries the whole lookup after 15 s with a new Target, with
                        // no limit on attempts while the view exists.
                        if (getView() != null) {
                            retryHandler.postDelayed(() -> handleVehicleImage(carImage, carImageLoader, position), 15000);
                        }
                        targetList.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // Registered before the load starts, so the target is reachable even if the load
                // completes at once.
                targetList.add(target);
                Utility.loadVehicleImageData(settingsController.getVehicleImages().get(position), target);
            }
        }
    }

    /**
     * Picks one of three displays: GOOD shows formatted text, CALCULATING swaps in the skeleton
     * loader, and any other state shows the text view empty; `clearAnimation` first stops any
     * animation still running on the quote text.
     */
    private void setQuoteAmount(BookingController.QuoteState quoteState, String quoteCurrency, double quoteAmount, boolean fixed) {
        binding.quoteText.clearAnimation();
        if (quoteState == BookingController.QuoteState.GOOD) {
            binding.quoteText.setVisibility(View.VISIBLE);
            binding.quoteTextLoader.setVisibility(View.GONE);

            if (fixed) {
                binding.quoteText.setText(Utility.getFormattedPrice(quoteCurrency, quoteAmount));
            } else {
                // A fixed price prints one formatted amount; otherwise the range is shown, for
                // example min "10" and max "15" give "10 - 15", while an empty max gives just
                // "10". The amount is narrowed to float for the range lookup.
                final String[] range = settingsController.getQuoteRange(quoteCurrency, (float) quoteAmount);
                final String minQuote = range[0];
                final String maxQuote = range[1];
                // If either bound is null the quote text is blanked rather than showing a partial
                // range.
                if (minQuote != null && maxQuote != null) {
                    binding.quoteText.setText(maxQuote.isEmpty() ? minQuote : String.format("%s - %s", minQuote, maxQuote));
                } else {
                    binding.quoteText.setText("");
                }
            }
        } else if (quoteState == BookingController.QuoteState.CALCULATING) {
            binding.quoteText.setVisibility(View.GONE);
            binding.quoteTextLoader.setVisibility(View.VISIBLE);
        } else {
            binding.quoteText.setVisibility(View.VISIBLE);
            binding.quoteTextLoader.setVisibility(View.GONE);
            binding.quoteText.setText("");
        }
    }

    /**
     * Shows the pre-discount price, struck through, only for a GOOD quote with a positive promo
     * discount. The discount is added back to the quote, for example 18 plus 2 shows 20, then
     * formatted the same way as the current quote.
     */
    private void setOriginalQuote(BookingController.QuoteState quoteState, String quoteCurrency, double quoteAmount, double promoDiscount, boolean fixed) {
        if (quoteState == BookingController.QuoteState.GOOD && promoDiscount > 0) {
            quoteAmount += promoDiscount;
            if (fixed) {
                binding.originalQuoteText.setText(Utility.getFormattedPrice(quoteCurrency, quoteAmount));
                binding.originalQuoteText.setVisibility(View.VISIBLE);
            } else {
                final String[] range = settingsController.getQuoteRange(quoteCurrency, (float) quoteAmount);
                final String minQuote = range[0];
                final String maxQuote = range[1];
                if (minQuote != null && maxQuote != null) {
                    binding.originalQuoteText.setText(maxQuote.isEmpty() ? minQuote : String.format("%s - %s", minQuote, maxQuote));
                    binding.originalQuoteText.setVisibility(View.VISIBLE);
                } else {
                    binding.originalQuoteText.setText("");
                    binding.originalQuoteText.setVisibility(View.GONE);
                }
            }
        } else {
            binding.originalQuoteText.setText("");
            binding.originalQuoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the line when no ETA is known. Otherwise pickup is now plus the ETA in minutes for an
     * immediate booking, or the scheduled time itself; note the ETA must be non-null even for a
     * scheduled booking.
     */
    private void setupPickupEta() {
        final Long pickupEta = bookingController.getPickupEta();
        final Long journeyDuration = bookingController.getSelectedJourneyDuration();
        final Calendar scheduledTime = bookingController.getPickupDate();

        if (pickupEta != null) {
            final Calendar now = Calendar.getInstance();
            Calendar pickupTime;
            if (scheduledTime == null) {
                pickupTime = Calendar.getInstance();
                pickupTime.add(Calendar.MINUTE, pickupEta.intValue());
            } else {
                // Cloned so that adding the journey duration later does not change the calendar
                // held by `bookingController`.
                pickupTime = (Calendar) scheduledTime.clone();
            }
            String datePart = null;
            // A date is prefixed when any of day-of-month, month or year is greater than now's;
            // for example now 31 January and pickup 1 February fails the day test (1 > 31) but
            // passes the month test.
            if (pickupTime.get(Calendar.DATE) > now.get(Calendar.DATE) || pickupTime.get(Calendar.MONTH) > now.get(Calendar.MONTH) || pickupTime.get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
                // Same year uses the long-month format; a pickup in another year uses the format
                // that includes the year.
                if (pickupTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    datePart = Utility.getLongMonthFormat(bookingController.getTimeZone()).format(pickupTime.getTime());
                } else {
                    datePart = Utility.getYearTimeFormat(bookingController.getTimeZone()).format(pickupTime.getTime());
                }
            }
            final String pickupTimePart = Utility.getTimeFormat(bookingController.getTimeZone()).format(pickupTime.getTime());

            String arrivalPart = null;
            // A null or negative journey duration leaves out the arrival time; zero is accepted
            // and gives arrival equal to pickup.
            if (journeyDuration != null && journeyDuration > -1) {
                Calendar arrivalTime;
                if (scheduledTime == null) {
                    arrivalTime = Calendar.getInstance();
                    // The ETA and duration are summed as longs and then cast to int minutes,
                    // measured from now.
                    arrivalTime.add(Calendar.MINUTE, (int) (pickupEta + journeyDuration));
                } else {
                    arrivalTime = (Calendar) scheduledTime.clone();
                    arrivalTime.add(Calendar.MINUTE, journeyDuration.intValue());
                }
                arrivalPart = Utility.getTimeFormat(bookingController.getTimeZone()).format(arrivalTime.getTime());
            }

            this.binding.pickupText.setVisibility(View.VISIBLE);
            String pickupText;
            // Chooses one of four strings depending on whether an arrival time and a date prefix
            // are present.
            if (arrivalPart != null) {
                if (datePart != null) {
                    pickupText = getString(R.string.pick_up_and_arrive_by_colon_date, datePart, pickupTimePart, arrivalPart);
                } else {
                    pickupText = getString(R.string.pick_up_and_arrive_by_colon, pickupTimePart, arrivalPart);
                }
            } else {
                if (datePart != null) {
                    pickupText = getString(R.string.pick_up_in_colon_date, datePart, pickupTimePart);
                } else {
                    pickupText = getString(R.string.pick_up_in_colon, pickupTimePart);
                }
            }
            this.binding.pickupText.setText(pickupText);
        } else {
            this.binding.pickupText.setVisibility(View.GONE);
        }
    }
}

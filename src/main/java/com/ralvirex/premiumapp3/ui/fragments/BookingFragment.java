/*
 * Runs the journey confirmation screen. It shows the route on the map with address labels beside
 * the pickup and destination pins, a vehicle type slider that carries the ETA and quote for the
 * current page, and rows for payment, date, promotion and driver note. Bus events drive the
 * screen: booking updates are rendered from bookingController, and screen positions place the
 * labels and the route arch. Label placement takes two steps. setupMarkerPoints stores per-label
 * pixel offsets and requests pin screen positions, and handleScreenPosition adds those offsets to
 * the returned points. The confirm button runs placeBooking's gate chain, then
 * confirmPickupAndDestination's extra screens, and finally doPlaceBooking.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingMarkerBinding;
import com.ralvirex.premiumapp3.databinding.BookingScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_GET_SCREEN_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_MAP_BOUNDS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_CONFIG;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_SCREEN_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.services.data.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.adapters.CarTypePageAdapter;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own global layout listener, click listener for every tappable row and the two
 * markers, and page change listener for the vehicle slider tabs.
 */
public class BookingFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, ViewPager.OnPageChangeListener
{
    /**
     * Tag passed to the presentation controller when this fragment is shown.
     */
    public final static String FRAGMENT_TAG = BookingFragment.class.getSimpleName();
    /**
     * These three pixel sizes are worked out once, when the class is initialised, and movePoint
     * uses them to keep address labels on screen: 58dp is the slack zone, 8dp is the right margin
     * and 66dp is the left resting position.
     */
    private static final float MARKER_PADDING = Utility.getDPToPixels(58);
    private static final float MARKER_EDGE = Utility.getDPToPixels(8);
    private static final float LEFT_MARKER_EDGE = Utility.getDPToPixels(66);
    /**
     * Compared against Location accuracy and distanceTo, both of which are in metres, so a GPS
     * pickup farther than 100 m from the device, or a fix worse than 100 m, triggers the
     * confirmation screen.
     */
    private static final int ARE_YOU_SURE_RADIUS = 100;
    private BookingScreenBinding binding;
    private CarTypePageAdapter carSliderAdapter;
    /**
     * Pixel offsets from a pin's screen point to the top-left of its label. setupMarkerPoints sets
     * them and handleScreenPosition reads them.
     */
    private Point pickupAddressPoint;
    private Point destinationAddressPoint;
    /**
     * True until the first layout pass that has a booking. That pass caps the label width and
     * centres the camera once. onDestroyView sets it back to true so that a recreated view centres
     * again.
     */
    private boolean initialMarkerSetup = true;

    public BookingFragment()
    {
    }

    /**
     * Hands a fresh instance to the presentation controller under FRAGMENT_TAG.
     */
    public static void show(PresentationController presentationController)
    {
        presentationController.show(new BookingFragment(), FRAGMENT_TAG);
    }

    /**
     * On enter and reenter, the footer and top frame slide up from the bottom and the marker
     * labels fade in, each delayed by one duration. Exit and return play the reverse with no delay
     * and an accelerating curve.
     */
    @Override
    public void setupAnimations()
    {
        TransitionSet enter = new TransitionSet();
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.booking_screen_footer);
        slide.addTarget(R.id.booking_screen_top_frame);
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(slide);
        Fade fade = new Fade();
        fade.addTarget(R.id.marker_layout);
        fade.setStartDelay(ANIMATION_DURATION_MS);
        fade.setDuration(ANIMATION_DURATION_MS);
        fade.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(fade);
        setEnterTransition(enter);
        setReenterTransition(enter);

        TransitionSet exit = new TransitionSet();
        Slide slide2 = new Slide(Gravity.BOTTOM);
        slide2.addTarget(R.id.booking_screen_footer);
        slide2.addTarget(R.id.booking_screen_top_frame);
        slide2.setDuration(ANIMATION_DURATION_MS);
        slide2.setInterpolator(new AccelerateInterpolator());
        exit.addTransition(slide2);
        Fade fade2 = new Fade();
        fade2.addTarget(R.id.marker_layout);
        fade2.setDuration(ANIMATION_DURATION_MS);
        fade2.setInterpolator(new AccelerateInterpolator());
        exit.addTransition(fade2);
        setExitTransition(exit);
        setReturnTransition(exit);
    }

    /**
     * Replaces the slide and fade set with a plain 350 ms fade of the whole screen, applied before
     * the vehicle details screen opens. It stays in place until setupAnimations runs again in
     * onViewCreated.
     */
    private void vehicleDetailsTransitionOut()
    {
        Fade enter = new Fade();
        enter.addTarget(R.id.booking_screen);
        enter.setDuration(350);
        enter.setInterpolator(new DecelerateInterpolator());
        setEnterTransition(enter);
        setReenterTransition(enter);
        Fade fade2 = new Fade();
        fade2.addTarget(R.id.booking_screen);
        fade2.setDuration(350);
        fade2.setInterpolator(new AccelerateInterpolator());
        setExitTransition(fade2);
        setReturnTransition(fade2);
    }

    @Override
    public void onClick(View view)
    {
        // Both address labels use the same R.id.marker layout, so the marker case tells pickup
        // from destination by comparing the clicked view with the pickup binding.
        switch (view.getId())
        {
            case R.id.marker:
                // Without vias, a marker tap edits that one address. With vias, it opens the via
                // editor with all four stops.
                if (!bookingController.hasVias()) {
                    presentationController.showUpdateAddress(view == binding.pickupMarkerAddress.marker ? BookingContent.StageType.PICKUP :
                            BookingContent.StageType.DROP_OFF);
                } else {
                    presentationController.showAddVia(
                            bookingController.getPickup(),
                            bookingController.getVia1(),
                            bookingController.getVia2(),
                            bookingController.getDestination());
                }
                break;
            // The promotion checks run in order: a destination must exist, then national bookings
            // are refused, then account payments are refused. Only when all three pass does the
            // promotions screen open.
            case R.id.promo_layout:
                if (!bookingController.hasDestination()) {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(
                            R.string.booking_details_screen_title,
                            R.string.booking_screen_dialogue_promo_no_destination,
                            R.string.booking_screen_dialogue_ok,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                } else {
                    if (bookingController.isNationalBooking()) {
                        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                                R.string.booking_details_screen_title,
                                R.string.booking_screen_promotions_invalid_igo,
                                R.string.booking_screen_dialogue_box_close,
                                CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
                    } else if (bookingController.getPaymentMethod().getPaymentType().isAccount()) {
                        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                                R.string.booking_details_screen_title,
                                R.string.booking_screen_promotions_invalid_accounts,
                                R.string.booking_screen_dialogue_ok,
                                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                    } else
                        presentationController.showPromotionsScreen();
                }
                break;
            case R.id.place_booking_layout_confirm:
                handlePlaceBookingPressed();
                break;
            case R.id.payment_layout:
                presentationController.showSelectPaymentMethod(false, bookingController.allowCash(), bookingController.allowAccount());
                break;
            case R.id.datetime_layout:
                // Airport and flight pickups choose a pickup time through the flight screen rather
                // than the plain date picker.
                if (bookingController.isPickupAirport() || bookingController.isPickupFlight())
                    presentationController.showSelectFlightPickupScreen();
                else
                    presentationController.showSelectPickupDate();
                break;
            case R.id.my_location_icon:
                centerOnIcons();
                break;
            case R.id.note_layout:
                presentationController.showDriverNoteScreen();
                break;
        }
    }

    /**
     * Loyalty is switched off, and the chain starts with an empty password, so a card that needs a
     * security check prompts for one.
     */
    private void handlePlaceBookingPressed()
    {
        bookingController.setUseLoyalty(false);
        placeBooking("");
    }

    /**
     * Works as a chain of gates where the first failing check shows its dialog and stops. The
     * prompt callback calls this method again with the entered text. Because that text is
     * non-empty, the second pass skips the prompt branch and, if the other checks still pass,
     * reaches the final else.
     */
    private void placeBooking(String password)
    {
        // A destination is required only when none is set and at least one holds: the booking is
        // national, the settings force a destination, or it is a card payment and the
        // card-specific force setting is on.
        boolean destination = !bookingController.hasDestination() && (bookingController.isNationalBooking() || settingsController.isForceDestination() || (bookingController.isCardPaymentType() && settingsController.isForceDestinationForCreditCard()));
        Utility.CreditCardSecurityType pwType = settingsController.getCreditCardSecurityCheck();
        // Cleared on every attempt, so a value from an earlier try is not kept. Only the final
        // branch stores the password.
        bookingController.setSecurityCheck("");
        // A national booking for now cannot go ahead without a Google ETA, so this case is
        // reported as no cars available.
        if (bookingController.isNationalBooking() && bookingController.isNowBooking() && !bookingController.hasGoogleEta())
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.nocarsavailable_screen_no_cars,
                    R.string.nocarsavailable_national_zone,
                    R.string.booking_screen_dialogue_box_close,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
        }
        else if (bookingController.getPaymentMethod() == null || bookingController.getPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.INVALID)
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.booking_details_screen_title,
                    R.string.booking_screen_invalid_payment,
                    R.string.booking_screen_dialogue_box_close,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
        }
        else if (destination)
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.booking_screen_destination_required_title,
                    R.string.booking_screen_destination_required_subtitle,
                    R.string.booking_screen_dialogue_box_close,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
        }
        else if (bookingController.isCardPaymentType() && pwType != Utility.CreditCardSecurityType.None && Utility.isNullOrEmpty(password))
        {
            int title;
            if (pwType == Utility.CreditCardSecurityType.CV2)
                title = R.string.booking_screen_enter_cv2_title;
            else
                title = R.string.booking_screen_enter_password_title;


            // The CV2 length comes from the payment method. It serves as both the exact minimum
            // and maximum length, and a length of 4 selects the alternative CV2 message.
            final int passwordLength = Utility.getCV2Length(bookingController.getPaymentMethod());

            final int maxLength;
            // For PASSWORD the maximum stays 0, which the callback below treats as no fixed
            // length.
            if (pwType == Utility.CreditCardSecurityType.CV2)
                maxLength = passwordLength;
            else
                maxLength = 0;

            int minLength = 0;
            if (pwType == Utility.CreditCardSecurityType.CV2)
                minLength = passwordLength;

            int hintId;
            if (pwType == Utility.CreditCardSecurityType.CV2)
                hintId = R.string.booking_screen_enter_cv2_hint;
            else
                hintId = R.string.booking_screen_enter_password_hint;
            // input mode flags for the dialog's text field
            byte inputMode = (byte) (3 | 4);

            int message;
            if (pwType == Utility.CreditCardSecurityType.CV2)
            {
                if (passwordLength == 4)
                    message = R.string.dialog_cv2_message_amex;
                else
                    message = R.string.dialog_cv2_message;
            }
            else
                message = R.string.dialog_password_message;

            // Shows a two-button question dialog with a text field. The first lambda gets the
            // entered text on OK, and the second, on cancel, turns loyalty off again.
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    title,
                    message,
                    R.string.booking_screen_dialogue_ok,
                    R.string.booking_screen_dialogue_cancel,
                    CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                    inputMode,
                    maxLength,
                    minLength,
                    hintId,
                    result ->
                    {
                        // Input is accepted when it is non-empty and either has no fixed length or
                        // matches it exactly. For example, with a CV2 length of 3, an entry of 2
                        // characters does nothing and no booking is placed.
                        if ((maxLength == 0 || result.length() == maxLength) && result.length() > 0)
                        {
                            if (pwType == Utility.CreditCardSecurityType.PASSWORD)
                            {
                                // The password is checked by comparing its MD5 string with the
                                // stored auto-login value. A match re-enters placeBooking. A
                                // mismatch only shows a toast and does not prompt again.
                                if (preferencesController.getAutoLoginPassword().equals(Utility.getMD5String(result)))
                                {
                                    placeBooking(result);
                                }
                                else
                                    Toast.makeText(getContext(), R.string.invalid_password, Toast.LENGTH_LONG).show();
                            }
                            else
                                placeBooking(result);
                        }
                    },
                    () -> bookingController.setUseLoyalty(false));
        }
        else
        {
            // All gates have passed, so the password, or the empty string when no check applies,
            // becomes the security check before the journey checks run.
            bookingController.setSecurityCheck(password);
            confirmPickupAndDestination();
        }
    }

    /**
     * Each check can divert to another screen and return early. Any EVENT_ADDRESS_SELECTED
     * restarts the method from the meeting-point check, and once every check passes it reaches
     * doPlaceBooking.
     */
    private void confirmPickupAndDestination()
    {
        if (bookingController.getPickup().hasMeetingPoints())
        {
            presentationController.showMeetingPointScreen();
            return;
        }

        // Applies only to pickups taken from GPS. For example, a fix with 30 m accuracy where the
        // pickup is 150 m away still opens the confirmation screen because of the distance.
        if (bookingController.hasPickup() && bookingController.getPickup().isGPS())
        {
            Location pickup = Utility.toLocation(bookingController.getPickupLatLng());
            Location currentLocation = locationController.getCurrentLocation();
            if (currentLocation.getAccuracy() > ARE_YOU_SURE_RADIUS ||
                    pickup.distanceTo(currentLocation) > ARE_YOU_SURE_RADIUS)
            {
                presentationController.showAreYouSureScreen();
                return;
            }
        }

        // Travel accounts without a chosen programme work as follows. More than one programme
        // opens the picker. Exactly one with validation questions opens the questions screen.
        // Exactly one without questions is chosen automatically and the booking goes ahead. None
        // at all goes ahead without a programme.
        if (bookingController.isTravelAccount() && !bookingController.hasTravelProgram())
        {
            if (bookingController.getAccountTravelPrograms().size() > 1)
            {
                presentationController.showTravelProgramScreen();
                return;
            }
            else if (bookingController.getAccountTravelPrograms().size() == 1 && bookingController.getAccountTravelPrograms().get(0).hasValidationQuestions())
            {
                presentationController.showTravelProgramQuestionsScreen(bookingController.getAccountTravelPrograms().get(0));
                return;
            }
            else if (bookingController.getAccountTravelPrograms().size() == 1)
                bookingController.setTravelProgram(bookingController.getAccountTravelPrograms().get(0));
        }

        doPlaceBooking();
    }

    /**
     * Background event delivery is turned off before the booking is placed and the place-booking
     * screen is shown.
     */
    private void doPlaceBooking()
    {
        setBusRegisterBackgroundEvents(false);
        placeBookingController.placeBooking();
        presentationController.showPlaceBookingFragment();
    }

    /**
     * The binding is inflated and its root stored in mRootView before delegating to the base
     * class, whose return value becomes the view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The background-events flag is set before super.onCreate runs.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
        // Payment methods are requested only on a fresh create, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null)
            profileController.producePaymentMethods();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Label offsets are computed here and the booking is rendered on the next main-loop turn.
        // handleBookingUpdate ignores calls unless the fragment is resumed and visible, and it
        // accepts a null event because it never reads it.
        setupMarkerPoints();
        final Handler handler = new Handler();
        handler.post(() -> handleBookingUpdate(null));
    }

    @Override
    public void onBackKeyPressed()
    {
        // Leaving the screen throws the booking away. The cached GPS pickup, when there is one, is
        // put back so the home screen keeps a pickup, and then the route is hidden.
        if (isVisible())
        {
            bookingController.clear();

            if (addressController.getCachedGPSPickup() != null)
                bookingController.setPickup(addressController.getCachedGPSPickup());

            new EVENT_UI_HIDE_ROUTE();

            presentationController.popToHomeFragment();
        }
    }

    /**
     * Pads the top frame by the system top inset. onViewCreated calls it with null, and the event
     * itself is never read.
     */
    @Subscribe
    public void handleEventInset(EVENT_INSETS event)
    {
        if (presentationController.getInsets() != null)
        {
            binding.bookingScreenTopFrame.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        setBusRegisterBackgroundEvents(true);
        super.onViewCreated(view, savedInstanceState);

        setupAnimations();

        handleEventInset(null);

        // Both labels stay invisible until movePoint receives a screen point for them.
        binding.pickupMarkerAddress.getRoot().setVisibility(View.INVISIBLE);
        binding.destinationMarkerAddress.getRoot().setVisibility(View.INVISIBLE);
        binding.pickupMarkerAddress.marker.setOnClickListener(this);
        binding.destinationMarkerAddress.marker.setOnClickListener(this);
        // The my-location button is hidden until a map gesture shows it, and centerOnIcons hides
        // it again.
        binding.myLocation.hide();
        binding.myLocationIcon.setText(RalvirexIcons.Icon.aci_current_location.getFormattedName());
        binding.pickupMarkerAddress.nonAsap.setText(RalvirexIcons.Icon.aci_calendar_tick.getFormattedName());
        binding.pickupMarkerAddress.noEta.setText(FontAwesome.Icon.faw_question_circle.getFormattedName());
        binding.pickupMarkerAddress.flight.setText(RalvirexIcons.Icon.aci_plane.getFormattedName());
        binding.noteLayout.setOnClickListener(this);
        binding.myLocationIcon.setOnClickListener(this);
        binding.promoLayout.setOnClickListener(this);

        if (settingsController.isPromotionEnabled())
            binding.promoLayout.setVisibility(View.VISIBLE);
        else
            binding.promoLayout.setVisibility(View.GONE);

        binding.placeBookingLayoutConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.placeBookingLayoutConfirm.setSelected(true);
        // The confirm button starts disabled. handleBookingUpdate enables it once the quote state
        // is GOOD and disables it again on INVALID.
        binding.placeBookingLayoutConfirm.setEnabled(false);
        binding.placeBookingLayoutConfirm.setOnClickListener(this);
        binding.paymentLayout.setOnClickListener(this);
        binding.datetimeLayout.setOnClickListener(this);
        // These events are only constructed, never stored or passed anywhere. They set up the map
        // for a confirmed journey, show the map and navigation button, and reset the title.
        new EVENT_MAP_CONFIG(MapViewFragment.STATE.CONFIRMED_JOURNEY);
        new EVENT_SHOW_MAP(true);
        new EVENT_SHOW_NAVIGATION_FAB(true);
        new EVENT_SET_ACTION_BAR_TITLE();
        // The listener is added here and removed in onDestroyView, so it lives exactly as long as
        // the view.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The adapter is kept in a field and created only when missing, so it survives view
        // recreation. Tapping a page switches to the plain fade transition and opens vehicle
        // details with that page's car image.
        if (carSliderAdapter == null)
            carSliderAdapter = new CarTypePageAdapter(getContext(), settingsController, (view1, position) ->
            {
                vehicleDetailsTransitionOut();
                presentationController.showVehicleDetailsFragment(view1.findViewById(R.id.car_image));
            });
        binding.carSlider.setAdapter(carSliderAdapter);
        // The alpha page transformer is left out only on Android 9 (API P).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P)
            binding.carSlider.setPageTransformer(false, new CarTypePageAdapter.AlphaTransformer());
        binding.carSliderTabs.setViewPager(binding.carSlider);
        binding.carSliderTabs.setOnPageChangeListener(this);
        // Dragging across the tabs moves the pager by fake drag. The first MOVE starts the drag
        // and records x. Later MOVEs drag by the change in x and then set startPos to the current
        // x. Any other action ends an active drag, and when no drag is active it returns false so
        // the tabs handle the event, such as a tap.
        binding.carSliderTabs.setOnTouchListener(new View.OnTouchListener()
        {
            float startPos;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                boolean result = true;
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    if (!BookingFragment.this.binding.carSlider.isFakeDragging())
                    {
                        BookingFragment.this.binding.carSlider.beginFakeDrag();
                        startPos = event.getX();
                    }
                    else
                    {
                        binding.carSlider.fakeDragBy(event.getX() - startPos);
                        startPos += event.getX() - startPos;
                    }
                }
                else
                {
                    if (BookingFragment.this.binding.carSlider.isFakeDragging())
                        BookingFragment.this.binding.carSlider.endFakeDrag();
                    else
                        result = false;
                }

                return result;
            }
        });
        // Restores the slider to the vehicle specification already held by the booking.
        binding.carSlider.setCurrentItem(bookingController.getVehicleSpecificationIndex());

        binding.datetimeIcon.setText((bookingController.isPickupFlight() ? RalvirexIcons.Icon.aci_calendar : RalvirexIcons.Icon.aci_calendar).getFormattedName());
        binding.placeBookingTxt.setText(getPlaceBookingText());
        bookingController.searchOffers();
        vehicleController.getMarkers();
    }

    /**
     * Runs on every layout pass but acts only while a booking exists and the fragment is visible.
     * For example, with a 600 px sheet at density 2, the map gets 570 px of bottom padding, and
     * the top frame gets 600 px, so routes and labels stay above the sheet.
     */
    @Override
    public void onGlobalLayout()
    {
        if (binding != null && bookingController.hasBooking() && isVisible())
        {
            int bottom = (int)(binding.bottomSheetBackground.getHeight() - Utility.getDPToPixels(15));
            binding.bookingScreenTopFrame.setPadding(0, 0, 0, binding.bottomSheetBackground.getHeight());
            new EVENT_UI_UPDATE_MAP_PADDING(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, bottom);
            setupMarkerPoints();
            if (initialMarkerSetup)
            {
                initialMarkerSetup = false;
                // The pickup label's maximum width is 200dp or half the root width, whichever is
                // smaller, and it is set only on the first qualifying pass.
                binding.pickupMarkerAddress.address.setMaxWidth((int)Math.min(Utility.getDPToPixels(200), (binding.getRoot().getWidth() / 2f)));
                centerOnIcons();
            }
        }
    }

    /**
     * Picks the side of each pin that its label sits on from the compass bearing from pickup to
     * destination, placing the labels on opposite sides. Without a booking both gravities stay 0,
     * and getXY returns (0, 0).
     */
    private void setupMarkerPoints()
    {
        int pickupGrav = 0;
        int destinationGrav = 0;

        if (bookingController.hasBooking())
        {
            float bearing = Utility.toLocation(bookingController.getPickupLatLng()).bearingTo(Utility.toLocation(bookingController.getDestinationLatLng()));
            // Maps the bearing into the range 0 to 360, so -45 becomes 315.
            bearing = (bearing + 360) % 360;

            int pickupAlignH;
            int destinationAlignH;
            // When the route heads west (bearing 180 to 360), the pickup label goes left of its
            // pin and the destination label right. When it heads east, the sides swap.
            if (!(bearing < 180))
            {
                pickupAlignH = Gravity.LEFT;
                destinationAlignH = Gravity.RIGHT;
            }
            else
            {
                pickupAlignH = Gravity.RIGHT;
                destinationAlignH = Gravity.LEFT;
            }

            // Northward routes (under 90 or over 270) put the pickup label below its pin and the
            // destination label above. For example, a bearing of 45 gives the pickup RIGHT|BOTTOM
            // and the destination LEFT|TOP.
            if (bearing < 90 || bearing > 270)
            {
                pickupGrav = pickupAlignH | Gravity.BOTTOM;
                destinationGrav = destinationAlignH | Gravity.TOP;
            }
            else
            {
                pickupGrav = pickupAlignH | Gravity.TOP;
                destinationGrav = destinationAlignH | Gravity.BOTTOM;
            }
        }

        pickupAddressPoint = getXY(binding.pickupMarkerAddress, pickupGrav);
        destinationAddressPoint = getXY(binding.destinationMarkerAddress, destinationGrav);
        new EVENT_GET_SCREEN_POSITION();
    }

    /**
     * The parameter named binding hides the field. The offset starts at minus half of a 40dp pin
     * on each axis and shifts with the container size, so before layout, when the size is 0, only
     * the pin terms apply.
     */
    private Point getXY(BookingMarkerBinding binding, int grav)
    {
        Point point = new Point();

        int pinWidth = (int)Utility.getDPToPixels(40);
        int pinHeight = (int)Utility.getDPToPixels(40);
        float x = -(pinWidth / 2f);
        float y = -(pinHeight / 2f);

        if (binding != null)
        {
            int width = binding.container.getWidth();
            int height = binding.container.getHeight();

            int v = grav & Gravity.VERTICAL_GRAVITY_MASK;
            switch (v)
            {
                case Gravity.TOP:
                    // TOP lifts the label by its full container height above the pin's top edge.
                    // BOTTOM leaves y at +20dp, just below the pin.
                    y -= height;
                    break;
                case Gravity.BOTTOM:
                    y += pinHeight;
                    break;
                default:
                    y = 0;
                    break;
            }

            int h = grav & Gravity.HORIZONTAL_GRAVITY_MASK;
            switch (h)
            {
                // At density 2 the pin is 80 px. With a 300 px container, LEFT gives x = -40 + 80
                // - 300 + 16 = -244, and RIGHT gives x = -40 - 16 = -56.
                case Gravity.LEFT:
                    x += pinWidth - width;
                    x += Utility.getDPToPixels(8);
                    break;
                case Gravity.RIGHT:
                    x -= Utility.getDPToPixels(8);
                    break;
                default:
                    x = 0;
                    break;
            }
        }
        else
        {
            x = 0;
            y = 0;
        }

        // The float offsets are truncated to int pixels.
        point.set((int)x, (int)y);

        return point;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    /**
     * Every scroll state change keeps only the current page's data. State 2 is ViewPager's
     * settling state, and the vehicle is switched only when the pager settles on a specification
     * different from the booking's. The offer search then runs again.
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {
        int index = binding.carSlider.getCurrentItem();
        carSliderAdapter.clearAllBut(index, bookingController.hasPromoCode());
        TranslatedSettings.VehicleSpecifications vs = settingsController.getVehicleSpecifications().get(index);
        if (state == 2 && bookingController.getVehicleSpecification() != vs.getVehicleSpecificationId())
        {
            binding.placeBookingTxt.setText(getPlaceBookingText());
            bookingController.setVehicleSpecification(vs.getVehicleSpecificationId());
            bookingController.searchOffers();
        }
    }

    /**
     * The button label puts the request or schedule text with the current page's vehicle name in
     * bold. For account payments it adds an unbolded " on Account" after the bold part.
     */
    private SpannableString getPlaceBookingText()
    {
        String part1 = getString(bookingController.isNowBooking() ? R.string.booking_screen_button_text_request : R.string.booking_screen_button_text_schedule, settingsController.getVehicleSpecifications().get(binding.carSlider.getCurrentItem()).getName());
        String part2 = bookingController.getPaymentMethod().isAccount() ? " on Account" : "";
        String text = part1 + part2;
        SpannableString span = new SpannableString(text);
        StyleSpan first = new StyleSpan(Typeface.BOLD);
        span.setSpan(first, 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    @Override
    public void onDestroyView()
    {
        // Resetting the flag here makes the next view centre on the stops again, and the layout
        // listener registered in onViewCreated is removed.
        initialMarkerSetup = true;
        super.onDestroyView();
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Hides the payment text and icon before each render, so a payment type that sets nothing,
     * such as a card without card data, shows no stale text.
     */
    private void resetPaymentUI()
    {
        binding.paymentText.setVisibility(View.GONE);
        binding.paymentIcon.setVisibility(View.GONE);
    }

    /**
     * Renders the whole screen from bookingController. When no booking remains, it pops to home on
     * the next main-loop turn instead of rendering.
     */
    @Subscribe
    public void handleBookingUpdate(final EVENT_BOOKING_UPDATE e)
    {
        if (!isResumed() || !isVisible())
            return;

        if (bookingController.hasBooking())
        {
            // The loading flag, the travel programme warning and the failure and vendor reasons
            // are one-shot. Each is acted on once and then cleared on the controller, so a later
            // update does not repeat the toast or dialog.
            boolean showLoading = bookingController.isShowLoading();
            if (showLoading)
            {
                bookingController.setShowLoading(false);
                carSliderAdapter.clearLoaded();
            }

            if (bookingController.isTravelProgramWarning())
            {
                new EVENT_UI_SHOW_TOAST(R.string.error_no_travel_programs, R.string.error_no_travel_programs_message);
                bookingController.setTravelProgramWarning(false);
            }

            if (bookingController.getFailureReason() != null)
            {
                new EVENT_UI_SHOW_MESSAGE_DIALOG(
                        getString(R.string.booking_screen_error_dialog_title),
                        bookingController.getFailureReason(),
                        getString(R.string.booking_screen_dialog_close),
                        CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                bookingController.setFailureReason(null);
            }

            if (bookingController.getVendorReason() != null)
            {
                new EVENT_UI_SHOW_MESSAGE_DIALOG(
                        getString(R.string.booking_screen_error_dialog_title),
                        bookingController.getVendorReason(),
                        getString(R.string.booking_screen_dialog_close),
                        CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
                bookingController.setVendorReason(null);
            }

            boolean showQuote = false;
            // The quote is shown only when one of the configured strings parses to the current
            // payment method's type number. Integer.parseInt throws on a string that is not
            // numeric.
            for (String showQuoteType : settingsController.getShowBookingQuotes())
            {
                showQuote |= Integer.parseInt(showQuoteType) == bookingController.getPaymentMethod().getPaymentMethodType();
            }

            // Only the page that is currently selected is updated.
            int index = binding.carSlider.getCurrentItem();
            if (carSliderAdapter.getItemData(index) != null)
            {
                if (bookingController.isNowBooking())
                {
                    Long destinationEtaDur = bookingController.getSelectedJourneyDuration();
                    Long pickupEta = bookingController.getPickupEta();
                    // A journey duration that is missing or -1 or lower, or a missing pickup ETA,
                    // leaves the arrival time loading.
                    if (destinationEtaDur == null || destinationEtaDur <= -1L || pickupEta == null)
                        carSliderAdapter.setDestinationLoading(index);
                    else
                    {
                        Calendar destinationTime = Calendar.getInstance(bookingController.getTimeZone());
                        // Arrival is the current time in the booking's time zone plus pickup ETA
                        // and journey duration in minutes. For example, a 5-minute ETA and a
                        // 20-minute journey give a time 25 minutes from now.
                        destinationTime.add(Calendar.MINUTE, (int)(pickupEta + destinationEtaDur));
                        Calendar currentTime = Calendar.getInstance();
                        String text;
                        // When the arrival's day, month and year are each no later than the
                        // device's current values, only the time is shown. Otherwise a same-year
                        // arrival shows a short month with the time, and any other arrival uses
                        // the year format.
                        if (destinationTime.get(Calendar.DATE) <= currentTime.get(Calendar.DATE) &&
                                destinationTime.get(Calendar.MONTH) <= currentTime.get(Calendar.MONTH) &&
                                destinationTime.get(Calendar.YEAR) <= currentTime.get(Calendar.YEAR))
                            text = Utility.getTimeFormat(bookingController.getTimeZone()).format(destinationTime.getTime());
                        else if (destinationTime.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR))
                            text = String.format("%s, %s",
                                    Utility.getShortMonthFormat(bookingController.getTimeZone()).format(destinationTime.getTime()),
                                    Utility.getTimeFormat(bookingController.getTimeZone()).format(destinationTime.getTime()));
                        else
                            text = Utility.getYearTimeFormat(bookingController.getTimeZone()).format(destinationTime.getTime());

                        carSliderAdapter.setDestinationEta(index, ApplicationInstance.getContext().getString(R.string.arrive_by_colon, text));
                    }
                }
                else if (bookingController.isPickupFlight())
                {
                    String text = Utility.getTimeFormat(bookingController.getTimeZone()).format(bookingController.getPickupDate().getTime());
                    carSliderAdapter.setDestinationEta(index, ApplicationInstance.getContext().getString(R.string.see_you_around_colon, text));
                }
                else
                {
                    String text = Utility.getTimeFormat(bookingController.getTimeZone()).format(bookingController.getPickupDate().getTime());
                    carSliderAdapter.setDestinationEta(index, ApplicationInstance.getContext().getString(R.string.meet_at_colon, text));
                }

                // GOOD shows the amount, or not applicable when quotes are hidden for this
                // payment. CALCULATING shows loading or not applicable. INVALID explains the
                // invalid payment, or the missing ETA with a hint to prebook for now bookings or
                // to try another for later ones. Any other state shows loading.
                if (bookingController.getQuoteState() == BookingController.QuoteState.GOOD)
                {
                    if (showQuote)
                        carSliderAdapter.setQuoteAmount(index,
                                bookingController.getQuoteCurrency(),
                                bookingController.getQuote(),
                                bookingController.isFixedPrice(),
                                bookingController.getPromoDiscount());
                    else
                        carSliderAdapter.setQuoteFailed(index, getString(R.string.quote_not_applicable));
                }
                else if (bookingController.getQuoteState() == BookingController.QuoteState.CALCULATING)
                {
                    if (showQuote)
                        carSliderAdapter.setQuoteLoading(index, bookingController.hasPromoCode());
                    else
                        carSliderAdapter.setQuoteFailed(index, getString(R.string.quote_not_applicable));
                }
                else if (bookingController.getQuoteState() == BookingController.QuoteState.INVALID)
                {
                    if (!bookingController.getPaymentMethod().isValid())
                        carSliderAdapter.setQuoteFailed(index, getString(R.string.booking_screen_invalid_payment));
                    else
                    {
                        if (bookingController.isNowBooking())
                            carSliderAdapter.setQuoteFailed(index, getString(R.string.eta_unavailable), getString(R.string.try_prebook));
                        else
                            carSliderAdapter.setQuoteFailed(index, getString(R.string.eta_unavailable), getString(R.string.try_another));
                    }
                }
                else
                    carSliderAdapter.setQuoteLoading(index, bookingController.hasPromoCode());

                // Only GOOD and INVALID change the confirm button. Other states leave it as it
                // was.
                if (binding.placeBookingLayoutConfirm.isEnabled() && bookingController.getQuoteState() == BookingController.QuoteState.INVALID)
                    binding.placeBookingLayoutConfirm.setEnabled(false);
                else if (!binding.placeBookingLayoutConfirm.isEnabled() && bookingController.getQuoteState() == BookingController.QuoteState.GOOD)
                    binding.placeBookingLayoutConfirm.setEnabled(true);
            }

            resetPaymentUI();
            binding.paymentIcon.setText(Utility.getPaymentMethodIcon(bookingController.getPaymentMethod()));
            binding.paymentIcon.setVisibility(View.VISIBLE);
            // The switch has no default, so any payment type not listed keeps its text hidden and
            // shows the icon alone.
            switch (bookingController.getPaymentMethod().getPaymentType())
            {
                case CASH:
                    binding.paymentText.setText(R.string.booking_screen_cash);
                    binding.paymentText.setVisibility(View.VISIBLE);
                    break;

                case CREDIT_CARD:
                    if (bookingController.getPaymentMethod().creditCardData != null)
                    {
                        Utility.getCreditCardLastFour(bookingController.getPaymentMethod().creditCardData.creditCardLastFour);
                        binding.paymentText.setText(getString(R.string.booking_card, Utility.getCreditCardLastFour(bookingController.getPaymentMethod().creditCardData.creditCardLastFour)));
                        binding.paymentText.setVisibility(View.VISIBLE);
                    }
                    break;
                case PAYPAL:
                case TRAVEL_ACCOUNT:
                case PERSONAL_ACCOUNT:
                case PURSE_ACCOUNT:
                    binding.paymentText.setText(bookingController.getPaymentMethod().description);
                    binding.paymentText.setVisibility(View.VISIBLE);
                    break;
                case INVALID:
                    binding.paymentText.setText(R.string.booking_screen_invalid_payment);
                    binding.paymentText.setVisibility(View.VISIBLE);
                    break;
            }

            binding.promoIcon.setText(RalvirexIcons.Icon.aci_promo.getFormattedName());
            binding.noteIcon.setText(RalvirexIcons.Icon.aci_add_note.getFormattedName());
            binding.pickupMarkerAddress.address.setText(bookingController.getPickup().getAddressLines());
            binding.pickupMarkerAddress.address.setTextColor(settingsController.getHighlightColour());
            binding.pickupMarkerAddress.arrow.setTextColor(settingsController.getHighlightColour());
            binding.destinationMarkerAddress.address.setText(bookingController.getDestination().getAddressLines());
            binding.destinationMarkerAddress.eta.setVisibility(View.GONE);
            // The pickup label shows exactly one badge. Flights show the plane, now bookings show
            // the ETA, no ETA or loading, and scheduled bookings show the calendar.
            if (bookingController.getPickup().isFlight())
            {
                binding.pickupMarkerAddress.flight.setVisibility(View.VISIBLE);
                binding.pickupMarkerAddress.nonAsap.setVisibility(View.GONE);
                binding.pickupMarkerAddress.eta.setVisibility(View.GONE);
                binding.pickupMarkerAddress.noEta.setVisibility(View.GONE);
                binding.pickupMarkerAddress.etaLoading.setVisibility(View.GONE);
            }
            else if (bookingController.isNowBooking())
            {
                binding.pickupMarkerAddress.flight.setVisibility(View.GONE);
                binding.pickupMarkerAddress.nonAsap.setVisibility(View.GONE);
                Long eta = bookingController.getPickupEta();
                if (eta != null)
                {
                    // The ETA is shown as at least 1 minute, so an ETA of 0 reads "1" with the
                    // singular unit. Values above 1 use the plural.
                    eta = Math.max(1, eta);
                    binding.pickupMarkerAddress.eta.setVisibility(View.VISIBLE);
                    binding.pickupMarkerAddress.noEta.setVisibility(View.GONE);
                    binding.pickupMarkerAddress.etaLoading.setVisibility(View.GONE);
                    binding.pickupMarkerAddress.etaValue.setText(String.valueOf(eta));
                    binding.pickupMarkerAddress.etaUnit.setText(getString(eta > 1 ? R.string.mins_plural : R.string.mins_singular));
                }
                else if (bookingController.getVehicleState() == VehicleMarkerList.State.NO_VEHICLES ||
                        (bookingController.getVehicleState() == VehicleMarkerList.State.GHOST_ETA && bookingController.getQuoteState() == BookingController.QuoteState.INVALID))
                {
                    binding.pickupMarkerAddress.eta.setVisibility(View.GONE);
                    binding.pickupMarkerAddress.noEta.setVisibility(View.VISIBLE);
                    binding.pickupMarkerAddress.etaLoading.setVisibility(View.GONE);
                }
                else
                {
                    // Otherwise the previous ETA stays on screen. The loading spinner replaces it
                    // only when a reload was requested or no value has been shown yet.
                    if (showLoading || binding.pickupMarkerAddress.etaValue.length() == 0)
                    {
                        binding.pickupMarkerAddress.eta.setVisibility(View.GONE);
                        binding.pickupMarkerAddress.noEta.setVisibility(View.GONE);
                        binding.pickupMarkerAddress.etaLoading.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                binding.pickupMarkerAddress.flight.setVisibility(View.GONE);
                binding.pickupMarkerAddress.nonAsap.setVisibility(View.VISIBLE);
                binding.pickupMarkerAddress.eta.setVisibility(View.GONE);
                binding.pickupMarkerAddress.noEta.setVisibility(View.GONE);
                binding.pickupMarkerAddress.etaLoading.setVisibility(View.GONE);
            }

            if (bookingController.isNowBooking())
                binding.datetimeText.setText(getString(R.string.booking_screen_button_text_pickup_date_asap));
            else
                binding.datetimeText.setText(Utility.getDateText(bookingController.getPickupDate(), bookingController.getTimeZone()));
        }
        else
            new Handler().post(presentationController::popToHomeFragment);
    }

    /**
     * Labels are moved by the offsets from setupMarkerPoints, and the route arch goes through
     * four, three or two points depending on which are present. A via2 without a via1 falls back
     * to the two-point arch.
     */
    @Subscribe
    public void handleScreenPosition(EVENT_SCREEN_POSITION event)
    {
        Point pickup = event.getPickupScreenLocation();
        Point via1 = event.getVia1ScreenLocation();
        Point via2 = event.getVia2ScreenLocation();
        Point destination = event.getDestinationScreenLocation();

        movePoint(pickup, binding.pickupMarkerAddress, pickupAddressPoint);
        movePoint(destination, binding.destinationMarkerAddress, destinationAddressPoint);

        if (pickup != null && via1 != null && via2 != null && destination != null)
        {
            binding.arch.setPoints(pickup, via1, via2, destination);
        }
        else if (pickup != null && via1 != null && destination != null)
        {
            binding.arch.setPoints(pickup, via1, destination);
        }
        else if (pickup != null && destination != null)
        {
            binding.arch.setPoints(pickup, destination);
        }
    }

    /**
     * A null point hides the label. Otherwise the label's position is pin point plus offset,
     * horizontally clamped so it stays readable near the screen edges.
     */
    private void movePoint(Point point, BookingMarkerBinding marker, Point offset)
    {
        if (point != null)
        {
            if (marker != null)
            {
                marker.getRoot().setVisibility(View.VISIBLE);
                float xPos = offset.x + point.x;
                float yPos = offset.y + point.y;
                float markerLeft = xPos;
                float markerWidth = marker.getRoot().getWidth();
                float markerRight = markerLeft + markerWidth;
                float screenWidth = binding.getRoot().getWidth();
                // keep the marker label within the screen edges
                final boolean canCheckMarkerPadding = Math.abs(offset.x) > MARKER_PADDING;
                if (canCheckMarkerPadding && markerLeft < LEFT_MARKER_EDGE && markerLeft > -MARKER_PADDING)
                    xPos = LEFT_MARKER_EDGE;
                else if (canCheckMarkerPadding && markerLeft <= -MARKER_PADDING)
                    xPos = markerLeft + (MARKER_PADDING + LEFT_MARKER_EDGE);
                else if (!canCheckMarkerPadding && markerRight > screenWidth - MARKER_EDGE && markerRight < screenWidth + MARKER_PADDING)
                    xPos = screenWidth - markerWidth - MARKER_EDGE;
                else if (!canCheckMarkerPadding && markerRight >= screenWidth + MARKER_PADDING)
                    xPos = markerLeft - (MARKER_PADDING + MARKER_EDGE);
                // The translation setters are called only when the value actually changes.
                if (marker.getRoot().getTranslationX() != xPos)
                    marker.getRoot().setTranslationX(xPos);
                if (marker.getRoot().getTranslationY() != yPos)
                    marker.getRoot().setTranslationY(yPos);
            }
        }
        else if (marker != null)
        {
            marker.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only user gestures show the my-location button. Camera moves started by the code do not.
     */
    @Subscribe
    public void handleMapMoving(EVENT_MAP_MOVE e)
    {
        if (e.isGesture())
            binding.myLocation.show();
    }

    /**
     * Builds bounds over whichever of pickup, vias and destination exist and asks the map to fit
     * them with 96dp padding. LatLngBounds.Builder.build throws when nothing was included.
     */
    private void centerOnIcons()
    {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (bookingController.hasPickup())
            boundsBuilder.include(bookingController.getPickupLatLng());
        if (bookingController.hasVia1())
            boundsBuilder.include(bookingController.getVia1LatLng());
        if (bookingController.hasVia2())
            boundsBuilder.include(bookingController.getVia2LatLng());
        if (bookingController.hasDestination())
            boundsBuilder.include(bookingController.getDestinationLatLng());
        LatLngBounds bounds = boundsBuilder.build();

        // When the corners are within 100 of each other by Utility.isSame, for example for a
        // single stop, the bounds are replaced by ones built around their centre with 100.0, so
        // the camera does not zoom to a point.
        if (Utility.isSame(bounds.northeast, bounds.southwest, 100f))
            bounds = Utility.toBounds(bounds.getCenter(), 100.0);

        binding.myLocation.hide();
        new EVENT_MAP_BOUNDS_UPDATED(bounds.northeast, bounds.southwest, (int)Utility.getDPToPixels(96));
    }

    /**
     * Any address selection received while subscribed restarts the confirm checks from the
     * meeting-point step.
     */
    @Subscribe
    public void handlePickupAddressSelected(EVENT_ADDRESS_SELECTED e)
    {
        confirmPickupAndDestination();
    }
}

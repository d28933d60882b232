/*
 * Shows one booking's details on a bottom sheet over the map and keeps the screen live while the
 * booking is current. updateView redraws stage text, driver, vehicle, stops, payment and rating
 * each time, always from a fresh BookingContent taken from bookingListController. Two handlers
 * drive the live parts. BookingDetailsHandler repeats car-location requests every 5 seconds and
 * status checks every 2 minutes. taxiHandler steps the taxi marker through a queue of road-snapped
 * points. Replies arrive as bus events: car positions are snapped to roads, queued and shown one
 * at a time, and each shown position sends a route request whose reply sets the ETA, the route
 * line and the camera.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingDetailsBinding;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_CLEAR_TAXI_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_BOOKING_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_SCREEN_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_MAP_BOUNDS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_CONFIG;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MOVE_MAP_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_TAXI_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_TRACKING_MARKERS;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.Route;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.VehicleTrackingUtility;
import com.bugsee.library.Bugsee;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class BookingDetailsFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Tag under which show() registers this screen with the presentation controller;
     * onBackKeyPressed looks up other screens by their own tags in the same way.
     */
    public static final String FRAGMENT_TAG = BookingDetailsFragment.class.getSimpleName();

    /**
     * Argument key for the booking id. onCreate reads it back, so the id survives fragment
     * recreation.
     */
    private static final String BOOKING_ID = "BOOKING_ID";

    /**
     * Keys for the tracking state written in onSaveInstanceState and read back in onViewCreated.
     * Each key pairs with one field of the same meaning.
     */
    private static final String TAXI_LOCATION = "TAXI_LOCATION";
    private static final String ROUTE = "ROUTE";
    private static final String TAXI_ARRIVE_ETA = "TAXI_ARRIVE_ETA";
    private static final String CALL_SIGN = "CALL_SIGN";
    private static final String SNAPPED_POINTS_QUEUE = "SNAPPED_POINTS_QUEUE";

    /**
     * Upper bound in milliseconds on the time spread over one batch of snapped points. It matters
     * most on the first batch, where mLastSnappedCarTime is still 0 and the raw gap would be the
     * whole current epoch time.
     */
    private final static int MAX_ANIMATION_DURATION = 10000;

    /**
     * Minimum move in metres, compared with Location.distanceBetween results and also passed to
     * Utility.isSame. Raw, snapped and displayed positions closer than this to the previous one
     * are ignored.
     */
    private static final int MIN_DISTANCE_FOR_VEHICLE_MOVE = 25;

    /**
     * Assigned in onCreateView. updateView, the image callback and onGlobalLayout check it for
     * null because they can run when no binding exists.
     */
    private BookingDetailsBinding binding;

    private BottomSheetBehavior<NestedScrollView> mBottomSheetBehavior;

    /**
     * Latest route from the taxi to the current stage's stop. It feeds the map line and the camera
     * bounds in centerOnIcons, is saved across recreation, and is cleared on arrival or when the
     * booking ends.
     */
    private Route route;

    /**
     * Filled only by EVENT_PAYMENT_METHODS_UPDATED. While it is null, getPaymentMethod returns
     * null and the payment row falls back to cash.
     */
    private ArrayList<GetPaymentMethodsContent> paymentMethods;

    /**
     * Position currently shown for the taxi. It changes only when a dequeued point lies more than
     * 25 m from it.
     */
    private VehicleTrackingUtility.TaxiWrapper taxiLocation;

    /**
     * Last unsnapped position sent for snapping. updateTaxiLocation uses it to drop reports that
     * moved less than 25 m.
     */
    private LatLng rawTaxiLatLng;

    /**
     * End of the last accepted snapped path, which is the last point appended to
     * snappedPointsQueue. It starts the next snap request and the distance filter in
     * handleSnapToRoad.
     */
    private LatLng snappedTaxiLocation;

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs only the taxiMove
     * steps, so removing taxiMove stops the marker animation.
     */
    private final Handler taxiHandler = new Handler();

    /**
     * Wall-clock milliseconds of the last accepted snap batch. It is reset to 0 when the booking
     * stops being current.
     */
    private long mLastSnappedCarTime;

    /**
     * Minutes until the taxi reaches the current stop, never below 1. Null selects the "soon"
     * wording in the stage text.
     */
    private Integer taxiArriveEta;

    private BookingContent mBookingContent;

    /**
     * Stays null until a car-details reply arrives. While null, the driver fields show loading
     * placeholders and the driver image is not requested.
     */
    private String mCallSign;

    private Handler mHandler;

    /**
     * Set while a booking-route request is outstanding so updateView does not send a second one.
     * onBookingRouteEvent clears it.
     */
    private boolean gettingRoute;

    /**
     * Keeps the screen in step with the sheet. When collapsed, it slides the bottomSheet view back
     * to translation 0 and restores the floating buttons. When dragging or expanded, it slides
     * that view down by its own height and hides them. onGlobalLayout also calls it directly to
     * apply a restored state.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // One animator shared by every state change, so a new slide cancels the running one
        // instead of two animators competing for translationY.
        private ValueAnimator valueAnimator;

        @Override
        public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // The event object is built and dropped. This class relies on construction alone
                // to send every EVENT_ instance it creates.
                new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.CLOSE);

                // Cancel is offered only while the booking is Dispatched. Arrival and every later
                // status keep it hidden.
                if (mBookingContent.getBookingStatus() == BookingStatus.Dispatched) {
                    binding.cancel1.show();
                }
                if (mBookingContent.isCurrent()) {
                    binding.shareBookingBtn1.show();
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    // Starts from the sheet's current translation, so a slide-out that was
                    // interrupted turns around smoothly and reaches 0 in 150 ms.
                    valueAnimator = ValueAnimator.ofFloat(binding.bottomSheet.getTranslationY(), 0);
                    valueAnimator.setDuration(150);
                    valueAnimator.addUpdateListener(valueAnimator -> binding.bottomSheet.setTranslationY((float) valueAnimator.getAnimatedValue()));
                    valueAnimator.start();
                }

                // The my-location button is shown only when the camera has left taxi-centred mode,
                // because tapping it restores that mode.
                if (!locationController.isCentreOnTaxi()) {
                    binding.myLocation.show();
                }
            } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);

                binding.cancel1.hide();
                //If the view is already starts an animation to go to 0, cancels that animation
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                //Instantiates the new animation that will make the bottom sheet go out of the screen.
                valueAnimator = ValueAnimator.ofFloat(binding.bottomSheet.getTranslationY(), binding.bottomSheet.getHeight());
                valueAnimator.setDuration(150);
                valueAnimator.addUpdateListener(valueAnimator -> {
                    //This is the event that the animation calls while in execution
                    binding.bottomSheet.setTranslationY((float) valueAnimator.getAnimatedValue());
                });
                valueAnimator.start();

                binding.shareBookingBtn1.hide();
                if (!locationController.isCentreOnTaxi()) {
                    binding.myLocation.hide();
                }

            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {

                new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);

                binding.cancel1.hide();
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Same slide-out as dragging. While expanded, the bottomSheet view stays
                // translated down by its own height.
                valueAnimator = ValueAnimator.ofFloat(binding.bottomSheet.getTranslationY(), binding.bottomSheet.getHeight());
                valueAnimator.setDuration(150);
                valueAnimator.addUpdateListener(valueAnimator -> {
                    binding.bottomSheet.setTranslationY((float) valueAnimator.getAnimatedValue());
                });

                valueAnimator.start();

                binding.shareBookingBtn1.hide();
                if (!locationController.isCentreOnTaxi()) {
                    binding.myLocation.hide();
                }

                // Replays the star animation each time the sheet opens, so an existing rating is
                // visible.
                if (mBookingContent.getVendorRating() > 0) {
                    startAnimation(mBookingContent.getVendorRating());
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Fades the screen background from transparent to the background colour as the sheet
            // rises. For example, slideOffset 0.5 gives alpha (int) 127.5 = 127 over the colour's
            // own RGB.
            int colorPrimary = ContextCompat.getColor(getContext(), R.color.background);

            binding.bookingDetailsScreen.setBackgroundColor(Color.argb((int) (255 * slideOffset), Color.red(colorPrimary), Color.green(colorPrimary), Color.blue(colorPrimary)));
        }
    };

    /**
     * Held in a field because Picasso keeps Target references weakly. The same bitmap goes into
     * both driver cards. A failed load leaves the loading placeholders in place.
     */
    private final Target imageLoadInterface = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Skips the update when no binding exists.
            if (binding != null) {
                binding.driverImageLoading1.setVisibility(View.GONE);
                binding.driverImage1.setVisibility(View.VISIBLE);
                binding.driverImage1.setImageBitmap(bitmap);

                binding.driverImageLoading2.setVisibility(View.GONE);
                binding.driverImage2.setVisibility(View.VISIBLE);
                binding.driverImage2.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * FIFO of road-snapped points not yet shown, each with the delay before the next. A non-empty
     * queue means a taxiMove chain is already scheduled on taxiHandler.
     */
    private Queue<VehicleTrackingUtility.TaxiWrapper> snappedPointsQueue = new LinkedList<>();

    /**
     * Shows the head of the queue, then reschedules itself after that point's duration while
     * points remain. The chain ends once the queue drains or the booking stops being current.
     */
    private final Runnable taxiMove = new Runnable() {
        @Override
        public void run() {
            if (mBookingContent.isCurrent()) {
                VehicleTrackingUtility.TaxiWrapper point = snappedPointsQueue.poll();
                updateCarLocation(point);

                if (!snappedPointsQueue.isEmpty()) {
                    // Waits for the duration of the point just shown, so each point stays on
                    // screen for its own segment time.
                    taxiHandler.postDelayed(this, point.duration);
                }
            }
        }
    };

    /**
     * True until the first useful onGlobalLayout after the view is created. That pass replays the
     * sheet state through the callback.
     */
    private boolean first = true;

    /**
     * Opens the screen for one booking. The id travels as a fragment argument rather than a field.
     */
    public static void show(final PresentationController presentationController, final int bookingId) {
        Bundle parameters = new Bundle();
        parameters.putInt(BOOKING_ID, bookingId);
        presentationController.show(new BookingDetailsFragment(), FRAGMENT_TAG, parameters);
    }

    /**
     * Restarts the 5-second car-location loop. Any queued tracking message is removed first so at
     * most one loop runs, and a new message is sent immediately only for a current booking.
     */
    private void processVehicleTracking(BookingContent booking) {

        mHandler.removeMessages(BookingDetailsHandler.PROCESS_VEHICLE_TRACKING);

        if (booking != null && booking.isCurrent()) {
            Message processBookingMessage = Message.obtain(mHandler, BookingDetailsHandler.PROCESS_VEHICLE_TRACKING);
            Bundle messageData = new Bundle();
            messageData.putInt(BookingDetailsHandler.TRACKING_BOOKING_ID, booking.getBookingId());
            processBookingMessage.setData(messageData);
            mHandler.sendMessage(processBookingMessage);
        }
    }

    /**
     * Schedules the first status check two minutes from now, replacing any pending one.
     * BookingDetailsHandler then repeats it every two minutes until onDestroyView removes the
     * message.
     */
    private void processBookingStatus(int bookingId) {
        Message processBookingMessage = Message.obtain(mHandler, BookingDetailsHandler.PROCESS_BOOKING_STATUS);
        Bundle messageData = new Bundle();
        messageData.putInt(BookingDetailsHandler.TRACKING_BOOKING_ID, bookingId);
        processBookingMessage.setData(messageData);
        mHandler.removeMessages(BookingDetailsHandler.PROCESS_BOOKING_STATUS);
        mHandler.sendMessageDelayed(processBookingMessage, BookingDetailsHandler.PROCESS_BOOKING_STATUS_REFRESH_INTERVAL);
    }

    /**
     * The screen slides in from the bottom with deceleration and leaves downward with
     * acceleration. Enter and reenter share one set, and exit and return share the other.
     */
    @Override
    public void setupAnimations() {
        TransitionSet tansitionSetEnter = new TransitionSet();
        //Enter
        Slide slideEnter = new Slide(Gravity.BOTTOM);

        // The enter slide waits ANIMATION_DURATION_MS before starting, so it begins once an exit
        // of the same length would have finished.
        slideEnter.setStartDelay(ANIMATION_DURATION_MS);
        slideEnter.setDuration(ANIMATION_DURATION_MS);
        slideEnter.addTarget(R.id.booking_details_screen);
        slideEnter.setInterpolator(new DecelerateInterpolator());

        tansitionSetEnter.addTransition(slideEnter);
        setEnterTransition(tansitionSetEnter);
        setReenterTransition(tansitionSetEnter);
        //Exit
        TransitionSet tansitionSetExit = new TransitionSet();
        Slide slideExit = new Slide(Gravity.BOTTOM);
        slideExit.setDuration(ANIMATION_DURATION_MS);
        slideExit.addTarget(R.id.booking_details_screen);
        slideExit.setInterpolator(new AccelerateInterpolator());

        tansitionSetExit.addTransition(slideExit);

        setExitTransition(tansitionSetExit);
        setReturnTransition(tansitionSetExit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setBusRegisterBackgroundEvents(true);

        super.onCreate(savedInstanceState);

        // Requested only on first creation. After recreation, payment methods are not requested
        // again from here.
        if (savedInstanceState == null) {
            profileController.producePaymentMethods();
        }

        // First lookup of the booking, from the argument. Later code re-fetches it by this
        // booking's id.
        mBookingContent = bookingListController.getBooking(getParameters().getInt(BOOKING_ID));

        // The handler receives only the controller and no fragment reference, so its loops call
        // the controller directly.
        mHandler = new BookingDetailsHandler(bookingListController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must be set before super.onCreateView, whose result this method returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_details, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the current top inset once. Later inset changes arrive through the bus handler.
        handleEventInset(null);

        // Reset so the next global layout replays the sheet's current state through the callback.
        first = true;

        // Re-fetched so the view reflects the controller's latest copy of the booking, not the one
        // taken in onCreate.
        mBookingContent = bookingListController.getBooking(mBookingContent.getBookingId());

        mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout);
        mBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        if (savedInstanceState != null) {
            mCallSign = savedInstanceState.getString(CALL_SIGN);
            taxiArriveEta = (Integer) savedInstanceState.getSerializable(TAXI_ARRIVE_ETA);
            taxiLocation = savedInstanceState.getParcelable(TAXI_LOCATION);
            // The saved list holds the queue's points in order, so the rebuilt queue resumes with
            // the same pending points.
            snappedPointsQueue = new LinkedList<>(savedInstanceState.getParcelableArrayList(SNAPPED_POINTS_QUEUE));
            route = savedInstanceState.getParcelable(ROUTE);
        }

        new EVENT_MAP_CONFIG(MapViewFragment.STATE.TRACK_BOOKING);

        // Resumes the marker animation for points that were still pending when the previous view
        // went away.
        if (snappedPointsQueue != null && !snappedPointsQueue.isEmpty()) {
            taxiHandler.post(taxiMove);
        }

        // Car details are fetched only when the call sign is unknown. A restored call sign skips
        // the request.
        if (mCallSign == null) {
            bookingListController.sendGetCarDetails(mBookingContent.getBookingId());
        }

        // The tracking loop fires at once. The first status check waits the full two-minute
        // interval.
        processVehicleTracking(bookingListController.getBooking(mBookingContent.getBookingId()));
        processBookingStatus(mBookingContent.getBookingId());

        // Redraws the saved taxi marker and route line, but only while the booking is live.
        if (taxiLocation != null && mBookingContent.isCurrent()) {
            new EVENT_TAXI_LOCATION(taxiLocation);
        }

        if (route != null && mBookingContent.isCurrent()) {
            new EVENT_SHOW_ROUTE(route.overviewRoute);
        }

        binding.loadingTextLayout.setOnClickListener(v -> {

            // Hides the same floating buttons the expanded callback hides, but does it before the
            // state change begins.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);

                binding.cancel1.hide();
                binding.shareBookingBtn1.hide();
                if (!locationController.isCentreOnTaxi()) {
                    binding.myLocation.hide();
                }
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {

                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Each stop box gets the configured highlight colour on its selected background and
        // ripple. SRC_IN replaces the drawable's colour and keeps its alpha shape.
        Drawable d = binding.pickupBox.selectedBox.getBackground();
        d.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
        binding.pickupBox.selectedBox.setBackground(d);
        binding.pickupBox.selected.setColour(settingsController.getHighlightColour());

        Drawable via1 = binding.via1Box.selectedBox.getBackground();
        via1.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
        binding.via1Box.selectedBox.setBackground(via1);
        binding.via1Box.selected.setColour(settingsController.getHighlightColour());

        Drawable via2 = binding.via2Box.selectedBox.getBackground();
        via2.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
        binding.via2Box.selectedBox.setBackground(via2);
        binding.via2Box.selected.setColour(settingsController.getHighlightColour());

        Drawable dest = binding.destinationBox.selectedBox.getBackground();
        dest.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
        binding.destinationBox.selectedBox.setBackground(dest);
        binding.destinationBox.selected.setColour(settingsController.getHighlightColour());

        // One fade pair serves both text switchers. setStageTitle and setStageText change text
        // only when it differs, so the fade plays only on real changes.
        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);

        binding.stageTitleText.setInAnimation(in);
        binding.stageTitleText.setOutAnimation(out);

        binding.stageMessageText.setInAnimation(in);
        binding.stageMessageText.setOutAnimation(out);

        // Puts the camera in taxi-centred framing before the first redraw.
        centerOnIcons();
        updateView();

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.CLOSE);
        new EVENT_SHOW_MAP(true);
        new EVENT_SHOW_NAVIGATION_FAB(true);

        // Every layout pass recomputes the sheet peek height and the map padding. The listener is
        // removed again in onDestroyView.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the animation runnable and the polling messages in mHandler; onViewCreated starts
        // polling again.
        taxiHandler.removeCallbacks(taxiMove);
        mHandler.removeMessages(BookingDetailsHandler.PROCESS_VEHICLE_TRACKING);
        mHandler.removeMessages(BookingDetailsHandler.PROCESS_BOOKING_STATUS);
        // Clears the taxi marker and route line from the map, and leaves taxi-centred mode on for
        // whichever screen shows next.
        new EVENT_CLEAR_TAXI_LOCATION();
        new EVENT_SHOW_ROUTE(null);
        locationController.setCentreOnTaxi(true);
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    //This method is called every time the global layout of the view tree changes
    // (rotation, etc.)
    @Override
    public void onGlobalLayout() {
        // Layout passes can arrive while the fragment is hidden or before booking data exists, and
        // those passes are skipped.
        if (binding == null || mBookingContent == null || !isVisible()) {
            return;
        }

        // Only on the first pass: replays the restored sheet state through the callback so the
        // background alpha, translation and buttons match it.
        if (first) {
            first = false;

            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                bottomSheetCallback.onSlide(binding.bottomSheetLayout, 0);
                bottomSheetCallback.onStateChanged(binding.bottomSheetLayout, BottomSheetBehavior.STATE_COLLAPSED);
            } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCallback.onSlide(binding.bottomSheetLayout, 1);
                bottomSheetCallback.onStateChanged(binding.bottomSheetLayout, BottomSheetBehavior.STATE_EXPANDED);

            }
        }

        int peekHeight;
        int height;

        // Height is 35 dp plus the card that leads the sheet for the current status. The
        // instructions card wins over driverCard2, which wins over the stages card.
        if (binding.instructionsCard.getVisibility() == View.VISIBLE) {
            height = (int) Utility.getDPToPixels(35) + binding.instructionsCard.getHeight();
        } else if (binding.driverCard2.getVisibility() == View.VISIBLE) {
            height = (int) Utility.getDPToPixels(35) + binding.driverCard2.getHeight();
        } else {
            height = (int) Utility.getDPToPixels(35) + binding.stagesCard.getHeight();
        }

        // Past bookings add 15 dp. Current bookings use the sheet's minimum height instead.
        peekHeight = (int) Utility.getDPToPixels(15);

        if (mBookingContent.isCurrent()) {
            peekHeight = binding.bottomSheet.getMinimumHeight();
        }

        // Example: if 35 dp is 105 px, the card is 200 px and the minimum height is 80 px, the
        // peek height is 385 px.
        mBottomSheetBehavior.setPeekHeight(height + peekHeight);

        // Bottom map padding is the peek height less 15 dp, so the map's usable area reaches 15 dp
        // beneath the sheet's top edge.
        new EVENT_UI_UPDATE_MAP_PADDING(0,
                presentationController.getInsets().getSystemWindowInsetTop(),
                0,
                (height + peekHeight) - (int) Utility.getDPToPixels(15));

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(CALL_SIGN, mCallSign);
        outState.putSerializable(TAXI_ARRIVE_ETA, taxiArriveEta);
        outState.putParcelable(TAXI_LOCATION, taxiLocation);
        // Copied into an ArrayList because a Bundle stores Parcelable lists, not queues. The copy
        // keeps the queue order.
        outState.putParcelableArrayList(SNAPPED_POINTS_QUEUE, new ArrayList<>(snappedPointsQueue));
        outState.putParcelable(ROUTE, route);
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        if (presentationController.getInsets() != null) {
            final int topPadding = presentationController.getInsets().getSystemWindowInsetTop();
            binding.bookingDetailsScreen.setPadding(0, topPadding, 0, 0);
        }
    }

    @Subscribe
    public void handleMapMoving(final EVENT_MAP_MOVE eventMapMove) {
        if (eventMapMove.isGesture()) {
            locationController.setCentreOnTaxi(false);
            binding.myLocation.show();
        }
    }

    /**
     * Redraws the whole screen from a fresh copy of the booking. Views are first reset to defaults
     * and the status switch then overrides them, so each call fully determines what shows. It runs
     * after view creation and after status, car-details, route and payment updates.
     */
    private void updateView() {
        if (binding == null || mBookingContent == null) {
            return;
        }

        mBookingContent = bookingListController.getBooking(mBookingContent.getBookingId());

        Integer currentStage = null;

        // Index of the active stop among the stops this booking has. For DROP_OFF it counts the
        // vias present: with via 1 only it is 2, with none it is 1, and with both it is 3. It
        // stays null for any other stage type.
        switch (mBookingContent.getBookingStageType()) {
            case PICKUP:
                currentStage = 0;
                break;
            case VIA_1:
                currentStage = 1;
                break;
            case VIA_2:
                currentStage = 2;
                break;
            case DROP_OFF:
                currentStage = mBookingContent.hasVia2() ? 3 : mBookingContent.hasVia1() ? 2 : 1;
                break;
        }

        new EVENT_TRACKING_MARKERS(
                mBookingContent.getFromAddressLatLng(),
                mBookingContent.getVia1AddressLatLng(),
                mBookingContent.getVia2AddressLatLng(),
                mBookingContent.getToAddressLatLng(),
                taxiArriveEta, currentStage);

        // Does nothing until a call sign is known.
        loadDriverImage();

        // Driver fields need both a call sign and vehicle details. Otherwise the loading
        // placeholders show and the rating is hidden.
        if (mCallSign != null && mBookingContent.getVehicleDetails() != null) {
            binding.driverName1.setText(mBookingContent.getVehicleDetails().getDriverName());
            binding.driverName2.setText(mBookingContent.getVehicleDetails().getDriverName());

            binding.driverName1.setVisibility(View.VISIBLE);
            binding.driverName2.setVisibility(View.VISIBLE);

            binding.driverNameLoading1.setVisibility(View.GONE);
            binding.driverNameLoading2.setVisibility(View.GONE);

            if (mBookingContent.getVehicleDetails().getRating() == null) {
                binding.driverRating1.setVisibility(View.GONE);
                binding.driverRating2.setVisibility(View.GONE);

                binding.driverRatingStar1.setVisibility(View.GONE);
                binding.driverRatingStar2.setVisibility(View.GONE);
            } else {
                // Formatted with one decimal in the device locale, so 4.75 shows as "4.8", or
                // "4,8" in comma locales.
                binding.driverRating1.setText(String.format(Locale.getDefault(), "%.1f", mBookingContent.getVehicleDetails().getRating()));
                binding.driverRating2.setText(String.format(Locale.getDefault(), "%.1f", mBookingContent.getVehicleDetails().getRating()));

                binding.driverRating1.setVisibility(View.VISIBLE);
                binding.driverRating2.setVisibility(View.VISIBLE);

                binding.driverRatingStar1.setVisibility(View.VISIBLE);
                binding.driverRatingStar2.setVisibility(View.VISIBLE);
            }

            // Joins make, then a space and model, a comma and registration, and " | " and colour,
            // skipping empty parts together with their separators. Make "Alpha", model "Beta",
            // registration "R1" and colour "Blue" give "Alpha Beta, R1 | Blue". Registration and
            // colour alone give "R1 | Blue".
            StringBuilder vehicleDetails = new StringBuilder();

            if (!Utility.isNullOrEmpty(mBookingContent.getVehicleDetails().getVehicleMake())) {
                vehicleDetails.append(mBookingContent.getVehicleDetails().getVehicleMake());
            }

            if (!Utility.isNullOrEmpty(mBookingContent.getVehicleDetails().getVehicleModel())) {
                if (vehicleDetails.length() != 0) {
                    vehicleDetails.append(" ");
                }
                vehicleDetails.append(mBookingContent.getVehicleDetails().getVehicleModel());
            }

            if (!Utility.isNullOrEmpty(mBookingContent.getVehicleDetails().getVehicleRegistrationNumber())) {
                if (vehicleDetails.length() != 0) {
                    vehicleDetails.append(", ");
                }
                vehicleDetails.append(mBookingContent.getVehicleDetails().getVehicleRegistrationNumber());
            }

            if (!Utility.isNullOrEmpty(mBookingContent.getVehicleDetails().getVehicleColour())) {
                if (vehicleDetails.length() != 0) {
                    vehicleDetails.append(" | ");
                }
                vehicleDetails.append(mBookingContent.getVehicleDetails().getVehicleColour());
            }

            binding.vehicleDetails1.setText(vehicleDetails.toString());
            binding.vehicleDetails2.setText(vehicleDetails.toString());

            binding.vehicleDetails1.setVisibility(View.VISIBLE);
            binding.vehicleDetails2.setVisibility(View.VISIBLE);

            binding.vehicleDetailsLoading1.setVisibility(View.GONE);
            binding.vehicleDetailsLoading2.setVisibility(View.GONE);
        } else {
            binding.driverName1.setVisibility(View.GONE);
            binding.driverName2.setVisibility(View.GONE);

            binding.driverNameLoading1.setVisibility(View.VISIBLE);
            binding.driverNameLoading2.setVisibility(View.VISIBLE);

            binding.driverRating1.setVisibility(View.GONE);
            binding.driverRating2.setVisibility(View.GONE);

            binding.driverRatingStar1.setVisibility(View.GONE);
            binding.driverRatingStar2.setVisibility(View.GONE);

            binding.vehicleDetails1.setVisibility(View.GONE);
            binding.vehicleDetails2.setVisibility(View.GONE);

            binding.vehicleDetailsLoading1.setVisibility(View.VISIBLE);
            binding.vehicleDetailsLoading2.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the buttons' space in the layout when no share link
        // exists.
        int shareLinkVisibility;

        if (Utility.getShareLink(mBookingContent.getAuthorizationReference()) == null) {
            shareLinkVisibility = View.INVISIBLE;
        } else {
            shareLinkVisibility = View.VISIBLE;
        }

        binding.shareBookingBtn1.setVisibility(shareLinkVisibility);
        binding.shareBookingBtn2.setVisibility(shareLinkVisibility);

        // Defaults for a screen with no live stage. The status switch below overrides them case by
        // case.
        binding.instructionsCard.setVisibility(View.GONE);
        binding.pill1.setVisibility(View.VISIBLE);
        binding.pill3.setVisibility(View.GONE);
        binding.driverCard1.setVisibility(View.VISIBLE);
        binding.driverCard2.setVisibility(View.GONE);

        binding.pickupBox.selected.setVisibility(View.INVISIBLE);
        binding.pickupBox.unselected.setVisibility(View.VISIBLE);

        binding.via1Box.selected.setVisibility(View.INVISIBLE);
        binding.via1Box.unselected.setVisibility(View.VISIBLE);

        binding.via2Box.selected.setVisibility(View.INVISIBLE);
        binding.via2Box.unselected.setVisibility(View.VISIBLE);

        binding.destinationBox.selected.setVisibility(View.INVISIBLE);
        binding.destinationBox.unselected.setVisibility(View.VISIBLE);

        switch (mBookingContent.getBookingStatus()) {
            // Dispatched and VehicleArrived show the full driver card with the pickup stop
            // selected. The instructions card replaces pill3 when a pickup message exists.
            case Dispatched:

                binding.driverCard1.setVisibility(View.GONE);
                binding.driverCard2.setVisibility(View.VISIBLE);

                if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage())) {
                    binding.instructionsCard.setVisibility(View.VISIBLE);
                } else {
                    binding.pill3.setVisibility(View.VISIBLE);
                }
                binding.pill1.setVisibility(View.GONE);

                setStageTitle(getString(R.string.details_dispatched));

                // The ETA in minutes comes from the last accepted route reply. It is null until
                // one arrives.
                setStageText(taxiArriveEta == null ? getString(R.string.ride_with_you_soon) : getString(R.string.ride_with_you_in, taxiArriveEta));

                binding.bottomSheet.setVisibility(View.VISIBLE);
                binding.cancel1.setVisibility(View.VISIBLE);
                binding.cancel2.setVisibility(View.VISIBLE);
                binding.pickupBox.selected.setVisibility(View.VISIBLE);
                binding.pickupBox.unselected.setVisibility(View.INVISIBLE);
                binding.via1Box.selected.setVisibility(View.INVISIBLE);
                binding.via1Box.unselected.setVisibility(View.VISIBLE);
                binding.via2Box.selected.setVisibility(View.INVISIBLE);
                binding.via2Box.unselected.setVisibility(View.VISIBLE);
                binding.destinationBox.selected.setVisibility(View.INVISIBLE);
                binding.destinationBox.unselected.setVisibility(View.VISIBLE);

                binding.pickupBox.selected.startRippleAnimation();
                break;
            case VehicleArrived:

                if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage())) {
                    binding.instructionsCard.setVisibility(View.VISIBLE);
                } else {
                    binding.pill3.setVisibility(View.VISIBLE);
                }

                binding.pill1.setVisibility(View.GONE);

                binding.driverCard1.setVisibility(View.GONE);
                binding.driverCard2.setVisibility(View.VISIBLE);

                setStageTitle(getString(R.string.its_time));
                setStageText(getString(R.string.car_has_arrived));

                binding.bottomSheet.setVisibility(View.VISIBLE);

                // Once the vehicle has arrived, both cancel buttons are hidden while keeping their
                // space.
                binding.cancel1.setVisibility(View.INVISIBLE);
                binding.cancel2.setVisibility(View.INVISIBLE);

                binding.pickupBox.selected.setVisibility(View.VISIBLE);
                binding.pickupBox.unselected.setVisibility(View.INVISIBLE);

                binding.via1Box.selected.setVisibility(View.INVISIBLE);
                binding.via1Box.unselected.setVisibility(View.VISIBLE);

                binding.via2Box.selected.setVisibility(View.INVISIBLE);
                binding.via2Box.unselected.setVisibility(View.VISIBLE);

                binding.destinationBox.selected.setVisibility(View.INVISIBLE);
                binding.destinationBox.unselected.setVisibility(View.VISIBLE);

                binding.pickupBox.selected.startRippleAnimation();
                break;
            // Highlights and ripples exactly the stop that matches the stage and stops the ripples
            // on the others. The stage text names the next stop.
            case PassengerOnBoard:

                binding.instructionsCard.setVisibility(View.GONE);
                binding.pill1.setVisibility(View.VISIBLE);

                String reachIn = "";
                String reachInSoon = "";

                if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_1) {
                    reachIn = getString(R.string.reach_in_1);
                    reachInSoon = getString(R.string.reach_soon_1);
                } else if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_2) {
                    reachIn = getString(R.string.reach_in_2);
                    reachInSoon = getString(R.string.reach_soon_2);
                } else {
                    reachIn = getString(R.string.reach_in_dest);
                    reachInSoon = getString(R.string.reach_soon_dest);
                }

                setStageTitle(getString(R.string.welcome_onboard));
                // reachIn is a format string filled with the ETA minutes. Without an ETA the
                // "soon" wording is used.
                setStageText(taxiArriveEta != null ? String.format(reachIn, taxiArriveEta) : reachInSoon);

                binding.cancel1.setVisibility(View.INVISIBLE);
                binding.cancel2.setVisibility(View.INVISIBLE);

                binding.bottomSheet.setVisibility(View.VISIBLE);

                if (mBookingContent.getBookingStageType() == BookingContent.StageType.PICKUP) {

                    binding.pickupBox.selected.setVisibility(View.VISIBLE);
                    binding.pickupBox.unselected.setVisibility(View.INVISIBLE);
                    binding.pickupBox.selected.startRippleAnimation();
                } else {
                    binding.pickupBox.selected.setVisibility(View.INVISIBLE);
                    binding.pickupBox.unselected.setVisibility(View.VISIBLE);
                    binding.pickupBox.selected.stopRippleAnimation();
                }

                if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_1) {

                    binding.via1Box.selected.setVisibility(View.VISIBLE);
                    binding.via1Box.unselected.setVisibility(View.INVISIBLE);
                    binding.via1Box.selected.startRippleAnimation();
                } else {
                    binding.via1Box.selected.setVisibility(View.INVISIBLE);
                    binding.via1Box.unselected.setVisibility(View.VISIBLE);
                    binding.via1Box.selected.stopRippleAnimation();
                }

                if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_2) {

                    binding.via2Box.selected.setVisibility(View.VISIBLE);
                    binding.via2Box.unselected.setVisibility(View.INVISIBLE);
                    binding.via2Box.selected.startRippleAnimation();
                } else {
                    binding.via2Box.selected.setVisibility(View.INVISIBLE);
                    binding.via2Box.unselected.setVisibility(View.VISIBLE);
                    binding.via2Box.selected.stopRippleAnimation();
                }

                if (mBookingContent.getBookingStageType() == BookingContent.StageType.DROP_OFF) {

                    binding.destinationBox.selected.setVisibility(View.VISIBLE);
                    binding.destinationBox.unselected.setVisibility(View.INVISIBLE);
                    binding.destinationBox.selected.startRippleAnimation();
                } else {
                    binding.destinationBox.selected.setVisibility(View.INVISIBLE);
                    binding.destinationBox.unselected.setVisibility(View.VISIBLE);
                    binding.destinationBox.selected.stopRippleAnimation();
                }
                break;
            // Cancelled and NoFare hide both driver cards, then fall through to the closed-booking
            // handling shared with Stopped and Completed.
            case Cancelled:
            case NoFare:
                binding.driverCard1.setVisibility(View.GONE);
                binding.driverCard2.setVisibility(View.GONE);
            case Stopped:
            case Completed:

                binding.instructionsCard.setVisibility(View.GONE);
                binding.pill1.setVisibility(View.VISIBLE);

                // A visible sheet slides down by its height and becomes GONE only when the
                // animation ends. A sheet that is already hidden is set GONE at once.
                if (binding.bottomSheet.getVisibility() == View.VISIBLE) {
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(binding.bottomSheet.getTranslationY(), binding.bottomSheet.getHeight());
                    valueAnimator.setDuration(150);
                    valueAnimator.addUpdateListener(valueAnimator1 -> binding.bottomSheet.setTranslationY((float) valueAnimator1.getAnimatedValue()));
                    valueAnimator.addListener(new AnimatorListener() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            binding.bottomSheet.setVisibility(View.GONE);
                        }
                    });
                    valueAnimator.start();

                } else {
                    binding.bottomSheet.setVisibility(View.GONE);
                }

                binding.cancel1.setVisibility(View.INVISIBLE);
                binding.cancel2.setVisibility(View.INVISIBLE);
                binding.shareBookingBtn1.setVisibility(View.INVISIBLE);
                binding.shareBookingBtn2.setVisibility(View.INVISIBLE);

                binding.pickupBox.selected.setVisibility(View.INVISIBLE);
                binding.pickupBox.unselected.setVisibility(View.VISIBLE);

                binding.via1Box.selected.setVisibility(View.INVISIBLE);
                binding.via1Box.unselected.setVisibility(View.VISIBLE);

                binding.via2Box.selected.setVisibility(View.INVISIBLE);
                binding.via2Box.unselected.setVisibility(View.VISIBLE);

                binding.destinationBox.selected.setVisibility(View.INVISIBLE);
                binding.destinationBox.unselected.setVisibility(View.VISIBLE);

                // The finished route is read from preferences. If it is missing, it is requested
                // once, guarded by gettingRoute, and onBookingRouteEvent shows it. While a request
                // is pending, the null route is passed on to EVENT_SHOW_ROUTE.
                List<LatLng> route = preferencesController.loadBookingRoute(mBookingContent.getBookingId());

                if (route == null && !gettingRoute) {
                    gettingRoute = true;
                    bookingListController.sendGetBookingRoute(mBookingContent.getBookingId());
                } else {
                    new EVENT_SHOW_ROUTE(route);
                }
                break;
            default:
                //Do nothing
        }

        // Completed and live bookings use the pickup colour. Cancelled and NoFare switch every job
        // label to red.
        int color = ContextCompat.getColor(getContext(), R.color.pickup_colour);

        if (mBookingContent.getBookingStatus() == BookingStatus.Completed) {

            binding.txtJobStatus.setText(BookingStatus.Completed.getStatusAsString());
            binding.txtJobStatus.setVisibility(View.VISIBLE);

        } else if (mBookingContent.getBookingStatus() == BookingStatus.NoFare ||
                mBookingContent.getBookingStatus() == BookingStatus.Cancelled) {

            // NoFare is labelled with the Cancelled status text.
            binding.txtJobStatus.setText(BookingStatus.Cancelled.getStatusAsString());
            binding.txtJobStatus.setVisibility(View.VISIBLE);
            color = ContextCompat.getColor(getContext(), R.color.red);

        } else {
            binding.txtJobStatus.setVisibility(View.GONE);
        }

        // The short reference is trimmed before it is placed in the "ref" string.
        binding.txtJobId.setText(getString(R.string.ref_value, mBookingContent.getBookingReferenceShort().trim()));

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.booking_status_frame);
        DrawableCompat.setTint(drawable, color);

        binding.txtJobId.setTextColor(color);
        binding.txtJobTitle.setTextColor(color);
        binding.txtJobStatus.setTextColor(color);
        binding.txtJobStatus.setBackground(drawable);

        // A positive vendor rating plays its star and changes the button text to "change". Zero
        // hides the rating row.
        if (mBookingContent.getVendorRating() > 0) {
            startAnimation(mBookingContent.getVendorRating());
            binding.submitRatingTxt.setText(R.string.change_rating);
            binding.bookingRating.setVisibility(View.VISIBLE);
        } else {
            binding.submitRatingTxt.setText(R.string.submit_rating);
            binding.bookingRating.setVisibility(View.GONE);
        }

        // The rate button needs both the global setting and the booking's own canRate.
        if (settingsController.isRatingEnabled() && (mBookingContent.canRate())) {
            binding.submitRating.setVisibility(View.VISIBLE);
        } else {
            binding.submitRating.setVisibility(View.GONE);
        }

        // divider1 shows only when there is neither a rate button nor a non-zero rating.
        if ((settingsController.isRatingEnabled() && (mBookingContent.canRate())) || (mBookingContent.getVendorRating() != 0)) {
            binding.divider1.setVisibility(View.GONE);
        } else {
            binding.divider1.setVisibility(View.VISIBLE);
        }

        binding.myLocationIcon.setText(RalvirexIcons.Icon.aci_current_location.getFormattedName());

        binding.cancelIcon1.setText(RalvirexIcons.Icon.aci_cancel.getFormattedName());
        binding.cancelIcon2.setText(RalvirexIcons.Icon.aci_cancel.getFormattedName());

        binding.callDriverIcon1.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());
        binding.callDriverIcon2.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());
        binding.callDriverIcon2.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());

        binding.shareBookingIcon1.setText(RalvirexIcons.Icon.aci_share.getFormattedName());
        binding.shareBookingIcon2.setText(RalvirexIcons.Icon.aci_share.getFormattedName());

        // Listeners are set again on every redraw. Setting the same listener again simply replaces
        // it.
        binding.cancelAction1.setOnClickListener(this);
        binding.cancelAction2.setOnClickListener(this);

        binding.shareBookingBtn1.setOnClickListener(this);
        binding.shareBookingBtn2.setOnClickListener(this);

        binding.callDriverIcon1.setOnClickListener(this);
        binding.callDriverIcon2.setOnClickListener(this);

        binding.myLocationIcon.setOnClickListener(this);
        binding.submitRating.setOnClickListener(this);

        // The pickup date drives both the date row and the time row.
        Calendar cal = mBookingContent.getPickupDate();

        TranslatedSettings.VehicleSpecifications vehicleSpecification =
                settingsController.getMatchingVehicleSpecification(mBookingContent);

        binding.dateDetail.icon.setText(RalvirexIcons.Icon.aci_calendar.getFormattedName());
        binding.dateDetail.text.setText(Utility.getDateText(cal));

        binding.timeDetail.icon.setText(RalvirexIcons.Icon.aci_time.getFormattedName());
        binding.timeDetail.icon.setTypeface(null, Typeface.BOLD);
        binding.timeDetail.text.setText(Utility.getTimeFormat().format(cal.getTime()));

        binding.carDetail.icon.setText(RalvirexIcons.Icon.aci_vehicle.getFormattedName());
        binding.carDetail.icon.setTypeface(null, Typeface.BOLD);
        binding.carDetail.text.setText(vehicleSpecification.getName());

        binding.paymentDetail.icon.setTypeface(null, Typeface.BOLD);

        // Account payments show the account name. Other payments look the method up by id in
        // paymentMethods and fall back to the cash label when the list or a match is missing.
        if (mBookingContent.hasPaymentAccount() && mBookingContent.getPaymentMethod().getPaymentType().isAccount()) {

            binding.paymentDetail.icon.setText(RalvirexIcons.Icon.aci_work.getFormattedName());
            binding.paymentDetail.text.setText(mBookingContent.getPaymentAccount());
        } else {
            GetPaymentMethodsContent paymentMethod = getPaymentMethod(mBookingContent.getPaymentMethod());

            if (paymentMethod == null) {
                binding.paymentDetail.icon.setText(RalvirexIcons.Icon.aci_cash.getFormattedName());
                binding.paymentDetail.text.setText(R.string.booking_screen_cash);
            } else {
                binding.paymentDetail.icon.setText(Utility.getPaymentMethodIcon(paymentMethod));
                binding.paymentDetail.text.setText(getDescription(paymentMethod));
            }
        }

        binding.costDetail.icon.setText(RalvirexIcons.Icon.aci_tag.getFormattedName());
        binding.costDetail.icon.setTypeface(null, Typeface.BOLD);
        binding.costDetail.text.setText(mBookingContent.getFormattedPrice());

        // With a positive discount, the promo row shows the total price struck through.
        if (mBookingContent.getPromoDiscount() > 0) {
            binding.promoDetail.icon.setText(RalvirexIcons.Icon.aci_promo.getFormattedName());

            binding.promoDetail.text.setText(mBookingContent.getFormattedTotalPrice());
            binding.promoDetail.text.setPaintFlags(binding.promoDetail.text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Stop boxes reuse the address-entry row, with editing, move and via controls hidden.
        // Tapping an address moves the map to it.
        binding.pickupBox.title.setText(R.string.pickup_title);
        binding.pickupBox.txtAddress.setText(mBookingContent.getFromAddress().getAddressLines());
        binding.pickupBox.txtAddress.setOnClickListener(v -> moveMapTo(mBookingContent.getFromAddressLatLng()));
        binding.pickupBox.txtAddress.setVisibility(View.VISIBLE);
        binding.pickupBox.editAddress.setVisibility(View.GONE);
        binding.pickupBox.moveIcon.setVisibility(View.GONE);
        binding.pickupBox.moveDiv.setVisibility(View.GONE);
        binding.pickupBox.removeViaIcon.setVisibility(View.GONE);
        binding.pickupBox.addViaIcon.setVisibility(View.GONE);

        binding.via1Box.title.setText(R.string.via_title);

        binding.via1Box.txtAddress.setVisibility(View.VISIBLE);
        binding.via1Box.editAddress.setVisibility(View.GONE);
        binding.via1Box.moveIcon.setVisibility(View.GONE);
        binding.via1Box.moveDiv.setVisibility(View.GONE);
        binding.via1Box.removeViaIcon.setVisibility(View.GONE);
        binding.via1Box.addViaIcon.setVisibility(View.GONE);

        // A booking without a via hides that via's whole box.
        if (mBookingContent.hasVia1()) {
            binding.via1Box.txtAddress.setText(mBookingContent.getVia1Address().getAddressLines());
            binding.via1Box.txtAddress.setOnClickListener(v -> moveMapTo(mBookingContent.getVia1AddressLatLng()));
        } else {
            binding.via1Box.getRoot().setVisibility(View.GONE);
        }

        binding.via2Box.title.setText(R.string.via_title);

        binding.via2Box.txtAddress.setVisibility(View.VISIBLE);
        binding.via2Box.editAddress.setVisibility(View.GONE);
        binding.via2Box.moveIcon.setVisibility(View.GONE);
        binding.via2Box.moveDiv.setVisibility(View.GONE);
        binding.via2Box.removeViaIcon.setVisibility(View.GONE);
        binding.via2Box.addViaIcon.setVisibility(View.GONE);

        if (mBookingContent.hasVia2()) {
            binding.via2Box.txtAddress.setText(mBookingContent.getVia2Address().getAddressLines());
            binding.via2Box.txtAddress.setOnClickListener(v -> moveMapTo(mBookingContent.getVia2AddressLatLng()));
        } else {
            binding.via2Box.getRoot().setVisibility(View.GONE);
        }

        binding.destinationBox.title.setText(R.string.dropoff_title);

        binding.destinationBox.txtAddress.setVisibility(View.VISIBLE);
        binding.destinationBox.editAddress.setVisibility(View.GONE);
        binding.destinationBox.moveIcon.setVisibility(View.GONE);
        binding.destinationBox.moveDiv.setVisibility(View.GONE);
        binding.destinationBox.removeViaIcon.setVisibility(View.GONE);
        binding.destinationBox.addViaIcon.setVisibility(View.GONE);

        // Without a destination, the box shows the "as directed" string and gets no tap action.
        if (mBookingContent.hasDestination()) {
            binding.destinationBox.txtAddress.setText(mBookingContent.getToAddress().getAddressLines());
            binding.destinationBox.txtAddress.setOnClickListener(v -> moveMapTo(mBookingContent.getToAddressLatLng()));
        } else {
            binding.destinationBox.txtAddress.setText(R.string.booking_list_screen_as_directed);
        }

        if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage())) {
            binding.instructionsDescription.setText(mBookingContent.getPickupMessage());
        } else {
            binding.instructionsDescription.setText("");
        }

        if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessageLabel())) {
            binding.instructionsLabel.setText(mBookingContent.getPickupMessageLabel());
        } else {
            binding.instructionsLabel.setText("");
        }

        binding.destinationBox.dottedLine.setVisibility(View.GONE);
        binding.destinationBox.div.setVisibility(View.GONE);

        // One specific vendor id hides the vendor row. Every other vendor's name is shown.
        if (!"76290".equals(mBookingContent.getVendorId())) {
            binding.txtVendor.setText(mBookingContent.getVendorName());
            binding.layoutVendor.setVisibility(View.VISIBLE);
        } else {
            binding.layoutVendor.setVisibility(View.GONE);
        }

        // Re-applies the floating-button state for the current sheet state, because the status
        // switch above may have changed their visibility. Unlike the callback, it does not animate
        // the sheet's translation.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

            new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.CLOSE);

            if (mBookingContent.getBookingStatus() == BookingStatus.Dispatched) {
                binding.cancel1.show();
            }
            if (mBookingContent.isCurrent()) {
                binding.shareBookingBtn1.show();
            }
            if (!locationController.isCentreOnTaxi()) {
                binding.myLocation.show();
            }
        } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING) {

            new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);

            binding.cancel1.hide();
            binding.shareBookingBtn1.hide();
            if (!locationController.isCentreOnTaxi()) {
                binding.myLocation.hide();
            }
        }
    }

    /**
     * The view's tag caches the last text set. The switcher gets new text, and plays its fade,
     * only when the text differs.
     */
    private void setStageTitle(String text) {
        if (!text.equals(binding.stageTitleText.getTag())) {
            binding.stageTitleText.setTag(text);
            binding.stageTitleText.setText(text);
        }
    }

    private void setStageText(String text) {
        if (!text.equals(binding.stageMessageText.getTag())) {
            binding.stageMessageText.setTag(text);
            binding.stageMessageText.setText(text);
        }
    }

    /**
     * Collapses the sheet and leaves taxi-centred mode, so tracking updates don't pull the camera
     * back from the chosen address.
     */
    private void moveMapTo(LatLng location) {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        locationController.setCentreOnTaxi(false);
        binding.myLocation.show();
        new EVENT_MOVE_MAP_POSITION(location);
    }

    /**
     * Card payments show the last four digits when card data exists, or a generic card label
     * otherwise. Types not listed fall back to the cash label.
     */
    private String getDescription(GetPaymentMethodsContent result) {
        String title;
        switch (result.getPaymentType()) {
            case PAYPAL:
                title = result.description;
                break;
            case CREDIT_CARD:
                if (result.creditCardData != null) {
                    title = getString(R.string.booking_card, Utility.getCreditCardLastFour(result.creditCardData.creditCardLastFour));
                } else {
                    title = getString(R.string.booking_screen_card);
                }
                break;
            case PERSONAL_ACCOUNT:
            case PURSE_ACCOUNT:
            case TRAVEL_ACCOUNT:
                title = result.description;
                break;
            default:
                title = getString(R.string.booking_screen_cash);
        }
        return title;
    }

    /**
     * Linear search by payment method id. Returns the first match, or null when the list or the
     * method is missing.
     */
    private GetPaymentMethodsContent getPaymentMethod(final PaymentMethod paymentMethod) {
        if (paymentMethods != null && paymentMethod != null) {
            for (GetPaymentMethodsContent paymentMethods : paymentMethods) {
                if (paymentMethods.getPaymentMethodId() == paymentMethod.id) {
                    return paymentMethods;
                }
            }
        }

        return null;
    }

    @Subscribe
    public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED result) {

        // Replaces the list and redraws so the payment row can move from cash to the real method.
        paymentMethods = result.getPaymentMethodsResult();

        updateView();
    }

    /**
     * Posted to run after the current message finishes. For rating 3, star index 2 goes to full
     * alpha and plays, and every other star brighter than half is dimmed to 0.5. A rating outside
     * 1 to 5 plays none.
     */
    private void startAnimation(int mRating) {
        (new Handler()).post(() -> {

            final LottieAnimationView[] starAnimations = new LottieAnimationView[]{binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};

            for (int i = 0; i < starAnimations.length; i++) {

                if (i == mRating - 1) {
                    starAnimations[i].setAlpha(1.0f);
                    starAnimations[i].playAnimation();
                } else {
                    if (starAnimations[i].getAlpha() > 0.5f) {
                        starAnimations[i].setAlpha(0.5f);
                    }
                }

            }

        });
    }

    private void loadDriverImage() {

        // Without a call sign there is nothing to request, so the placeholders stay.
        if (mCallSign != null) {

            Utility.loadDriverImageData(mBookingContent.getBookingId(), mCallSign, imageLoadInterface);
        }
    }

    /**
     * Any user event message re-reads the booking. If details should no longer be shown, it hands
     * over to the booking screen; otherwise it refreshes the status.
     */
    @Subscribe
    public void handleUserEventMessage(final EVENT_UI_USER_EVENT_MESSAGE result) {

        BookingContent bookingContent = bookingListController.getBooking(mBookingContent.getBookingId());

        if (bookingContent != null) {

            mBookingContent = bookingContent;

            if (!mBookingContent.showBookingDetails()) {

                presentationController.showBookingScreen(mBookingContent);
            } else {

                updateBookingStatus();
            }
        }
    }

    @Subscribe
    public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_RESPONSE result) {
        BookingContent booking = result.getBooking();

        // Replies for other bookings are ignored. A matching reply replaces the stored booking
        // with the reply's object.
        if ((booking != null) && (mBookingContent.getBookingId() == booking.getBookingId())) {

            mBookingContent = booking;

            if (!mBookingContent.showBookingDetails()) {
                presentationController.showBookingScreen(mBookingContent);
            } else {
                updateBookingStatus();
            }
        }
    }

    /**
     * Sends requests and clears state by status, then reframes the camera, restarts tracking if it
     * stopped, redraws and requests a route.
     */
    private void updateBookingStatus() {

        switch (mBookingContent.getBookingStatus()) {
            case Dispatched:
                bookingListController.sendGetCarDetails(mBookingContent.getBookingId());
                break;
            // Arrival clears the route line, then falls through to request car details as
            // PassengerOnBoard does.
            case VehicleArrived:
                route = null;
                new EVENT_SHOW_ROUTE(null);
                new EVENT_GET_SCREEN_POSITION();
            case PassengerOnBoard:
                bookingListController.sendGetCarDetails(mBookingContent.getBookingId());
                break;
            // Any other status that is no longer current wipes all tracking state, stops the
            // marker animation and clears the taxi from the map.
            default:
                if (!mBookingContent.isCurrent()) {
                    taxiHandler.removeCallbacks(taxiMove);
                    route = null;
                    new EVENT_SHOW_ROUTE(null);
                    taxiLocation = null;
                    taxiArriveEta = null;
                    snappedPointsQueue.clear();
                    rawTaxiLatLng = null;
                    snappedTaxiLocation = null;
                    mLastSnappedCarTime = 0;
                    new EVENT_CLEAR_TAXI_LOCATION();
                    new EVENT_GET_SCREEN_POSITION();
                }
                break;
        }

        if (locationController.isCentreOnTaxi()) {
            centerOnIcons();
        }

        // Restarts tracking only when no tracking message is queued, for example after the loop
        // ended because the booking briefly was not current. This keeps the loop from running
        // twice.
        if (!mHandler.hasMessages(BookingDetailsHandler.PROCESS_VEHICLE_TRACKING)) {
            processVehicleTracking(bookingListController.getBooking(mBookingContent.getBookingId()));
        }

        updateView();
        // getRoute returns without a request when there is no usable taxi position or the booking
        // is over.
        getRoute(taxiLocation);
    }

    @Subscribe
    public void handleGetCarDetails(EVENT_GET_CAR_DETAILS_RESPONSE result) {
        if (result != null) {
            // The details are stored on the current booking object and the call sign is taken from
            // them, which unlocks the driver image and the driver fields in updateView.
            mBookingContent.setVehicleDetails(result.getVehicleDetails());

            mCallSign = result.getVehicleDetails().getVehicleCallSign();

            updateView();
        }
    }

    @Subscribe
    public void handleGetCarLocation(EVENT_GET_CAR_LOCATION result) {
        // A missing call sign, or one that differs from the reported vehicle, triggers a
        // car-details refresh.
        if (mCallSign == null || !mCallSign.equals(result.getVehicleCallSign())) {
            bookingListController.sendGetCarDetails(mBookingContent.getBookingId());
        }

        // Server positions are used only while the passenger is not with the taxi. Otherwise
        // onNewLocation feeds the device's own location as the taxi's.
        if (!locationController.isPassengerWithTaxi(mBookingContent.getBookingStatus())) {

            updateTaxiLocation(result.getVehicleLatLng(), result.getVehicleHeading(), result.getVehicleCallSign());
        }
    }

    @Subscribe
    public void onNewLocation(EVENT_NEW_LOCATION result) {
        LatLng latLng = result.getLatLng();

        // Readings at (0,0) are dropped.
        if (!Utility.isNullIsland(latLng) && locationController.isPassengerWithTaxi(mBookingContent.getBookingStatus())) {
            updateTaxiLocation(latLng, result.getHeading(), mCallSign);
        }
    }

    @Subscribe
    public void onBookingRouteEvent(EVENT_GET_BOOKING_ROUTE_RESPONSE event) {
        HashMap<String, Object> properties = new HashMap<>();

        properties.put("isSuccessful", true);

        // Cleared whatever the outcome, so updateView may send a new request later.
        gettingRoute = false;

        if (event.isSuccess()) {
            List<LatLng> route = preferencesController.loadBookingRoute(mBookingContent.getBookingId());

            properties.put("hasRoute", route != null);

            if (route != null) {
                new EVENT_SHOW_ROUTE(route);
            }
        }

        // Logs a Bugsee event. hasRoute is recorded only for successful replies.
        Bugsee.event("connectionGetBookingRoute", properties);
    }

    private void updateTaxiLocation(LatLng latLng, float heading, String callSign) {

        // Drops positions within 25 m of the previous raw one. Otherwise it asks to snap a path
        // from the last snapped point, or from the new point when none is usable, to the new
        // point, so consecutive snapped segments join up.
        if (!Utility.isSame(latLng, rawTaxiLatLng, MIN_DISTANCE_FOR_VEHICLE_MOVE)) {
            rawTaxiLatLng = latLng;
            ArrayList<LatLng> points = new ArrayList<>();

            points.add(!Utility.isNullIsland(snappedTaxiLocation) ? snappedTaxiLocation : latLng);
            points.add(latLng);

            bookingListController.sendGetPointSnapToRoad(points, heading, callSign);
        }
    }

    @Subscribe
    public void handleSnapToRoad(EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE result) {

        // Turns the snapped path into queue entries. Points within 25 m of the previous kept point
        // are dropped, the time since the last batch (capped at 10 s) is split evenly across the
        // rest, and the animation is started only if it was idle.
        final LinkedList<LatLng> response = result.getSnappedPoints();

        if (response.size() > 0) {
            LinkedList<LatLng> points = new LinkedList<>();
            LatLng lastPoint = snappedTaxiLocation;
            float[] results = new float[1];

            for (LatLng point : response) {
                if (lastPoint != null) {
                    Location.distanceBetween(point.latitude, point.longitude, lastPoint.latitude, lastPoint.longitude, results);
                }
                // A null lastPoint means nothing has been kept yet, so the first point passes
                // without a distance check. results is read only after distanceBetween has filled
                // it.
                if (!Utility.isSame(point, lastPoint) && (lastPoint == null || results[0] > MIN_DISTANCE_FOR_VEHICLE_MOVE)) {
                    points.add(point);
                    lastPoint = point;
                }
            }

            // All snapped points are too close to the last known location
            if (points.isEmpty()) {
                return;
            }

            snappedTaxiLocation = points.getLast();

            Calendar instance = Calendar.getInstance();
            long now = instance.getTimeInMillis();
            // Example: 4000 ms since the last batch and 3 kept points give 1333 ms per point. The
            // first batch, with mLastSnappedCarTime at 0, is capped to 10000 ms.
            long duration = Math.min(MAX_ANIMATION_DURATION, now - mLastSnappedCarTime);

            mLastSnappedCarTime = now;

            long segmentDuration = duration / points.size();

            // Checked before adding: a non-empty queue means taxiMove is already scheduled and
            // will reach these points.
            final boolean empty = snappedPointsQueue.isEmpty();

            for (LatLng point : points) {
                snappedPointsQueue.add(new VehicleTrackingUtility.TaxiWrapper(point, result.getHeading(), segmentDuration, result.getVehicleCallSign()));
            }

            if (empty) {
                taxiHandler.post(taxiMove);
            }
        }
    }

    private void updateCarLocation(VehicleTrackingUtility.TaxiWrapper taxiWrapper) {

        // A null entry or a (0,0) point leaves the marker where it is.
        if (taxiWrapper == null || Utility.isNullIsland(taxiWrapper.point)) {
            return;
        }

        float[] results = new float[1];

        if (taxiLocation != null) {
            Location.distanceBetween(taxiWrapper.point.latitude, taxiWrapper.point.longitude, taxiLocation.point.latitude, taxiLocation.point.longitude, results);
        }
        // The marker moves only when the point is more than 25 m from the one shown. Each move
        // reframes the camera if taxi-centred and requests a fresh route.
        if (taxiLocation == null || results[0] > MIN_DISTANCE_FOR_VEHICLE_MOVE) {
            this.taxiLocation = taxiWrapper;
            new EVENT_TAXI_LOCATION(taxiLocation);
            if (locationController.isCentreOnTaxi()) {
                centerOnIcons();
            }
            getRoute(taxiLocation);
        }
    }

    /**
     * Turns taxi-centred mode on and frames the camera. Without a live taxi position it fits every
     * stop; with one it fits the taxi and the current stage's stop. The route's visible bounds are
     * added when a route is known.
     */
    private void centerOnIcons() {
        locationController.setCentreOnTaxi(true);
        binding.myLocation.hide();

        LatLngBounds.Builder builder = LatLngBounds.builder();

        if (!mBookingContent.isCurrent() || taxiLocation == null || Utility.isNullIsland(taxiLocation.point)) {
            builder.include(mBookingContent.getFromAddressLatLng());
            if (mBookingContent.hasVia1()) {
                builder.include(mBookingContent.getVia1AddressLatLng());
            }
            if (mBookingContent.hasVia2()) {
                builder.include(mBookingContent.getVia2AddressLatLng());
            }
            if (mBookingContent.hasDestination()) {
                builder.include(mBookingContent.getToAddressLatLng());
            }
        } else {
            builder.include(taxiLocation.point);
            if (mBookingContent.getBookingStageType() == BookingContent.StageType.PICKUP) {
                builder.include(mBookingContent.getFromAddressLatLng());
            } else if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_1 && mBookingContent.hasVia1()) {
                builder.include(mBookingContent.getVia1AddressLatLng());
            } else if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_2 && mBookingContent.hasVia2()) {
                builder.include(mBookingContent.getVia2AddressLatLng());
            } else if (mBookingContent.getBookingStageType() == BookingContent.StageType.DROP_OFF && mBookingContent.hasDestination()) {
                builder.include(mBookingContent.getToAddressLatLng());
            }
        }

        if (route != null) {
            builder.include(route.getVisibleBoundsNorthEast());
            builder.include(route.getVisibleBoundsSouthWest());
        }

        LatLngBounds bounds = builder.build();

        // Bounds that Utility.isSame treats as one spot at threshold 100 are rebuilt by
        // Utility.toBounds around their centre, so a single point still gives an area to frame.
        if (Utility.isSame(bounds.northeast, bounds.southwest, 100)) {
            bounds = Utility.toBounds(bounds.getCenter(), 100);
        }

        new EVENT_MAP_BOUNDS_UPDATED(bounds.northeast, bounds.southwest, (int) Utility.getDPToPixels(116));
    }

    private void getRoute(VehicleTrackingUtility.TaxiWrapper taxiWrapper) {

        // Returns without a request when there is no usable position, when the booking is over, or
        // once the vehicle has arrived.
        if (taxiWrapper == null || Utility.isNullIsland(taxiWrapper.point) || !mBookingContent.isCurrent()
                || mBookingContent.getBookingStatus() == BookingStatus.VehicleArrived) {
            return;
        }

        // The target is the stop for the current stage. Any stage other than PICKUP, VIA_1 and
        // VIA_2 routes to the destination.
        if (mBookingContent.getBookingStageType() == BookingContent.StageType.PICKUP) {
            bookingListController.sendGetGoogleActiveBooking(taxiWrapper.point, mBookingContent.getFromAddressLatLng());
        } else if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_1) {
            bookingListController.sendGetGoogleActiveBooking(taxiWrapper.point, mBookingContent.getVia1AddressLatLng());
        } else if (mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_2) {
            bookingListController.sendGetGoogleActiveBooking(taxiWrapper.point, mBookingContent.getVia2AddressLatLng());
        } else {
            bookingListController.sendGetGoogleActiveBooking(taxiWrapper.point, mBookingContent.getToAddressLatLng());
        }
    }

    @Subscribe
    public void handleGoogleRouteResponse(EVENT_GET_GOOGLE_ROUTE_RESPONSE result) {
        // Accepts only active-booking routes whose destination matches the current stage's stop,
        // so replies for a stop already passed are ignored. Because && binds tighter than ||, the
        // route-type check applies to all four stage and stop pairs.
        if (result.getRouteType() == GetGoogleRoute.RouteType.ACTIVE_BOOKING &&
                (mBookingContent.getBookingStageType() == BookingContent.StageType.PICKUP &&
                        Utility.isSame(result.getDestination(), mBookingContent.getFromAddressLatLng())
                        || mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_1 &&
                        Utility.isSame(result.getDestination(), mBookingContent.getVia1AddressLatLng())
                        || mBookingContent.getBookingStageType() == BookingContent.StageType.VIA_2 &&
                        Utility.isSame(result.getDestination(), mBookingContent.getVia2AddressLatLng())
                        || mBookingContent.getBookingStageType() == BookingContent.StageType.DROP_OFF &&
                        Utility.isSame(result.getDestination(), mBookingContent.getToAddressLatLng()))) {

            // Seconds become whole minutes rounded down, but never below 1: 50 s gives 1 and 179 s
            // gives 2.
            taxiArriveEta = Math.max(1, (int) TimeUnit.SECONDS.toMinutes(result.getDuration()));
            route = result.getRoute();
            new EVENT_SHOW_ROUTE(route.overviewRoute);
            updateView();
            if (locationController.isCentreOnTaxi()) {
                centerOnIcons();
            }
            new EVENT_GET_SCREEN_POSITION();
        }
    }

    @Subscribe
    public void handleBookingCancellation(final EVENT_BOOKING_CANCELLATION_RESPONSE result) {
        // A completed cancellation leaves this screen the same way the back key does.
        onBackKeyPressed();
    }

    @Override
    public void onBackKeyPressed() {
        // Decides how far to pop from which screens are on the back stack. With both confirmation
        // and list it returns to confirmation, with a place-booking screen it goes home, with
        // confirmation alone it returns there, and otherwise it pops one step.
        boolean hasBookingConfirmed = presentationController.findFragmentByTag(BookingConfirmationFragment.FRAGMENT_TAG) != null;
        boolean hasBookingList = presentationController.findFragmentByTag(BookingListFragment.FRAGMENT_TAG) != null;
        boolean hasPlaceBooking = presentationController.findFragmentByTag(PlaceBookingFragment.FRAGMENT_TAG) != null;
        boolean hasCurrentLocation = presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) != null;

        if (hasBookingConfirmed && hasBookingList) {
            presentationController.popBackStack(BookingConfirmationFragment.FRAGMENT_TAG, 1);
        } else if (hasPlaceBooking) {
            presentationController.popToHomeFragment();
        } else if (hasBookingConfirmed) {
            presentationController.popBackStack(BookingConfirmationFragment.FRAGMENT_TAG, 1);
        } else {
            presentationController.popBackStack();
        }

        // When neither the current-location screen nor the list remains, the current-location
        // screen is shown.
        if (!hasCurrentLocation && !hasBookingList) {
            presentationController.showCurrentLocationScreen(false);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.my_location_icon:
                centerOnIcons();
                break;
            case R.id.cancel_action_1:
            case R.id.cancel_action_2:
                // The cancel dialog gets only the booking id.
                if (mBookingContent != null) {
                    presentationController.showCancelBookingDialog(mBookingContent.getBookingId());
                }
                break;
            case R.id.call_driver_icon_1:
            case R.id.call_driver_icon_2:
                presentationController.callBooking(mBookingContent);
                break;
            case R.id.share_booking_btn_1:
            case R.id.share_booking_btn_2:
                // Builds a send intent with the tracking link and lets the user pick an app. Any
                // exception raised here is swallowed.
                try {
                    String sharingText = Utility.getShareLink(mBookingContent.getAuthorizationReference());
                    Intent sharingIntent = new Intent();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tracking_screen_share_subject));
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tracking_screen_share_text) + " " + sharingText);
                    sharingIntent.setType("text/html");
                    startActivity(Intent.createChooser(sharingIntent, null));
                } catch (Exception ignored) {
                }
                break;
            case R.id.submit_rating:
                RateBookingFragment.show(presentationController, mBookingContent.getBookingId());
                break;
        }
    }

    /**
     * Static, so it holds no fragment reference. It runs two self-repeating loops keyed by message
     * code, and each message carries the booking id in its data.
     */
    private static class BookingDetailsHandler extends Handler {

        static final int PROCESS_BOOKING_STATUS_REFRESH_INTERVAL = 2 * 60 * 1000; // 2 minutes.

        /**
         * Distinct codes, so each loop can be removed on its own.
         */
        static final int PROCESS_BOOKING_STATUS = 28;

        static final int PROCESS_VEHICLE_TRACKING_REFRESH_INTERVAL = 5000; // 5 seconds.

        static final int PROCESS_VEHICLE_TRACKING = 27;
        static final String TRACKING_BOOKING_ID = "TRACKING_BOOKING_ID";

        private final BookingListController bookingListController;

        public BookingDetailsHandler(final BookingListController bookingListController) {
            this.bookingListController = bookingListController;
        }

        /**
         * Handles both message codes directly in dispatchMessage.
         */
        @Override
        public void dispatchMessage(final Message msg) {
            if (msg.what == PROCESS_VEHICLE_TRACKING) {
                int bookingId = msg.getData().getInt(TRACKING_BOOKING_ID);

                bookingListController.sendGetCarLocation(bookingId);
                // Removes any other queued tracking message before re-posting, so at most one is
                // pending. The loop ends when the booking is gone or no longer current.
                this.removeMessages(PROCESS_VEHICLE_TRACKING);

                BookingContent booking = bookingListController.getBooking(bookingId);
                if (booking != null && booking.isCurrent()) {
                    // Message.obtain(msg) copies the message with its target and data, because msg
                    // itself is recycled after dispatch.
                    this.sendMessageDelayed(Message.obtain(msg), PROCESS_VEHICLE_TRACKING_REFRESH_INTERVAL);
                }
            }

            if (msg.what == PROCESS_BOOKING_STATUS) {
                int bookingId = msg.getData().getInt(TRACKING_BOOKING_ID);

                bookingListController.sendCheckBookingStatus(bookingId);

                this.removeMessages(PROCESS_BOOKING_STATUS);
                // The status loop has no end condition of its own. It stops only when its messages
                // are removed.
                this.sendMessageDelayed(Message.obtain(msg), PROCESS_BOOKING_STATUS_REFRESH_INTERVAL);
            }
        }
    }
}

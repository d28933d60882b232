/*
 * Shows the confirmation screen for one booking, chosen by the id passed in the fragment
 * arguments. It fills the layout from a BookingContent, polls the booking status every two minutes
 * through a private Handler, and redraws or navigates away when EventBus responses arrive. Clicks
 * open a calendar insert, cancel, call, release or new-booking flows. The booking id argument
 * links the stored booking, the polling messages and the status responses, so responses for other
 * bookings are ignored. onBackKeyPressed picks where to return from the fragments found by tag.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingConfirmationBinding;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_RELEASE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.RalvirexIcons.Icon;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class BookingConfirmationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Simple class name, used both as the tag when shown and by other screens' lookups through
     * findFragmentByTag.
     */
    public static final String FRAGMENT_TAG = BookingConfirmationFragment.class.getSimpleName();

    /**
     * Bundle keys for the booking id and the new-booking flag; both are read back in onCreate and
     * the id again in the event handlers.
     */
    private static final String BOOKING_ID = "BOOKING_ID";
    private static final String SHOW_NEW = "SHOW_NEW";

    /**
     * Packs the id and flag into an argument bundle and hands a fresh instance to the controller
     * under FRAGMENT_TAG, so callers never build the fragment directly.
     */
    public static void show(PresentationController controller, int bookingId, boolean showNew) {
        Bundle args = new Bundle();
        args.putInt(BOOKING_ID, bookingId);
        args.putBoolean(SHOW_NEW, showNew);
        controller.show(new BookingConfirmationFragment(), FRAGMENT_TAG, args);
    }

    private BookingConfirmationBinding binding;
    private BookingContent mBookingContent;
    private Handler mHandler;
    /**
     * Journey length in minutes from the route response; the boxed type keeps null as "not known
     * yet", which makes the calendar event leave out an end time.
     */
    private Long mSelectedJourneyDuration;
    private boolean showNew;
    /**
     * Stays null until EVENT_PAYMENT_METHODS_UPDATED arrives; until then getPaymentMethod finds
     * nothing and the payment row shows cash.
     */
    private ArrayList<GetPaymentMethodsContent> paymentMethods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Payment methods are requested only on first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            profileController.producePaymentMethods();
        }

        mHandler = new BookingConfirmationHandler(bookingListController);

        // May be null if the controller has no booking for the id; updateView, onViewCreated and
        // the cancel click all check for that.
        mBookingContent = bookingListController.getBooking(getParameters().getInt(BOOKING_ID));

        showNew = getParameters().getBoolean(SHOW_NEW);
    }

    /**
     * Static nested class, so pending delayed messages hold only the controller and not the
     * fragment; it drives the status polling loop started by processBookingStatus.
     */
    private static class BookingConfirmationHandler extends Handler {
        final static String TRACKING_BOOKING_ID = "TRACKING_BOOKING_ID";

        /**
         * The refresh interval for processing the booking status after initial
         * booking (milliseconds).
         */
        final static int PROCESS_BOOKING_STATUS_REFRESH_INTERVAL = 2 * 60 * 1000;
        /**
         * The what code that marks status polling messages; only messages with this code are acted
         * on.
         */
        final static int PROCESS_BOOKING_STATUS = 28;

        private final BookingListController bookingListController;

        public BookingConfirmationHandler(BookingListController bookingListController) {
            this.bookingListController = bookingListController;
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == PROCESS_BOOKING_STATUS) {
                int bookingId = msg.getData().getInt(TRACKING_BOOKING_ID);
                // Asks for the status now; the answer comes back as
                // EVENT_CHECK_BOOKING_STATUS_RESPONSE to checkBookingStatus.
                bookingListController.sendCheckBookingStatus(bookingId);
                removeMessages(PROCESS_BOOKING_STATUS);
                // Message.obtain(msg) copies what, target and data because the message being
                // dispatched is recycled afterwards; removing first keeps one pending poll, so the
                // check repeats every 120000 ms until onDestroyView removes it.
                sendMessageDelayed(Message.obtain(msg), PROCESS_BOOKING_STATUS_REFRESH_INTERVAL);
            }
        }
    }

    /**
     * Queues the first poll one interval from now rather than at once, so the first status check
     * runs two minutes after the view is created.
     */
    private void processBookingStatus(int bookingId) {
        Message msg = Message.obtain(mHandler, BookingConfirmationHandler.PROCESS_BOOKING_STATUS);

        Bundle data = new Bundle();
        data.putInt(BookingConfirmationHandler.TRACKING_BOOKING_ID, bookingId);
        msg.setData(data);

        // Clears any poll already queued so calling this again restarts the timer instead of
        // running two loops.
        mHandler.removeMessages(BookingConfirmationHandler.PROCESS_BOOKING_STATUS);
        mHandler.sendMessageDelayed(msg, BookingConfirmationHandler.PROCESS_BOOKING_STATUS_REFRESH_INTERVAL);
    }

    @Override
    public void setupAnimations() {

        //-------
        // Enter
        //-------
        {
            // The enter slides start after a delay equal to their duration, so the content comes
            // in only after the outgoing screen has had ANIMATION_DURATION_MS to leave.
            TransitionSet enter = new TransitionSet();
            {
                // Action buttons slide up from the bottom while the title, reference and scrolling
                // details slide down from the top.
                Slide call = new Slide(Gravity.BOTTOM);
                call.addTarget(R.id.call_taxi_btn);
                call.addTarget(R.id.cancel);
                call.addTarget(R.id.new_booking_btn);
                call.setStartDelay(ANIMATION_DURATION_MS);
                call.setDuration(ANIMATION_DURATION_MS);
                call.setInterpolator(new DecelerateInterpolator());
                enter.addTransition(call);

                Slide top = new Slide(Gravity.TOP);
                top.addTarget(R.id.txtConfirmTitleText);
                top.addTarget(R.id.booking_ref);
                top.addTarget(R.id.booking_ref_value);
                top.addTarget(R.id.scrollView);
                top.setStartDelay(ANIMATION_DURATION_MS);
                top.setDuration(ANIMATION_DURATION_MS);
                top.setInterpolator(new DecelerateInterpolator());
                enter.addTransition(top);
            }
            // The same set is used when the fragment comes back from the back stack.
            setEnterTransition(enter);
            setReenterTransition(enter);
        }

        //-------
        // Exit
        //-------
        {
            // Exit uses the same targets and directions without a start delay and with an
            // accelerating curve, so the views leave at once and speed up.
            TransitionSet exit = new TransitionSet();
            {
                Slide call = new Slide(Gravity.BOTTOM);
                call.addTarget(R.id.call_taxi_btn);
                call.addTarget(R.id.cancel);
                call.addTarget(R.id.new_booking_btn);
                call.setDuration(ANIMATION_DURATION_MS);
                call.setInterpolator(new AccelerateInterpolator());
                exit.addTransition(call);


                Slide top = new Slide(Gravity.TOP);
                top.addTarget(R.id.txtConfirmTitleText);
                top.addTarget(R.id.booking_ref);
                top.addTarget(R.id.booking_ref_value);
                top.addTarget(R.id.scrollView);
                top.setDuration(ANIMATION_DURATION_MS);
                top.setInterpolator(new AccelerateInterpolator());
                exit.addTransition(top);
            }
            setExitTransition(exit);
            setReturnTransition(exit);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches a view given this listener in updateView.
        switch (v.getId()) {
            case R.id.cancel_action:
                if (mBookingContent != null)
                    presentationController.showCancelBookingDialog(mBookingContent.getBookingId());
                break;

            case R.id.calendar_link:
                // Builds a calendar insert intent starting at the pickup time in UTC milliseconds,
                // with the pickup and drop-off first lines in the description and the full pickup
                // address as location.
                try {
                    Intent intent = new Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mBookingContent.getUTCPickupDate().getTimeInMillis())
                            .putExtra(CalendarContract.Events.TITLE, getString(R.string.calendar_title, getString(R.string.app_name)))
                            .putExtra(CalendarContract.Events.DESCRIPTION, getString(R.string.calendar_description, mBookingContent.getFromAddress().getAddressFirstLine(), mBookingContent.getToAddress().getAddressFirstLine()))
                            .putExtra(CalendarContract.Events.EVENT_LOCATION, mBookingContent.getFromAddress().getAddressLines());
                    // An end time is added only once a route duration is known; for example pickup
                    // at 10:00 and 25 minutes adds 1500000 ms, ending the event at 10:25.
                    if (mSelectedJourneyDuration != null) {
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mBookingContent.getUTCPickupDate().getTimeInMillis() + TimeUnit.MINUTES.toMillis(mSelectedJourneyDuration));
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    new EVENT_UI_SHOW_TOAST(R.string.add_to_cal_err, R.string.add_to_call_err_msg, R.color.red, EVENT_UI_SHOW_TOAST.SHORT);
                }
                break;

            case R.id.call_taxi_btn:
                presentationController.callBooking(mBookingContent);
                break;

            case R.id.new_booking_btn:
                // Asks for confirmation first; the callback ignores which button id it gets and
                // always pops to the home fragment.
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.are_you_sure_dialog_title,
                        R.string.are_you_sure_dialog_message,
                        CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.CONFIRM, buttonId -> {
                    presentationController.popToHomeFragment();
                });
                break;
            case R.id.readyButton:
                // Asks to release the booking; the result arrives through
                // handleReleaseBookingResponse.
                bookingListController.sendBookingReleaseRequest(mBookingContent.getBookingId());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; mRootView is set before the super call so
        // it is already in place when the base implementation runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_confirmation, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS event) {
        if (presentationController.getInsets() != null) {
            int insetTop = presentationController.getInsets().getSystemWindowInsetTop();
            binding.confirmPickupScreen.setPadding(0, insetTop, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the current insets at once instead of waiting for the next inset event.
        handleEventInset(null);

        updateView();

        // Polling starts only when a booking was found; onDestroyView stops it.
        if (mBookingContent != null)
            processBookingStatus(mBookingContent.getBookingId());

        // The new-booking button appears only when SHOW_NEW was set in the arguments.
        binding.newBookingBtn.setVisibility(showNew ? View.VISIBLE : View.GONE);

        // These event objects are created and not kept, so their effect comes from their
        // constructors: close navigation in the bar, map hidden, navigation FAB shown.
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.CLOSE);

        new EVENT_SHOW_MAP(false);
        new EVENT_SHOW_NAVIGATION_FAB(true);
    }

    @Override
    public void onDestroyView() {
        // Polling restarts from onViewCreated when the view is created again.
        mHandler.removeMessages(BookingConfirmationHandler.PROCESS_BOOKING_STATUS);
        super.onDestroyView();
    }

    @Subscribe
    public void handleGoogleRouteResponse(EVENT_GET_GOOGLE_ROUTE_RESPONSE event) {
        // Only arrive-by-time routes are used, which is the kind updateView requests; the value is
        // divided by 60 and later read as minutes, with integer division dropping the remainder,
        // for example 1519 gives 25.
        if (event.getRouteType() == GetGoogleRoute.RouteType.ARRIVE_BY_TIME) {
            mSelectedJourneyDuration = event.getDuration() / 60L;
        }
    }

    private void updateView() {
        // Event handlers can call this before the view exists or after the booking lookup failed;
        // either case makes it do nothing.
        if (binding == null || mBookingContent == null)
            return;

        // A route is requested only when there is a destination, and again on each redraw; without
        // it mSelectedJourneyDuration stays null.
        if (mBookingContent.hasDestination())
            bookingController.sendGetGoogleArriveByTime(mBookingContent.getFromAddressLatLng(),
                    mBookingContent.getVia1AddressLatLng(),
                    mBookingContent.getVia2AddressLatLng(),
                    mBookingContent.getToAddressLatLng());

        binding.cancelIcon.setText(RalvirexIcons.Icon.aci_cancel.getFormattedName());
        binding.callTaxiIcon.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());
        binding.newBookingIcon.setText(RalvirexIcons.Icon.aci_plus.getFormattedName());

        binding.calendarLink.setPaintFlags(binding.calendarLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Set click listeners for buttons and text
        binding.calendarLink.setOnClickListener(this);
        // Listeners are set again on each redraw, which replaces the earlier ones with this same
        // fragment.
        binding.cancelAction.setOnClickListener(this);
        binding.newBookingBtn.setOnClickListener(this);
        binding.callTaxiBtn.setOnClickListener(this);
        binding.readyButton.setOnClickListener(this);

        // See if we can fill in the date and time details of the confirmed booking...
        Calendar calendar = mBookingContent.getPickupDate();

        // The result is dereferenced below without a check, so it must not be null for this
        // booking.
        TranslatedSettings.VehicleSpecifications currentVehicleSpec = settingsController.getMatchingVehicleSpecification(mBookingContent);

        binding.dateDetail.icon.setText(Icon.aci_calendar.getFormattedName());
        binding.dateDetail.text.setText(Utility.getDateText(calendar));

        binding.timeDetail.icon.setText(Icon.aci_time.getFormattedName());
        binding.timeDetail.icon.setTypeface(null, Typeface.BOLD);
        binding.timeDetail.text.setText(Utility.getTimeFormat().format(calendar.getTime()));

        binding.carDetail.icon.setText(Icon.aci_vehicle.getFormattedName());
        binding.carDetail.icon.setTypeface(null, Typeface.BOLD);
        binding.carDetail.text.setText(currentVehicleSpec.getName());

        binding.paymentDetail.icon.setTypeface(null, Typeface.BOLD);
        // A payment account takes precedence; otherwise the booking's method is looked up in the
        // loaded list, and no match, or no list yet, shows cash.
        if (mBookingContent.hasPaymentAccount()) {
            binding.paymentDetail.icon.setText(Icon.aci_work.getFormattedName());
            binding.paymentDetail.text.setText(mBookingContent.getPaymentAccount());
        } else  {
            GetPaymentMethodsContent paymentMethod = getPaymentMethod(mBookingContent.getPaymentMethod());
            if (paymentMethod == null) {
                binding.paymentDetail.icon.setText(Icon.aci_cash.getFormattedName());
                binding.paymentDetail.text.setText(R.string.booking_screen_cash);
            } else {
                binding.paymentDetail.icon.setText(Utility.getPaymentMethodIcon(paymentMethod));
                binding.paymentDetail.text.setText(getDescription(paymentMethod));
            }
        }

        binding.costDetail.icon.setText(Icon.aci_tag.getFormattedName());
        binding.costDetail.icon.setTypeface(null, Typeface.BOLD);
        binding.costDetail.text.setText(mBookingContent.getFormattedPrice());

        // See if we can show any promotional details
        if (mBookingContent.getPromoDiscount() > 0) {
            binding.promoDetail.icon.setText(Icon.aci_promo.getFormattedName());
            binding.promoDetail.text.setText(mBookingContent.getFormattedTotalPrice());
            binding.promoDetail.text.setPaintFlags(binding.promoDetail.text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The four address boxes reuse an address-entry layout; every edit, move, via and
        // selection control is hidden so each box only shows text.
        binding.pickupBox.title.setText(R.string.pickup_title);
        binding.pickupBox.txtAddress.setText(mBookingContent.getFromAddress().getAddressLines());
        binding.pickupBox.txtAddress.setBackground(null);
        binding.pickupBox.txtAddress.setVisibility(View.VISIBLE);
        binding.pickupBox.editAddress.setVisibility(View.GONE);
        binding.pickupBox.moveIcon.setVisibility(View.GONE);
        binding.pickupBox.moveDiv.setVisibility(View.GONE);
        binding.pickupBox.removeViaIcon.setVisibility(View.GONE);
        binding.pickupBox.addViaIcon.setVisibility(View.GONE);
        binding.pickupBox.selected.setVisibility(View.GONE);


        binding.via1Box.title.setText(R.string.via_title);
        binding.via1Box.txtAddress.setVisibility(View.VISIBLE);
        binding.via1Box.txtAddress.setBackground(null);
        binding.via1Box.editAddress.setVisibility(View.GONE);
        binding.via1Box.moveIcon.setVisibility(View.GONE);
        binding.via1Box.moveDiv.setVisibility(View.GONE);
        binding.via1Box.removeViaIcon.setVisibility(View.GONE);
        binding.via1Box.addViaIcon.setVisibility(View.GONE);
        binding.via1Box.selected.setVisibility(View.GONE);
        // Via boxes are hidden as a whole when the booking has no such stop, while the destination
        // box stays and shows "as directed" text instead.
        if (mBookingContent.hasVia1()) {
            binding.via1Box.txtAddress.setText(mBookingContent.getVia1Address().getAddressLines());
        } else {
            binding.via1Box.getRoot().setVisibility(View.GONE);
        }

        binding.via2Box.title.setText(R.string.via_title);
        binding.via2Box.txtAddress.setVisibility(View.VISIBLE);
        binding.via2Box.txtAddress.setBackground(null);
        binding.via2Box.editAddress.setVisibility(View.GONE);
        binding.via2Box.moveIcon.setVisibility(View.GONE);
        binding.via2Box.moveDiv.setVisibility(View.GONE);
        binding.via2Box.removeViaIcon.setVisibility(View.GONE);
        binding.via2Box.addViaIcon.setVisibility(View.GONE);
        binding.via2Box.selected.setVisibility(View.GONE);
        if (mBookingContent.hasVia2()) {
            binding.via2Box.txtAddress.setText(mBookingContent.getVia2Address().getAddressLines());
        } else {
            binding.via2Box.getRoot().setVisibility(View.GONE);
        }

        binding.destinationBox.title.setText(R.string.dropoff_title);
        binding.destinationBox.txtAddress.setVisibility(View.VISIBLE);
        binding.destinationBox.txtAddress.setBackground(null);
        binding.destinationBox.editAddress.setVisibility(View.GONE);
        binding.destinationBox.moveIcon.setVisibility(View.GONE);
        binding.destinationBox.moveDiv.setVisibility(View.GONE);
        binding.destinationBox.removeViaIcon.setVisibility(View.GONE);
        binding.destinationBox.addViaIcon.setVisibility(View.GONE);
        binding.destinationBox.selected.setVisibility(View.GONE);
        if (mBookingContent.hasDestination()) {
            binding.destinationBox.txtAddress.setText(mBookingContent.getToAddress().getAddressLines());
        } else {
            binding.destinationBox.txtAddress.setText(R.string.booking_list_screen_as_directed);
        }

        binding.bookingRefValue.setText(getString(R.string.ref_value, mBookingContent.getBookingReferenceShort().trim()));

        // Only the vendor id equal to the fixed value 76290 hides the vendor row; every other id,
        // including null, shows the vendor name.
        if (!"76290".equals(mBookingContent.getVendorId())) {
            binding.txtVendor.setText(mBookingContent.getVendorName());
            binding.layoutVendor.setVisibility(View.VISIBLE);
        } else {
            binding.layoutVendor.setVisibility(View.GONE);
        }

        // Instructions appear only with a non-empty pickup message; the label is shown only if it
        // too is non-empty, and the ready button only for flight bookings that have a message.
        if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage())) {
            if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessageLabel())) {
                binding.instructionsLabel.setVisibility(View.VISIBLE);
                binding.instructionsLabel.setText(mBookingContent.getPickupMessageLabel());
            }
            binding.instructionsCard.setVisibility(View.VISIBLE);
            binding.instructionsDescription.setText(mBookingContent.getPickupMessage());
            if (mBookingContent.isFlight()) {
                binding.readyButton.setVisibility(View.VISIBLE);
            }
        }

        // The destination box is the last one, so its connector line and divider are always
        // hidden.
        binding.destinationBox.dottedLine.setVisibility(View.GONE);
        binding.destinationBox.div.setVisibility(View.GONE);
    }

    private String getDescription(GetPaymentMethodsContent method) {
        // Cards show the last four digits when card data exists and a generic card text otherwise;
        // the account types show the method's own description, and every other type falls through
        // to the cash text.
        switch (method.getPaymentType()) {
            case CREDIT_CARD:
                return method.creditCardData != null ? getString(R.string.booking_card, Utility.getCreditCardLastFour(method.creditCardData.creditCardLastFour)) : getString(R.string.booking_screen_card);
            case PAYPAL:
            case PERSONAL_ACCOUNT:
            case PURSE_ACCOUNT:
            case TRAVEL_ACCOUNT:
                return method.description;
        }
        return getString(R.string.booking_screen_cash);
    }

    private GetPaymentMethodsContent getPaymentMethod(PaymentMethod paymentMethod) {
        // Linear search matching the booking's method id against each loaded method; returns the
        // first match, and null when either input is null or nothing matches.
        if (paymentMethods != null && paymentMethod != null) {
            for (GetPaymentMethodsContent method : paymentMethods) {
                if (method.getPaymentMethodId() == paymentMethod.id) {
                    return method;
                }
            }
        }
        return null;
    }

    @Subscribe
    public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED event) {
        // Replaces the list and redraws, so the payment row changes from the cash fallback to the
        // real method once methods load.
        paymentMethods = event.getPaymentMethodsResult();
        updateView();
    }

    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE event) {
        // Any cancellation response leaves this screen by the same route as the back key, without
        // checking which booking was cancelled.
        onBackKeyPressed();
    }

    @Subscribe
    public void handleReleaseBookingResponse(EVENT_RELEASE_BOOKING_RESPONSE event) {
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_released,
                R.string.booking_details_released_message, CustomMessageDialogFragment.DIALOG_PURPOSE.CONFIRM, buttonId -> {
        });
    }

    @Subscribe
    public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE event) {
        // Reloads the booking by the argument id rather than reading it from the event, then
        // either redraws or, when the booking should no longer show a confirmation, opens the
        // booking screen.
        BookingContent booking = bookingListController.getBooking(getParameters().getInt(BOOKING_ID));

        if (booking == null)
            return;

        mBookingContent = booking;

        if (!mBookingContent.showBookingConfirmation())
            presentationController.showBookingScreen(mBookingContent);
        else
            updateView();
    }

    @Subscribe
    public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_RESPONSE event) {
        BookingContent booking = event.getBooking();

        if (booking == null)
            return;

        if (getParameters().getInt(BOOKING_ID) == booking.getBookingId()) {
            mBookingContent = booking;

            if (!mBookingContent.showBookingConfirmation())
                presentationController.showBookingScreen(mBookingContent);
            else
                updateView();
        }
    }

    @Override
    public void onBackKeyPressed() {
        // Which fragments are present decides the target: details with a list pops back past the
        // details; otherwise a place-booking flow returns home; otherwise details alone pops past
        // details; otherwise a single pop.
        boolean bookingDetailsInBackStack = presentationController.findFragmentByTag(BookingDetailsFragment.FRAGMENT_TAG) != null;
        boolean bookingListInBackStack = presentationController.findFragmentByTag(BookingListFragment.FRAGMENT_TAG) != null;
        boolean placeBookingInBackStack = presentationController.findFragmentByTag(PlaceBookingFragment.FRAGMENT_TAG) != null;
        boolean currentLocationInBackStack = presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) != null;

        if (bookingDetailsInBackStack && bookingListInBackStack) {
            presentationController.popBackStack(BookingDetailsFragment.FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (placeBookingInBackStack) {
            presentationController.popToHomeFragment();
        } else  if(bookingDetailsInBackStack) {
            presentationController.popBackStack(BookingDetailsFragment.FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            presentationController.popBackStack();
        }

        // When neither the current location screen nor the booking list is present, the current
        // location screen is shown, for example after leaving a place-booking flow that has no
        // list in its back stack.
        if (!currentLocationInBackStack && !bookingListInBackStack)
            presentationController.showCurrentLocationScreen(false);
    }
}

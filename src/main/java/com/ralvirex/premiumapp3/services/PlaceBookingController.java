/*
 * Drives one booking attempt from offer search through card authorisation to driver assignment,
 * keeping its progress in a single BookingState that getState returns, and constructing an
 * EVENT_PLACE_BOOKING_STATE after each change. placeBooking builds the journey, waits 1.25 s, then
 * requests a best offer. The bus result leads to a confirm-offer request, whose result places the
 * booking, reports an error, or moves to a 3-D Secure page whose WebView events WebClient feeds
 * back through onPageStarted, onPageFinished and onReceivedError. After that page flow ends, the
 * controller polls transaction status every 5 s until a 30 s deadline, then polls booking status
 * (1 s the first time, 15 s after) until a driver is found or the booking stops. Delayed work runs
 * on ThreeDSecureHandler; placeBooking or bookingPlaced registers the singleton on the bus, and
 * clear unregisters it and resets every per-attempt field.
 */
package com.ralvirex.premiumapp3.services;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PLACE_BOOKING_STATE;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.AppConfirmOffer;
import com.ralvirex.premiumapp3.feed.CheckTransactionStatus;
import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.feeddata.AppConfirmOfferResult;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.SearchBestOfferPappResult;
import com.ralvirex.premiumapp3.feeddata.ThreeDSecureResult;
import com.ralvirex.premiumapp3.feeddata.TransactionStatusResult;
import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Currency;
import java.util.EnumSet;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class PlaceBookingController {
    /**
     * Single instance made by placeBookingController(); ThreeDSecureHandler and WebClient reach
     * the controller only through this field, so it must exist before either of them runs.
     */
    private static PlaceBookingController placeBookingController;
    private SettingsController settingsController;
    private BookingController bookingController;
    private BookingListController bookingListController;

    /**
     * Kept only so that a new search or confirm request can cancel the previous task before
     * starting its own.
     */
    private AsyncTask mSearchBestOfferTask;
    private AsyncTask mSearchConfirmBestOfferTask;
    private ProfileController profileController;

    /**
     * Per-attempt data: journeyDetails is set by placeBooking, and mBooking by a confirm or 3-D
     * Secure result or by bookingPlaced(BookingContent); clear nulls both, and isPlacingBooking is
     * true while either is set.
     */
    private JourneyDetails journeyDetails;
    private BookingContent mBooking;
    private BookingState state;

    /**
     * Bound to the Looper of the thread that first calls placeBookingController(). It carries the
     * delayed doPlaceBooking runnable and both kinds of poll message, and removing messages by
     * their what code cancels one kind of poll without touching the other.
     */
    private final ThreeDSecureHandler handler = new ThreeDSecureHandler();
    /**
     * onPageStarted treats a URL that contains either substring as the end of the 3-D Secure pages
     * and switches to transaction polling.
     */
    private static final String SAGE_PAY_UNAUTHORIZED_BOOKING = "termurl";

    private static final String SAGE_PAY_AUTHORIZED_BOOKING = "ViewBooking";

    /**
     * Latch set once the 3-D Secure page flow ends, by a return URL, a main-frame error or a
     * timeout; after that the page callbacks change nothing until clear resets it.
     */
    private boolean pageLoadCompleted;
    /**
     * bookingTimeOut is the deadline for transaction polling, and bookingPlaced is the moment
     * after which an unassigned booking moves to TimeToCancel; each is 30 s after its start point.
     * Calendar.after compares instants, so a UTC calendar and the local one from getInstance
     * compare correctly.
     */
    private Calendar bookingTimeOut;
    private Calendar bookingPlaced;

    /**
     * Text shown with CantBookAtm; null when no server message was available.
     */
    private String error;
    /**
     * Copies of the journey's flags, written back by doPlaceBooking, so that setForceASAP or
     * setDetectDuplicateBookings called after placeBooking changes the request that is sent.
     */
    private boolean forceASAP;
    private boolean detectDuplicateBookings;

    private boolean bookingPreBook;
    /**
     * Makes the first booking poll wait 1 s and each later one 15 s; the status response and error
     * handlers clear it, and clear sets it again.
     */
    private boolean firstBookingCheck = true;

    private PlaceBookingController() {}

    /**
     * Creates the instance lazily and wires in the other controllers' singletons; every later call
     * returns the same object.
     */
    public static PlaceBookingController placeBookingController() {
        if (placeBookingController == null) {
            placeBookingController = new PlaceBookingController();
            placeBookingController.settingsController = SettingsController.settingsController();
            placeBookingController.bookingController = BookingController.bookingController();
            placeBookingController.bookingListController = BookingListController.bookingListController();
            placeBookingController.profileController = ProfileController.profileController();
        }

        return placeBookingController;
    }

    /**
     * If the system is not ready, nothing is sent. Because the reply is what schedules the next
     * transaction poll, polling then stops.
     */
    public void sendCheckTransactionStatus(int bookingId) {
        if (settingsController.isSystemReady()) {
            CheckTransactionStatus.performDownload(bookingId);
        }
    }

    /**
     * TIMEOUT and FAILED pass null, which checkTransactionSuccess handles like a pending status,
     * so a failed request is retried until the 30 s deadline. Other states are ignored.
     */
    @Subscribe
    public void handelCheckTransactionStatus(CheckTransactionStatus checkTransactionStatus) {
        switch (checkTransactionStatus.getState()) {
            case SUCCESS:
                checkTransactionSuccess(checkTransactionStatus.payload.content);
                break;
            case TIMEOUT:
            case FAILED:
                checkTransactionSuccess(null);
                break;
        }
    }

    /**
     * Cancels any search still running before starting one for the given journey.
     */
    public void internalGetBestOfferRequest(JourneyDetails journeyDetails) {
        if (mSearchBestOfferTask != null)
            mSearchBestOfferTask.cancel(true);

        mSearchBestOfferTask = SearchBestOfferPapp.performDownload(journeyDetails);
    }

    /**
     * Only booking searches are handled. A SUCCESS whose offer id is 0 or less falls through into
     * the failure branch, because its break sits inside the if.
     */
    @Subscribe
    public void handelSearchBestOfferPapp(SearchBestOfferPapp result) {
        if (result.isBooking()) {
            switch (result.getState()) {
                case SUCCESS:
                    if (result.payload.getOfferId() > 0) {
                        placeBookingController.sendGetConfirmOfferRequest(result);
                        break;
                    }
                case TIMEOUT:
                case FAILED:
                    // An ERROR status with at least one info message wins; the content's non-empty
                    // failureReason is used only when no such message exists.
                    String message = null;
                    SearchBestOfferPappResult loadedResult = result.payload;

                    if (loadedResult != null) {
                        if (loadedResult.info != null && loadedResult.info.status.contentEquals("ERROR") && loadedResult.info.messages != null && loadedResult.info.messages.size() > 0)
                            message = loadedResult.info.messages.get(0).details;

                        if (message == null && loadedResult.content != null && loadedResult.content.failureReason != null && !loadedResult.content.failureReason.isEmpty())
                            message = loadedResult.content.failureReason;
                    }

                    // A failure that still reports the car as available goes to UpdateTimeWaiting.
                    // A missing payload or an unavailable car goes to CantBookAtm with the
                    // message; for example, isAvailable false with a failureReason gives
                    // CantBookAtm showing that reason.
                    boolean isAvailable = loadedResult != null && loadedResult.content != null && loadedResult.content.isAvailable;
                    searchBestOfferCarUnavailable(isAvailable, message);
                    break;
            }
        }
    }

    /**
     * Sends the chosen offer with the profile's full name and telephone, cancelling any confirm
     * request still running.
     */
    public void sendGetConfirmOfferRequest(SearchBestOfferPapp offer) {
        if (mSearchConfirmBestOfferTask != null)
            mSearchConfirmBestOfferTask.cancel(true);

        mSearchConfirmBestOfferTask = AppConfirmOffer.performDownload(offer, profileController.getFullName(), profileController.getTelephone());
    }

    @Subscribe
    public void handelAppConfirmOffer(AppConfirmOffer appConfirmOffer) {
        AppConfirmOfferResult result = appConfirmOffer.payload;

        switch (appConfirmOffer.getState()) {
            case SUCCESS:
                // The booking is stored and added to the list before logging, so the current and
                // upcoming checks in logBookingConfirmed can skip it by its id.
                mBooking = appConfirmOffer.payload.content;
                bookingListController.addBooking(mBooking);

                logBookingConfirmed();
                bookingPlaced();
                break;
            case FAILED:
                // Failures are tested in order: unavailable car goes to UpdateTimeWaiting, then
                // duplicate booking, then anything else, including a null result, which
                // searchBestOfferConfirmError sorts into 3-D Secure or CantBookAtm.
                if (result != null && result.isCarUnavailable()) {
                    searchBestOfferCarUnavailable(true, null);
                } else if (result != null && result.isDuplicateBooking()) {
                    duplicateBookingError();
                } else {
                    searchBestOfferConfirmError(result);
                }

                break;
            case TIMEOUT:
                // A confirm timeout leaves the outcome unknown, so TimeoutTransactionStatus is
                // reported and no polling starts.
                state = BookingState.TimeoutTransactionStatus;
                new EVENT_PLACE_BOOKING_STATE();
                break;
        }
    }

    /**
     * Resumes tracking of a booking that was already placed, choosing the starting state from its
     * 3-D Secure flag and from how long ago its UTC booking date was.
     */
    public void bookingPlaced(BookingContent booking) {
        if (!Bus.isRegisteredSubscriber(placeBookingController))
            Bus.registerSubscriber(placeBookingController);

        this.mBooking = booking;
        bookingTimeOut = mBooking.getUTCBookingDate();
        bookingTimeOut.add(Calendar.SECOND, 30);

        bookingPlaced = mBooking.getUTCBookingDate();
        bookingPlaced.add(Calendar.SECOND, 30);

        // An authorised booking skips transaction polling and goes straight to booking polling.
        // For a booking date of 12:00:00 checked at 12:00:40, bookingPlaced is 12:00:30, so the
        // state is TimeToCancel; at 12:00:20 it would be HoldTight.
        if (mBooking.is3dSecureAuthorised()) {
            if (Calendar.getInstance().after(bookingPlaced))
                state = BookingState.TimeToCancel;
            else
                state = BookingState.HoldTight;

            checkBookingStatus();
        } else if (Calendar.getInstance().after(bookingTimeOut)) {
            state = BookingState.TimeoutTransactionStatus;
        } else {
            state = BookingState.CheckingTransactionStatus;
            checkTransactionStatus();
        }

        new EVENT_PLACE_BOOKING_STATE();
    }

    /**
     * Registers on the bus, builds the journey from the booking, profile and settings controllers,
     * reports Searching at once, and leaves the request to doPlaceBooking.
     */
    public void placeBooking() {
        if (!Bus.isRegisteredSubscriber(placeBookingController))
            Bus.registerSubscriber(placeBookingController);

        this.state = BookingState.Searching;

        journeyDetails = new JourneyDetails(
                bookingController.getSecurityCheck(),
                SearchBestOfferPapp.SearchType.Booking,
                true,
                false,
                bookingController.getPromoCode(),
                bookingController.getVendorId(),
                bookingController,
                profileController,
                settingsController);

        detectDuplicateBookings = journeyDetails.mDetectDuplicateBookings;
        forceASAP = journeyDetails.mForceAsap;
        
        // The offer request is sent 1.25 s after Searching is reported; clear removes this
        // runnable if the attempt is abandoned before then.
        handler.postDelayed(this::doPlaceBooking, 1250);

        new EVENT_PLACE_BOOKING_STATE();
    }

    /**
     * Can be called again to retry with the same journey; it writes back the current flags and
     * clears any earlier error before requesting a new offer.
     */
    public void doPlaceBooking() {
        state = BookingState.Searching;

        journeyDetails.mDetectDuplicateBookings = detectDuplicateBookings;
        journeyDetails.mForceAsap = forceASAP;
        error = null;

        internalGetBestOfferRequest(journeyDetails);
        new EVENT_PLACE_BOOKING_STATE();
    }

    /**
     * Removing the pending message first keeps at most one transaction poll queued; the booking id
     * is fixed when the poll is scheduled, not when it runs.
     */
    private void checkTransactionStatus() {
        handler.removeMessages(ThreeDSecureHandler.REQUEST_TRANSACTION_UPDATE);

        Message message = Message.obtain(handler, ThreeDSecureHandler.REQUEST_TRANSACTION_UPDATE);
        Bundle bundle = new Bundle();
        bundle.putInt(ThreeDSecureHandler.BOOKING_ID, mBooking.getBookingId());
        message.setData(bundle);

        handler.sendMessageDelayed(message, 5000);
    }

    /**
     * Same pattern as checkTransactionStatus for booking polls, with a 1 s delay until a status
     * response or error for this booking clears firstBookingCheck, then 15 s.
     */
    private void checkBookingStatus() {
        handler.removeMessages(ThreeDSecureHandler.REQUEST_BOOKING_UPDATE);

        Message message = Message.obtain(handler, ThreeDSecureHandler.REQUEST_BOOKING_UPDATE);
        message.what = ThreeDSecureHandler.REQUEST_BOOKING_UPDATE;
        Bundle bundle = new Bundle();
        bundle.putInt(ThreeDSecureHandler.BOOKING_ID, mBooking.getBookingId());
        message.setData(bundle);

        handler.sendMessageDelayed(message, firstBookingCheck ? 1000 : 15000);
    }

    public void sendCheckBookingStatus(int bookingId) {
        bookingListController.sendCheckBookingStatus(bookingId);
    }

    public int getBookingId() {
        return mBooking.getBookingId();
    }

    /**
     * A found driver ends both polling loops; isPreBook is kept so isBookingPreBook can report
     * which kind of booking was matched.
     */
    public void showFoundDriver(boolean isPreBook) {
        state = BookingState.FoundDriver;
        bookingPreBook = isPreBook;

        handler.removeMessages(ThreeDSecureHandler.REQUEST_BOOKING_UPDATE);
        handler.removeMessages(ThreeDSecureHandler.REQUEST_TRANSACTION_UPDATE);

        new EVENT_PLACE_BOOKING_STATE();
    }

    /**
     * Ignored once the latch is set. A return URL starts a fresh 30 s deadline measured from now,
     * not from the booking date, and starts transaction polling.
     */
    public void onPageStarted(String url) {
        if (!pageLoadCompleted) {
            if (url.contains(SAGE_PAY_UNAUTHORIZED_BOOKING) || url.contains(SAGE_PAY_AUTHORIZED_BOOKING)) {
                pageLoadCompleted = true;
                bookingTimeOut = Calendar.getInstance();
                bookingTimeOut.add(Calendar.SECOND, 30);

                state = BookingState.CheckingTransactionStatus;

                checkTransactionStatus();
                new EVENT_PLACE_BOOKING_STATE();
            } else {
                // The 3-D Secure post page itself starting is not reported, so only the pages that
                // follow it move the state to PageLoadStarted.
                if (!url.equals(getThreeDSecureURL())) {
                    state = BookingState.PageLoadStarted;
                    new EVENT_PLACE_BOOKING_STATE();
                }
            }
        }
    }

    /**
     * Only the first error or timeout counts. A failure while pages load means the outcome is
     * unknown (TimeoutTransactionStatus), a failure on the 3-D Secure page itself fails the
     * transaction, and any other state is kept but still reported.
     */
    public void onReceivedError() {
        if (!pageLoadCompleted) {
            pageLoadCompleted = true;

            if (state == BookingState.PageLoadStarted || state == BookingState.PageLoadFinished)
                state = BookingState.TimeoutTransactionStatus;
            else if (state == BookingState.ThreeDSecurePage)
                state = BookingState.FailedTransaction;

            new EVENT_PLACE_BOOKING_STATE();
        }
    }

    /**
     * Reports PageLoadFinished for pages after the 3-D Secure post page; unlike onPageStarted it
     * does not set the latch.
     */
    public void onPageFinished(String url) {
        if (!pageLoadCompleted && !url.equals(getThreeDSecureURL())) {
            state = BookingState.PageLoadFinished;
            new EVENT_PLACE_BOOKING_STATE(1000);
        }
    }

    /**
     * Only a booking still in Searching moves to the 3-D Secure page, while reloadThreeDSecurePage
     * below sets that state from any state.
     */
    public void showThreeDSecurePage() {
        if (state == BookingState.Searching) {
            state = BookingState.ThreeDSecurePage;
            new EVENT_PLACE_BOOKING_STATE();
        }
    }

    public void reloadThreeDSecurePage() {
        state = BookingState.ThreeDSecurePage;
        new EVENT_PLACE_BOOKING_STATE();
    }

    /**
     * isAttempt true means another attempt at a later time makes sense, so error is left as it
     * was; false stores the given text, which may be null.
     */
    public void searchBestOfferCarUnavailable(boolean isAttempt, String error) {
        if (isAttempt) {
            state = BookingState.UpdateTimeWaiting;
        } else {
            state = BookingState.CantBookAtm;
            this.error = error;
        }

        new EVENT_PLACE_BOOKING_STATE();
    }

    public void duplicateBookingError() {
        state = BookingState.DuplicateBooking;
        new EVENT_PLACE_BOOKING_STATE();
    }

    /**
     * Sends the same booking attributes to Bugsee with typed values and to analytics as strings
     * under underscore keys; journey attributes are skipped when journeyDetails is null, but the
     * booking-list checks always run and need mBooking set.
     */
    private void logBookingConfirmed() {
        Bundle bundle = new Bundle();
        HashMap<String, Object> bugseeAttributes = new HashMap<>();

        if (journeyDetails != null) {
            EnumSet<SearchBestOfferPapp.BookingType> bookingType = Utility.getBookingType(
                    journeyDetails.isNowBooking, journeyDetails.isNationalBooking, journeyDetails.hasGoogleEta,
                    SearchBestOfferPapp.SearchType.Booking, forceASAP);

            BookingController.TimeType timeType;
            
            // ASAP takes precedence over Now; a set with neither counts as a pre-booking.
            if(bookingType.contains(SearchBestOfferPapp.BookingType.ASAP)) {
                timeType = BookingController.TimeType.ASAP;
            } else if (bookingType.contains(SearchBestOfferPapp.BookingType.Now)) {
                timeType = BookingController.TimeType.INSTANT;
            } else {
                timeType = BookingController.TimeType.PRE_BOOK;
            }

            bugseeAttributes.put("Pickup type", journeyDetails.bookingPickupState.getName());
            bundle.putString("Pickup_type", journeyDetails.bookingPickupState.getName());

            bugseeAttributes.put("Pickup address edited", journeyDetails.isBookingPickupEdited);
            bundle.putString("Pickup_address_edited", String.valueOf(journeyDetails.isBookingPickupEdited));

            bugseeAttributes.put("Destination type", journeyDetails.bookingDestinationState.getName());
            bundle.putString("Destination_type", journeyDetails.bookingDestinationState.getName());

            bugseeAttributes.put("Destination address edited", journeyDetails.isBookingDestinationEdited);
            bundle.putString("Destination_address_edited", String.valueOf(journeyDetails.isBookingDestinationEdited));

            bugseeAttributes.put("Time type", timeType.getName());
            bundle.putString("Time_type", timeType.getName());

            bugseeAttributes.put("Payment type", journeyDetails.paymentType.getPaymentType().getPrettyName());
            bundle.putString("Payment_type", journeyDetails.paymentType.getPaymentType().getPrettyName());

            bugseeAttributes.put("Loyalty used", false);
            bundle.putString("Loyalty_used", String.valueOf(false));

            bugseeAttributes.put("Promo code used", journeyDetails.loyaltyCardNumber != null);
            bundle.putString("Promo_code_used", String.valueOf(journeyDetails.loyaltyCardNumber != null));
        }

        bugseeAttributes.put("Has current booking/s", bookingCurrentExists(mBooking.getBookingId()));
        bundle.putString("Has_current_bookings", String.valueOf(bookingCurrentExists(mBooking.getBookingId())));

        bugseeAttributes.put("Has Upcoming booking/s", bookingUpcomingExist(mBooking.getBookingId()));
        bundle.putString("Has_Upcoming_bookings", String.valueOf(bookingUpcomingExist(mBooking.getBookingId())));

        Bugsee.event("Booking Details", bugseeAttributes);
        ApplicationInstance.getAnalytics().logEvent("Booking_Details", bundle);

        // The purchase event is logged only for a non-null positive price; Currency.getInstance
        // throws IllegalArgumentException if the booking's currency is not a known ISO 4217 code.
        if (mBooking.getPrice() != null && mBooking.getPrice() > 0) {
            Bundle bundlePurchase = new Bundle();
            bundlePurchase.putDouble("value", mBooking.getPrice());
            bundlePurchase.putString("currency", Currency.getInstance(mBooking.getCurrency()).getCurrencyCode());

            ApplicationInstance.getAnalytics().logEvent("purchase", bundlePurchase);
        }
    }

    /**
     * True as soon as any other booking shows as placing or confirmed; an empty list gives false.
     */
    private boolean bookingUpcomingExist(int bookingId) {
        for (BookingContent bookingContent : bookingListController.getBookingList()) {
            if (bookingContent.getBookingId() != bookingId && (bookingContent.showPlaceBooking() || bookingContent.showBookingConfirmation())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any other booking is current; the booking just placed is excluded by its id.
     */
    private boolean bookingCurrentExists(int bookingId) {
        for (BookingContent bookingContent : bookingListController.getBookingList()) {
            if (bookingContent.getBookingId() != bookingId && bookingContent.isCurrent()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A 3-D Secure result still produces a booking, which is stored and listed before the page is
     * shown. Otherwise CantBookAtm is reported with the first info message, or with no text when
     * the result or its messages are missing.
     */
    public void searchBestOfferConfirmError(AppConfirmOfferResult result) {
        if (result != null && result.is3DSecure()) {
            mBooking = result.content;
            bookingListController.addBooking(mBooking);
            showThreeDSecurePage();
        } else if (result != null && result.info != null && result.info.messages != null && result.info.messages.size() > 0) {
            state = BookingState.CantBookAtm;
            error = result.info.messages.get(0).details;
            new EVENT_PLACE_BOOKING_STATE();
        } else {
            state = BookingState.CantBookAtm;
            error = null;
            new EVENT_PLACE_BOOKING_STATE();
        }
    }

    /**
     * Responses for other bookings are ignored; a matching one ends the short first delay before
     * passing the booking on.
     */
    @Subscribe
    public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_RESPONSE result) {
        if (mBooking != null && mBooking.getBookingId() == result.getBooking().getBookingId()) {
            firstBookingCheck = false;
            checkBookingSuccess(result.getBooking());
        }
    }

    /**
     * An error for this booking is treated as an unknown status, so booking polling continues.
     */
    @Subscribe
    public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_ERROR result) {
        if (mBooking != null && mBooking.getBookingId() == result.getBookingId()) {
            firstBookingCheck = false;
            checkBookingSuccess(null);
        }
    }

    /**
     * Unregisters from the bus and drops every queued runnable and poll, including a pending
     * doPlaceBooking, then resets all per-attempt fields so the next placeBooking starts clean.
     */
    public void clear() {
        Bus.unregisterSubscriber(placeBookingController);

        handler.removeCallbacksAndMessages(null);

        firstBookingCheck = true;
        mBooking = null;
        journeyDetails = null;
        pageLoadCompleted = false;
        bookingTimeOut = null;
        bookingPlaced = null;
        error = null;
        forceASAP = false;
        detectDuplicateBookings = false;
        bookingPreBook = false;

        state = null;
    }

    /**
     * Live events matter only while waiting for a driver. Movement events count as a found driver
     * that is not a pre-booking, ending events stop the booking, and every other type is ignored.
     */
    @Subscribe
    public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE result) {
        if (state == BookingState.HoldTight || state == BookingState.TimeToCancel) {
            AppEvent event = result.getEvent();

            if (event.getBookingId() == mBooking.getBookingId()) {
                switch (event.getEventType()) {
                    case BookingDispatched:
                    case LocationUpdate:
                    case PassengerOnBoard:
                    case VehicleArrived:
                        showFoundDriver(false);
                        break;
                    case BookingCancelled:
                    case BookingCompleted:
                    case NoFare:
                    case Stopped:
                        state = BookingState.BookingStopped;
                        new EVENT_PLACE_BOOKING_STATE();
                        break;
                }
            }
        }
    }

    /**
     * Accepted goes on to booking polling, declined fails; anything else, including null, polls
     * again in 5 s until the deadline. With a deadline of 12:00:30, a pending reply at 12:00:28
     * schedules another poll, and one at 12:00:33 reports TimeoutTransactionStatus.
     */
    private void checkTransactionSuccess(TransactionStatusResult.CreditCardTransactionStatus status) {
        if (status == TransactionStatusResult.CreditCardTransactionStatus.ACCEPTED) {
            bookingPlaced();
        } else if (status == TransactionStatusResult.CreditCardTransactionStatus.DECLINED) {
            state = BookingState.FailedTransaction;
            new EVENT_PLACE_BOOKING_STATE();
        } else {
            if (Calendar.getInstance().after(bookingTimeOut)) {
                state = BookingState.TimeoutTransactionStatus;
                new EVENT_PLACE_BOOKING_STATE();
            } else {
                checkTransactionStatus();
            }
        }
    }

    /**
     * Checked in order complete, current, then pre-book, so a completed booking is reported as
     * stopped even if it also reads as current. Any other or missing status keeps polling, moving
     * to TimeToCancel once bookingPlaced has passed while still polling.
     */
    private void checkBookingSuccess(BookingContent booking) {
        if (booking != null && booking.isComplete()) {
            state = BookingState.BookingStopped;
            new EVENT_PLACE_BOOKING_STATE();
        } else if (booking != null && booking.isCurrent()) {
            showFoundDriver(false);
        } else if (booking != null && booking.isPreBook()) {
            showFoundDriver(true);
        } else {
            if (Calendar.getInstance().after(bookingPlaced)) {
                state = BookingState.TimeToCancel;
                checkBookingStatus();
                new EVENT_PLACE_BOOKING_STATE();
            } else {
                checkBookingStatus();
            }
        }
    }

    /**
     * A non-pre-booking gets a fresh 30 s window from now in HoldTight; a pre-booking keeps its
     * state. Both start booking polling.
     */
    private void bookingPlaced() {
        if (!mBooking.isPreBook()) {
            bookingPlaced = Calendar.getInstance();
            bookingPlaced.add(Calendar.SECOND, 30);
            state = BookingState.HoldTight;
            new EVENT_PLACE_BOOKING_STATE();
        }

        checkBookingStatus();

    }

    /**
     * Static so it holds no reference to an outer instance; it forwards each poll message to the
     * singleton with the booking id stored in the message's Bundle.
     */
    private static class ThreeDSecureHandler extends Handler {
        private static final int REQUEST_BOOKING_UPDATE = 22;
        private static final int REQUEST_TRANSACTION_UPDATE = 23;

        private static final String BOOKING_ID = "BOOKING_ID";

        @Override
        public void handleMessage(Message message) {
            if (message.what == REQUEST_BOOKING_UPDATE)
                placeBookingController.sendCheckBookingStatus(message.getData().getInt(BOOKING_ID));

            if (message.what == REQUEST_TRANSACTION_UPDATE)
                placeBookingController.sendCheckTransactionStatus(message.getData().getInt(BOOKING_ID));
        }
    }

    public BookingContent getBooking() {
        return mBooking;
    }

    public BookingState getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public boolean isBookingPreBook() {
        return bookingPreBook;
    }

    public void setDetectDuplicateBookings(boolean detectDuplicateBookings) {
        this.detectDuplicateBookings = detectDuplicateBookings;
    }

    public void setForceASAP(boolean forceASAP) {
        this.forceASAP = forceASAP;
    }

    public int getAverageETA() {
        // The cast drops any fractional part of the journey's average ETA.
        return (int) journeyDetails.averageETA;
    }

    /**
     * True between placeBooking or bookingPlaced and clear, even before any booking has been
     * confirmed.
     */
    public boolean isPlacingBooking() {
        return journeyDetails != null || mBooking != null;
    }

    /**
     * Needs a booking carrying a 3-D Secure result; backslashes are removed, so an escaped \/
     * becomes /.
     */
    public String getThreeDSecureURL() {
        return placeBookingController.getBooking().getThreeDSecureResult().getThreeDSecurePostPage().replace("\\", "");
    }

    /**
     * Builds a form body with the PaReq and AcsUrl values and returns its UTF-8 bytes.
     */
    public byte[] getThreeDSecurePostData() {
        ThreeDSecureResult threeDSecureResult = placeBookingController.getBooking().getThreeDSecureResult();

        String pareq = threeDSecureResult.getPaReq();
        pareq = pareq.replace("\\", "");
        // Spaces become %2b, the percent-encoding of '+', so a form decoder reads a plus sign
        // where a plain space would otherwise be decoded.
        pareq = pareq.replace(" ", "%2b");

        String acsUrl = threeDSecureResult.getAcsUrl();
        acsUrl = acsUrl.replace("\\", "");

        return String.format("PaReq=%s&AcsUrl=%s", pareq, acsUrl).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Passes WebView navigation events to the singleton and adds a 20 s page timeout that reports
     * through the same error path.
     */
    public static class WebClient extends WebViewClient {
        public static final long TIMEOUT = 20000;

        /**
         * The timeout Handler is bound to the Looper of the thread that constructs this client.
         */
        private final Handler timeoutHandler = new Handler();
        private final Runnable timeoutRunnable = this::onTimeout;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebViewClient", String.format("onPageStarted: %s", url));
            placeBookingController.onPageStarted(url);
            // Every page start restarts the 20 s timer, and a finish or a main-frame error cancels
            // it. A timeout goes through onReceivedError, so it has effect only before the latch is
            // set.
            startTimeout();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebViewClient", String.format("onPageFinished: %s", url));
            placeBookingController.onPageFinished(url);
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("WebViewClient", "onReceivedError");

            // Errors on sub-resources such as images or scripts are ignored; only a main-frame
            // error ends the page flow and cancels the timeout.
            if (request.isForMainFrame()) {
                placeBookingController.onReceivedError();
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
        }

        /**
         * Called by "timeoutRunnable"
         * Called if the SagePay page doesn't load within 20 seconds for any reason
         */
        public void onTimeout() {
            Log.d("WebViewClient", "onTimeout");
            placeBookingController.onReceivedError();
        }

        /**
         * Called to start the timeout timer.
         * The "onTimeout" function is called if the SagePay page doesn't load within the time limit.
         */
        public void startTimeout() {
            Log.d("WebViewClient", "startTimeout");

            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT);
        }
    }

    /**
     * Steps of a booking attempt; getState returns the current one, and clear sets it to null.
     */
    public enum BookingState {
        UpdateTimeWaiting,
        DuplicateBooking,
        CantBookAtm,
        TimeoutTransactionStatus,
        FailedTransaction,
        ThreeDSecurePage,
        PageLoadStarted,
        PageLoadFinished,
        CheckingTransactionStatus,
        HoldTight,
        TimeToCancel,
        FoundDriver,
        Searching,
        BookingStopped
    }
}

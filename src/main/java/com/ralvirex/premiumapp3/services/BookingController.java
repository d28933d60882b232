/*
 * Keeps the state of one booking being built (pickup, vias, destination, pickup time, payment
 * method, travel program, vehicle specification and price quote) in a single lazily created
 * instance, and drives the requests that depend on that state. It is registered on the app bus, so
 * finished feed tasks and app events arrive through its @Subscribe handlers. Most changes to
 * addresses, date, payment or ETA end in searchOffers, which checks prerequisites, sets the quote
 * state and starts a cache-first best-offer search; the result comes back through
 * handleSearchBestOfferResponse. Arrive-by-time routes follow the same cache-then-network pattern
 * and yield a journey duration in minutes. A one-minute timer turns a pickup time that has drifted
 * inside the 19-minute ASAP window into a now booking.
 */
package com.ralvirex.premiumapp3.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SET;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_ETA_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_AIRLINES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_TRAVEL_PROGRAMS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_TRAVEL_PROGRAMS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ETA_LOADING;
import com.ralvirex.premiumapp3.events.EVENT_UI_PROMOTION_CODE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TRAVEL_PROGRAM_QA_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TRAVEL_PROGRAM_QA_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feed.CheckRouteCache;
import com.ralvirex.premiumapp3.feed.CheckSearchBestOfferPappCache;
import com.ralvirex.premiumapp3.feed.GetAirlines;
import com.ralvirex.premiumapp3.feed.GetFlightsByAirportAndAirline;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feed.GetTravelPrograms;
import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.feed.ValidateTravelProgramQA;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.SearchBestOfferPappResult;
import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.services.data.Route;
import com.ralvirex.premiumapp3.services.data.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddViaFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.LocationPickerFragment;
import com.ralvirex.premiumapp3.ui.fragments.UpdateAddressFragment;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import us.dustinj.timezonemap.TimeZoneMap;

public class BookingController {
    /**
     * Pickups fewer than this many minutes ahead count as "now" bookings; isNowBooking,
     * setPickupDate and setPickup all use it as the cut-off.
     */
    private static final int ASAP_OFFSET_TIME = 19;//minutes
    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, so
     * bookingController() must first be called on a thread that has one.
     */
    private final Handler oneMinutePassedHandler = new Handler();
    private final static long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);
    private AddressController addressController;
    private SettingsController settingsController;
    private CoverageController coverageController;
    private ProfileController profileController;
    private VehicleController vehicleController;
    private JourneyDetails mSearchBestOfferJourneyDetails;
    /**
     * Network best-offer task; it runs only after the cache check in
     * mCheckCacheSearchBestOfferTask has missed.
     */
    private AsyncTask mSearchBestOfferTask;
    /**
     * Journey details of the current cache-check task; set together with that task, so it is
     * non-null whenever the task is.
     */
    private JourneyDetails mCheckCacheSearchBestOfferJourneyDetails;
    private AsyncTask mCheckCacheSearchBestOfferTask;
    private AppAddress pickupAddress;
    private AppAddress destinationAddress;
    private AppAddress via2Address;
    private AppAddress via1Address;
    private Calendar mPickupDate;
    private ETADetails etaDetails;
    private Long averageEta;
    private Long routeEta;
    /**
     * STALE until vehicle markers report otherwise; searchOffers treats STALE and LOADING as "ETA
     * still coming".
     */
    private VehicleMarkerList.State vehicleState = VehicleMarkerList.State.STALE;
    private GetPaymentMethodsContent paymentMethod;
    private GetTravelProgramContent travelProgram;
    /**
     * Null means the list has not been received; getPaymentMethod then returns the invalid
     * placeholder.
     */
    private ArrayList<GetPaymentMethodsContent> paymentMethods;
    /**
     * Null means not loaded yet, which is different from a loaded empty list; hasTravelPrograms
     * and searchOffers depend on that difference.
     */
    private ArrayList<GetTravelProgramContent> travelPrograms;
    private String mDriverNote;
    private boolean useLoyalty = false;
    private double mQuote;
    private String mQuoteCurrency;
    private int mVehicleSpecification;
    /**
     * Null after construction and after clear() until searchOffers or a response sets it.
     */
    private QuoteState quoteState;
    private String mPromotionCode;
    private double mPromoDiscount;
    private boolean isFixedPrice;
    /**
     * Last vendor and failure messages, kept so that the matching reason fields are only rewritten
     * when the text changes.
     */
    private String mVendorId, mLastVendorMessage, mLastFailureMessage;
    private String vendorReason, failureReason;
    /**
     * Arrive-by-time duration in minutes; null means unknown or cleared, and -1 means the route
     * request failed or timed out.
     */
    private Long mSelectedJourneyDuration;
    /**
     * Starts true so the first isCleared() call after creation reports a fresh booking.
     */
    private boolean cleared = true;
    private TimeZone timeZone;
    private AsyncTask mAirportAndAirlineTask;
    private AsyncTask mGetGoogleArriveByTimeTask;
    private AsyncTask mCheckCacheArriveByTimeTask;
    private String mSecurityCheck = "";
    private boolean showLoading = true;
    private boolean travelProgramWarning;

    private final Runnable oneMinutePassedRunnable = new Runnable() {
        @Override
        public void run() {
            // Called just after each minute boundary. If a chosen pickup time is now less than 19
            // minutes away, it is dropped to ASAP and the date handler runs again. The handler
            // ignores its event argument, so passing null is fine.
            if (hasBooking() && mPickupDate != null && isNowBooking()) {
                setPickupDate(null);
                handlePickupDateUpdated(null);
            } else if (hasBooking() && isNowBooking()) {
                new EVENT_BOOKING_UPDATE();
            }
            // Re-posts itself, so the check repeats every minute for the life of the instance.
            oneMinutePassedHandler.postDelayed(this, ONE_MINUTE);
        }
    };
    /**
     * Lazily created single instance returned by bookingController().
     */
    private static BookingController bookingController = null;

    private BookingController() {
    }

    public static BookingController bookingController() {
        // Only the first call wires the other controllers, subscribes to the bus and starts the
        // minute timer.
        if (bookingController == null) {
            bookingController = new BookingController();
            bookingController.addressController = AddressController.addressController();
            bookingController.settingsController = SettingsController.settingsController();
            bookingController.coverageController = CoverageController.coverageController();
            bookingController.profileController = ProfileController.profileController();
            bookingController.vehicleController = VehicleController.vehicleController();
            Bus.registerSubscriber(bookingController);
            // The first delay lands one second past the next minute boundary. For example, at
            // 12:00:45 the delay is 61-45 = 16 s, so the first run is at 12:01:01 and later runs
            // follow every 60 s.
            bookingController.oneMinutePassedHandler.postDelayed(bookingController.oneMinutePassedRunnable,
                    TimeUnit.SECONDS.toMillis(61 - Calendar.getInstance().get(Calendar.SECOND)));
        }
        return bookingController;
    }

    public void sendGetBestOfferRequest(JourneyDetails journeyDetails) {
        // Deduplicates requests. Nothing is started while a cache check or a network search for an
        // equal journey (isSame) is still unfinished. A different journey cancels both tasks and
        // starts a fresh cache check.
        if (mCheckCacheSearchBestOfferTask == null || mCheckCacheSearchBestOfferTask.getStatus() == AsyncTask.Status.FINISHED
                || !mCheckCacheSearchBestOfferJourneyDetails.isSame(journeyDetails)) {
            if (mSearchBestOfferTask == null || mSearchBestOfferTask.getStatus() == AsyncTask.Status.FINISHED
                    || !mSearchBestOfferJourneyDetails.isSame(journeyDetails)) {
                if (mCheckCacheSearchBestOfferTask != null) {
                    mCheckCacheSearchBestOfferTask.cancel(true);
                }
                if (mSearchBestOfferTask != null) {
                    mSearchBestOfferTask.cancel(true);
                }
                mCheckCacheSearchBestOfferJourneyDetails = journeyDetails;
                // Only the cache lookup starts here. The network search starts from
                // handelCheckCacheSearchBestOfferPapp when the cache misses.
                mCheckCacheSearchBestOfferTask = CheckSearchBestOfferPappCache.performDownload(mCheckCacheSearchBestOfferJourneyDetails);
            }
        }
    }

    @Subscribe
    public void handelCheckCacheSearchBestOfferPapp(CheckSearchBestOfferPappCache task) {
        if (task.isSuccess()) {
            handleSearchBestOfferResponse(task.result.payload);
        } else {
            internalGetBestOfferRequest(task.journeyDetails);
        }
    }

    public void internalGetBestOfferRequest(JourneyDetails journeyDetails) {
        // Records the journey details so that sendGetBestOfferRequest can tell whether a running
        // search is for the same journey.
        mSearchBestOfferJourneyDetails = journeyDetails;
        mSearchBestOfferTask = SearchBestOfferPapp.performDownload(mSearchBestOfferJourneyDetails);
    }

    @Subscribe
    public void handelSearchBestOfferPapp(SearchBestOfferPapp task) {
        if (task.isQuote()) {
            switch (task.getState()) {
                case SUCCESS:
                    CheckSearchBestOfferPappCache.addToCache(task.getJourneyDetails(), task);
                    handleSearchBestOfferResponse(task.payload);
                    break;
                case FAILED:
                case TIMEOUT:
                    // A failed or timed-out quote leaves no price, so the state becomes INVALID
                    // and the quote fields keep their previous values.
                    setQuoteState(QuoteState.INVALID);
                    new EVENT_BOOKING_UPDATE();
                    break;
                default:
                    break;
            }
        }
    }

    public void handleSearchBestOfferResponse(SearchBestOfferPappResult searchBestOfferPappResult) {
        // An error result is mapped to a message and a retry choice. The remaining branch copies
        // the price, currency, vendor and ETA data into the booking.
        if (searchBestOfferPappResult.isError()) {
            String message;
            boolean retryRequired = true;
            final Context context = ApplicationInstance.getContext();

            // Codes 70 and 115 to 120 give a localized promotion message and keep retryRequired
            // true. Codes 121 and 122 prefer the vendor's own message. Any other code uses the
            // server's failure reason, and neither of these last two cases retries.
            switch (searchBestOfferPappResult.getFailureCode()) {
                case 70:
                    message = context.getString(R.string.booking_screen_promotions_invalid_message);
                    break;
                case 115:
                    message = context.getString(R.string.booking_screen_promotions_invalid_ended);
                    break;
                case 116:
                    message = context.getString(R.string.booking_screen_promotions_invalid_datetime);
                    break;
                case 117:
                    message = context.getString(R.string.booking_screen_promotions_invalid_used);
                    break;
                case 118:
                    message = context.getString(R.string.booking_screen_promotions_invalid_area);
                    break;
                case 119:
                    message = context.getString(R.string.booking_screen_promotions_invalid_accounts);
                    break;
                case 120:
                    message = context.getString(R.string.booking_screen_promotions_invalid_igo);
                    break;
                case 121:
                case 122:
                    retryRequired = false;
                    if (searchBestOfferPappResult.getVendorMessage() != null) {
                        message = searchBestOfferPappResult.getVendorMessage();
                    } else {
                        message = searchBestOfferPappResult.getFailureReason();
                    }
                    break;
                default:
                    retryRequired = false;
                    message = searchBestOfferPappResult.getFailureReason();
                    break;
            }
            // Compare the new message with the previous one so the reason is only updated on change
            String lastFailureMessage = getFailureMessage();

            if (retryRequired) {
                // Promotion code rejected: drop it and quote again without it
                setPromoCode(null);
                setPromoDiscount(0.0d);
                searchOffers();
            } else {
                // In the retry branch nothing is stored in mLastFailureMessage, so a repeated
                // promotion error can set the reason again.
                setFailureMessage(message);
                setQuoteState(QuoteState.INVALID);
            }

            // The reason is only rewritten when the text changes. For example, two "promotion
            // ended" responses in a row set failureReason once, on the first.
            if (message != null && !message.equals(lastFailureMessage)) {
                setFailureReason(message);
            }
        } else {
            // Clear any failure message from a previous response
            setFailureMessage(null);
            setFailureReason(null);

            if (hasDestination() && isPaymentMethodValid()) {
                // National bookings in the national app quote the pre-auth price; every other
                // combination uses the plain price.
                setQuote(isNationalBooking() && settingsController.isNationalApp() ?
                        searchBestOfferPappResult.getPreAuthPrice() : searchBestOfferPappResult.getPrice());
                setQuoteCurrency(searchBestOfferPappResult.getCurrency());
                setFixedPrice(searchBestOfferPappResult.isFixedPrice());
                setVendorId(searchBestOfferPappResult.getCabExchangeVendorId());
                // GOOD needs a destination and a valid payment method at the time the response
                // arrives. If either has gone since the request, the result is marked INVALID
                // instead.
                setQuoteState(QuoteState.GOOD);
            } else {
                setQuoteState(QuoteState.INVALID);
            }
            // Discount and average ETA are applied whatever the quote state, so an INVALID quote
            // can still show an ETA.
            setPromoDiscount(searchBestOfferPappResult.getPromotionDiscount());
            setAverageETA(searchBestOfferPappResult.getAverageETA());
            String vendorMessage = searchBestOfferPappResult.getVendorMessage();
            // Same change-only rule as for failures: vendorReason is set only when the vendor text
            // differs from the last one. An empty or missing vendor message clears both fields.
            if (vendorMessage != null && vendorMessage.length() > 0) {
                String lastVendorMessage = getVendorMessage();
                setVendorMessage(vendorMessage);
                if (!vendorMessage.equals(lastVendorMessage)) {
                    setVendorReason(vendorMessage);
                }
            } else {
                setVendorMessage(null);
                setVendorReason(null);
            }
        }
        // Every path, retry included, ends by creating a booking-update event.
        new EVENT_BOOKING_UPDATE();
    }

    public void searchOffers() {
        // Gates are checked in order, and only the last branch sends a request. A travel-account
        // payment with no matching programs gives INVALID if the program list has already loaded
        // (none exist for that account). It gives CALCULATING if the list is still loading, and
        // the program response calls searchOffers again.
        if (isTravelAccount() && getAccountTravelPrograms().isEmpty()) {
            // INVALID when the program list has loaded (hasTravelPrograms), CALCULATING when it
            // has not.
            setQuoteState(hasTravelPrograms() ? QuoteState.INVALID : QuoteState.CALCULATING);
        } else if (!isPaymentMethodValid() || !hasBooking()) {
            setQuoteState(QuoteState.INVALID);
        } else if (isNowBooking() && isNationalBooking() && !hasGoogleEta()) {
            if (getVehicleState() == VehicleMarkerList.State.LOADING || getVehicleState() == VehicleMarkerList.State.STALE) {
                setQuoteState(QuoteState.CALCULATING);
            } else {
                setQuoteState(QuoteState.INVALID);
            }
        } else {
            setQuoteState(QuoteState.CALCULATING);
            // Drops the previous average ETA so that getPublishedETA does not show a stale value
            // while the new quote is being calculated.
            setAverageETA(null);
            // The promo code and vendor id from the last response travel with the request, so a
            // vendor chosen by an earlier quote is asked for again.
            sendGetBestOfferRequest(new JourneyDetails(mSecurityCheck, SearchBestOfferPapp.SearchType.Quote, true, false, getPromoCode(), getVendorId(), this, profileController, settingsController));
        }
        new EVENT_BOOKING_UPDATE();
    }


    @Subscribe
    public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED event) {
        // A travel account whose programs have not loaded fetches them first, and the quote is
        // deferred to handleTravelProgramsUpdated. Otherwise the quote is redone at once with the
        // new list.
        setPaymentMethods(event.getPaymentMethodsResult());
        if (isTravelAccount() && !hasTravelPrograms()) {
            sendGetTravelProgramsRequest();
        } else {
            searchOffers();
        }
    }

    @Subscribe
    public void handlePaymentMethodSelected(EVENT_PAYMENT_METHOD_SELECTED event) {
        // Read before the change. getPaymentMethod may return the invalid placeholder here, whose
        // type is still compared below.
        PaymentMethod.PaymentType oldType = getPaymentMethod().getPaymentType();

        setPaymentMethod(event.getSelectedPaymentMethod());

        PaymentMethod.PaymentType newType = getPaymentMethod().getPaymentType();

        if (isTravelAccount() && !hasTravelPrograms()) {
            sendGetTravelProgramsRequest();
        } else {
            // The loading indicator is requested only when the payment type actually changes, for
            // example from card to account, and not for a switch between two cards.
            setShowLoading(oldType != newType);
            searchOffers();
        }
    }

    @Subscribe
    public void handleTravelProgramsUpdated(EVENT_GET_TRAVEL_PROGRAMS_RESPONSE event) {
        setTravelPrograms(event.getTravelPrograms());

        //Show warning if no programs
        if (isTravelAccount() && getAccountTravelPrograms().isEmpty()) {
            // The warning is only raised here, and only clear() lowers it.
            setTravelProgramWarning(true);
        }

        if (isTravelAccount()) {
            // Only a travel-account booking needs a new quote once programs arrive; other payments
            // only get a booking-update event.
            searchOffers();
        } else {
            new EVENT_BOOKING_UPDATE();
        }
    }

    public boolean isTravelProgramWarning() {
        return travelProgramWarning;
    }

    public void setTravelProgramWarning(boolean travelProgramWarning) {
        this.travelProgramWarning = travelProgramWarning;
    }

    @Subscribe
    public void handleTravelProgramsUpdated(EVENT_GET_TRAVEL_PROGRAMS_ERROR event) {
        // A failed program fetch leaves a travel-account booking unable to quote; other payment
        // types keep their current state.
        if (isTravelAccount()) {
            setQuoteState(QuoteState.INVALID);
        }
        new EVENT_BOOKING_UPDATE();
    }

    @Subscribe
    public void handlePickupDateUpdated(EVENT_PICKUP_DATE event) {
        // Travel programs are fetched for the pickup date, so they are requested again first. This
        // nulls the loaded list, and a travel-account searchOffers then waits in CALCULATING for
        // the new programs.
        sendGetTravelProgramsRequest();
        setShowLoading(true);
        // Route and quote are both refreshed for the new time.
        sendGetGoogleArriveByTime(getPickupLatLng(), getVia1LatLng(), getVia2LatLng(), getDestinationLatLng());
        searchOffers();
    }

    @Subscribe
    public void handlePromotionCodeAvailable(EVENT_UI_PROMOTION_CODE_AVAILABLE event) {
        setShowLoading(true);
        searchOffers();
    }

    @Subscribe
    public void handleEtaUpdate(EVENT_SHOW_ETA_LOADING event) {
        // Re-evaluates the quote gates when the ETA starts loading.
        searchOffers();
    }

    @Subscribe
    public void handleEtaUpdate(EVENT_ETA_UPDATE event) {
        // Raised after vehicle markers update the vehicle state, so the ETA gate in searchOffers
        // is checked again with the new state.
        searchOffers();
    }

    /**
     * Sends a request to Google to get the route for use with vehicle Arrive-By-Time (ABT).
     */
    public void sendGetGoogleArriveByTime(LatLng origin, LatLng via1, LatLng via2, LatLng destination) {
        // Cleared before the null checks, so an incomplete booking shows no old duration.
        clearSelectedJourneyDuration();

        // Needs both ends of the journey; vias may be null. Any in-flight cache check or download
        // is cancelled before a new cache check starts.
        if (origin != null && destination != null) {
            if (mGetGoogleArriveByTimeTask != null) {
                mGetGoogleArriveByTimeTask.cancel(true);
            }

            if (mCheckCacheArriveByTimeTask != null) {
                mCheckCacheArriveByTimeTask.cancel(true);
            }

            mCheckCacheArriveByTimeTask = CheckRouteCache.checkCache(origin, via1, via2, destination, GetGoogleRoute.RouteType.ARRIVE_BY_TIME);
        }
    }

    @Subscribe
    public void handelCheckRouteCache(CheckRouteCache task) {
        // Other route types share this task type, so only arrive-by-time results are handled here.
        // A hit is announced straight away, and a miss falls through to the network request with
        // the same points.
        if (task.routeType == GetGoogleRoute.RouteType.ARRIVE_BY_TIME) {
            if (task.isSuccess()) {
                new EVENT_GET_GOOGLE_ROUTE_RESPONSE(task.result);
            } else {
                sendInternalGetGoogleArriveByTime(task.origin, task.via1, task.via2, task.destination);
            }
        }
    }

    public void sendInternalGetGoogleArriveByTime(LatLng origin, LatLng via1, LatLng via2, LatLng destination) {
        // Uses the Directions API key supplied by SettingsController.
        mGetGoogleArriveByTimeTask =
                GetGoogleRoute.performDownload(origin, via1, via2, destination, GetGoogleRoute.RouteType.ARRIVE_BY_TIME, settingsController.getAndroidDirectionsAPIKey());
    }

    @Subscribe
    public void handelGetGoogleRoute(GetGoogleRoute task) {
        if (task.getRouteType() == GetGoogleRoute.RouteType.ARRIVE_BY_TIME) {
            switch (task.getState()) {
                case SUCCESS:
                    // A successful route is cached before being announced, so the next identical
                    // lookup is served by CheckRouteCache.
                    Route route = new Route(task);
                    CheckRouteCache.addToCache(route);
                    new EVENT_GET_GOOGLE_ROUTE_RESPONSE(route);
                    break;
                case FAILED:
                case TIMEOUT:
                    // -1 marks the duration as unavailable, as opposed to null for not yet known.
                    mSelectedJourneyDuration = -1L;
                    new EVENT_BOOKING_UPDATE();
                    break;
                default:
                    break;
            }
        }
    }

    public void sendGetTravelProgramsRequest() {
        // Nulls the list first so that hasTravelPrograms() is false until the response arrives.
        setTravelPrograms(null);
        Calendar pickupDate = getPickupDate();
        // ASAP bookings, or bookings without a date, ask for programs valid now, in the pickup's
        // time zone when one is known and the device zone otherwise. A pickup two hours ahead
        // passes that pickup date instead.
        GetTravelPrograms.performDownload(pickupDate == null || isNowBooking()
                ? (timeZone != null ? Calendar.getInstance(timeZone) : Calendar.getInstance()) : pickupDate);
    }

    @Subscribe
    public void handelGetTravelPrograms(GetTravelPrograms task) {
        // Converts the finished task into a response or error event; handleTravelProgramsUpdated
        // handles both.
        switch (task.getState()) {
            case SUCCESS:
                new EVENT_GET_TRAVEL_PROGRAMS_RESPONSE(task.payload);
                break;
            case FAILED:
            case TIMEOUT:
                new EVENT_GET_TRAVEL_PROGRAMS_ERROR();
                break;
            default:
                break;
        }
    }

    /**
     * The answer is checked on the server; the outcome comes back through
     * handelValidateTravelProgramQA.
     */
    public void validateTravelProgram(long accountId, long travelProgramId, String answer) {
        ValidateTravelProgramQA.performDownload(accountId, travelProgramId, answer);
    }

    @Subscribe
    public void handelValidateTravelProgramQA(ValidateTravelProgramQA task) {
        switch (task.getState()) {
            case SUCCESS:
                // The question id from the task is passed on so that listeners can match the
                // response to the question they asked.
                new EVENT_VALIDATE_TRAVEL_PROGRAM_QA_RESPONSE(task.getQuestionId(), task.payload.content);
                break;
            case FAILED:
            case TIMEOUT:
                new EVENT_VALIDATE_TRAVEL_PROGRAM_QA_ERROR();
                break;
            default:
                break;
        }
    }

    public void sendGetAirlinesRequest(Calendar pickUpDate) {
        // Requires a pickup with enhanced popular-location data, since the location code is read
        // through those objects. Failures produce no event.
        GetAirlines.performDownload(getPickup().getEnhancedAddress().getEnhancedPopular().getLocationCode(),
                pickUpDate);
    }

    @Subscribe
    public void handelGetAirlines(GetAirlines task) {
        switch (task.getState()) {
            case SUCCESS:
                new EVENT_FLIGHT_AIRLINES_RESPONSE(task.payload);
                break;
            case FAILED:
            case TIMEOUT:
                break;
            default:
                break;
        }
    }

    public void sendGetFlightsByAirportAndAirlineRequest(String airline, Calendar pickUpDate) {
        // Airport and Airline has changed now so call off any existing task
        if (mAirportAndAirlineTask != null) {
            // Only the latest airline's flights matter, so any earlier search is cancelled.
            mAirportAndAirlineTask.cancel(true);
        }
        mAirportAndAirlineTask = GetFlightsByAirportAndAirline.performDownload(getPickup().getEnhancedAddress().getEnhancedPopular().getLocationCode(),
                airline, pickUpDate);
    }

    @Subscribe
    public void handelGetFlightsByAirportAndAirline(GetFlightsByAirportAndAirline task) {
        switch (task.getState()) {
            case SUCCESS:
                new EVENT_FLIGHT_DETAILS_RESPONSE(task.payload);
                break;
            case FAILED:
            // Failures and timeouts produce no event, so listeners simply get no flight details.
            case TIMEOUT:
                break;
            default:
                break;
        }
    }

    public boolean hasBooking() {
        // A booking needs both ends; vias are optional.
        return hasPickup() && hasDestination();
    }

    public AppAddress getPickup() {
        return pickupAddress;
    }

    public void setPickup(AppAddress pickup) {
        // The pickup must be non-null because isFlight() is called on it. The time zone is
        // refreshed before the flight date is built, because that Calendar uses timeZone.
        this.pickupAddress = pickup;
        addressController.setPickupLocation(getPickupLatLng());
        checkTimeZone();
        //set pickupDate to flight date if a flight is selected
        if (pickup.isFlight()) {
            Calendar cal = Calendar.getInstance(timeZone);
            cal.setTime(Utility.parseServerDateWithUTCTimeZone(pickup.getFlightDetails().arrivalDateUtc));
            //add an extra 30 mins to the flight arrival time
            cal.add(Calendar.MINUTE, 30);
            int offset = getTimeOffsetInMinutes(cal);
            // Only use the result if it's beyond the ASAP window, otherwise treat it as ASAP
            if (offset < ASAP_OFFSET_TIME) {
                mPickupDate = null;
            } else {
                mPickupDate = cal;
            }
        }
        // Route and quote are refreshed only once both ends are set.
        if (hasBooking()) {
            setShowLoading(true);
            sendGetGoogleArriveByTime(getPickupLatLng(), getVia1LatLng(), getVia2LatLng(), getDestinationLatLng());
            searchOffers();
        }
    }

    private void checkTimeZone() {
        if (hasPickup()) {
            // Look up the time zone in a small region around the pickup (100m offsets either side)
            LatLng topRight = SphericalUtil.computeOffset(getPickupLatLng(), 100, 45);
            LatLng bottomLeft = SphericalUtil.computeOffset(getPickupLatLng(), 100, 225);
            TimeZoneMap timeZoneMap = TimeZoneMap.forRegion(bottomLeft.latitude, bottomLeft.longitude, topRight.latitude, topRight.longitude);
            TimeZone zone = TimeZone.getTimeZone(timeZoneMap.getOverlappingTimeZone(getPickupLatLng().latitude, getPickupLatLng().longitude).getZoneId());

            // The stored zone is replaced only when its rules differ, so a zone with identical
            // rules keeps the existing TimeZone object.
            if (timeZone == null || !zone.hasSameRules(timeZone)) {
                timeZone = zone;
            }
        } else {
            // With no pickup there is no zone; callers fall back to the device zone.
            timeZone = null;
        }
    }


    public LatLng getPickupLatLng() {
        return hasPickup() ? pickupAddress.getLatLng() : null;
    }

    public boolean hasPickup() {
        return pickupAddress != null;
    }

    public AppAddress getDestination() {
        return destinationAddress;
    }

    public void setDestination(AppAddress destination) {
        // Unlike setPickup, this only stores the value; route and quote refreshes happen through
        // setAddress or other callers.
        this.destinationAddress = destination;
    }

    public LatLng getDestinationLatLng() {
        return hasDestination() ? destinationAddress.getLatLng() : null;
    }

    public boolean hasDestination() {
        return destinationAddress != null;
    }

    public boolean hasVia1() {
        return via1Address != null;

    }

    public AppAddress getVia1() {
        return via1Address;
    }

    public void setVia1(AppAddress via1) {
        this.via1Address = via1;
    }

    public LatLng getVia1LatLng() {
        return hasVia1() ? via1Address.getLatLng() : null;
    }

    public boolean hasVia2() {
        return via2Address != null;
    }

    public AppAddress getVia2() {
        return via2Address;
    }

    public void setVia2(AppAddress via2) {
        this.via2Address = via2;
    }

    public LatLng getVia2LatLng() {
        return hasVia2() ? via2Address.getLatLng() : null;
    }

    public boolean hasVias() {
        return via1Address != null || via2Address != null;
    }

    public boolean isNowBooking() {
        // A null date means ASAP. For example, a pickup 18 min 59 s away gives 18 minutes, below
        // 19, so it counts as a now booking.
        return mPickupDate == null || getTimeOffsetInMinutes(mPickupDate) < ASAP_OFFSET_TIME;
    }

    private int getTimeOffsetInMinutes(Calendar pickup) {
        if (pickup == null) return 0;
        Calendar cal = Calendar.getInstance();
        long difference = pickup.getTimeInMillis() - cal.getTimeInMillis();
        // Integer division truncates toward zero, and times in the past give negative offsets.
        // Comparing milliseconds makes the result independent of the Calendar's zone.
        return (int) (difference / ONE_MINUTE);
    }

    public boolean isPickupAirport() {
        return pickupAddress != null && pickupAddress.isAirport();
    }

    public boolean isPickupFlight() {
        return pickupAddress != null && pickupAddress.isFlight();
    }

    public Calendar getPickupDate() {
        // Returns a copy so that callers cannot change the stored date by editing the Calendar.
        return mPickupDate != null ? (Calendar) mPickupDate.clone() : null;
    }

    public void setPickupDate(Calendar pickupDate) {
        Calendar minPickupDate = Calendar.getInstance();
        minPickupDate.add(Calendar.MINUTE, ASAP_OFFSET_TIME);
        // Dates earlier than now plus 19 minutes are stored as null (ASAP). At 10:00, a 10:15
        // request becomes null, while 10:19:00 is kept because it is not before the limit.
        mPickupDate = pickupDate == null || !pickupDate.before(minPickupDate) ? pickupDate : null;
    }

    public GetPaymentMethodsContent getPaymentMethod() {
        // Without a loaded list every booking has an invalid payment method.
        if (paymentMethods != null) {
            boolean allowCash = allowCash();
            boolean allowAccount = allowAccount();

            if (paymentMethod != null) {
                // An explicit choice is returned only if it is in use, still present in the
                // current list, and of an allowed type (cash needs allowCash, accounts need
                // allowAccount, other types always pass). If it fails, the invalid placeholder is
                // returned and there is no fallback to the default.
                if (paymentMethod.isInUse && contains(paymentMethods, paymentMethod) &&
                        ((paymentMethod.getPaymentType().isCash() && allowCash) ||
                                (paymentMethod.getPaymentType().isAccount() && allowAccount) ||
                                (!paymentMethod.getPaymentType().isCash() && !paymentMethod.getPaymentType().isAccount()))) {
                    return paymentMethod;
                } else {
                    return GetPaymentMethodsContent.getInvalidPaymentMethod();
                }
            }
            // With no explicit choice, the first in-use default method whose type passes the same
            // filter is used.
            for (GetPaymentMethodsContent getPaymentMethodsContent : paymentMethods) {
                if (getPaymentMethodsContent.isInUse && getPaymentMethodsContent.isDefault) {
                    if ((getPaymentMethodsContent.getPaymentType().isCash() && allowCash) ||
                            (getPaymentMethodsContent.getPaymentType().isAccount() && allowAccount) ||
                            (!getPaymentMethodsContent.getPaymentType().isCash() && !getPaymentMethodsContent.getPaymentType().isAccount())) {
                        return getPaymentMethodsContent;
                    }
                }
            }
            return GetPaymentMethodsContent.getInvalidPaymentMethod();
        } else return GetPaymentMethodsContent.getInvalidPaymentMethod();
    }

    public void setPaymentMethod(GetPaymentMethodsContent paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    private boolean contains(ArrayList<GetPaymentMethodsContent> list, GetPaymentMethodsContent method) {
        for (GetPaymentMethodsContent paymentMethods : list) {
            // Matches on payment method id rather than object identity, so a freshly loaded list
            // still contains a previously selected method.
            if (paymentMethods.paymentMethod.getPaymentMethodId() == method.paymentMethod.getPaymentMethodId()) {
                return true;
            }
        }
        return false;
    }

    public boolean allowAccount() {
        // Accounts are allowed on local bookings; national bookings need the always-enable
        // setting.
        return !isNationalBooking() || settingsController.isAlwaysEnableAccounts();
    }

    public boolean allowCash() {
        // Cash requires a pickup inside the local coverage zone.
        return hasPickup() && coverageController.isInLocalZone(getPickupLatLng());
    }

    public boolean hasGoogleEta() {
        return vehicleState == VehicleMarkerList.State.GOOGLE_ETA;
    }

    public VehicleMarkerList.State getVehicleState() {
        return vehicleState;
    }

    public String getDriverNote() {
        return mDriverNote;
    }

    public void setDriverNote(String note) {
        mDriverNote = note;
    }

    public boolean isCleared() {
        // One-shot flag: returns true once after creation or clear(), then false until the next
        // clear().
        if (cleared) {
            cleared = false;
            return true;
        }
        return false;
    }

    public void clear() {
        cleared = true;
        mSecurityCheck = "";
        mDriverNote = null;
        showLoading = true;
        travelProgramWarning = false;
        if (pickupAddress != null) {
            // Edited address lines are reset on each address object before the reference is
            // dropped.
            pickupAddress.setEditedAddressLines(null);
            pickupAddress = null;
        }
        if (via1Address != null) {
            via1Address.setEditedAddressLines(null);
            via1Address = null;
        }
        if (via2Address != null) {
            via2Address.setEditedAddressLines(null);
            via2Address = null;
        }
        if (destinationAddress != null) {
            destinationAddress.setEditedAddressLines(null);
            destinationAddress = null;
        }
        mPickupDate = null;
        etaDetails = null;
        averageEta = null;
        routeEta = null;
        vehicleState = VehicleMarkerList.State.STALE;
        // Restores the first configured vehicle specification. The loaded payment method list and
        // travel program list are kept.
        resetVehicleSpecification();
        paymentMethod = null;
        travelProgram = null;
        mDriverNote = null;
        mPromotionCode = null;
        timeZone = null;
        mQuoteCurrency = null;
        mQuote = 0;
        mPromoDiscount = 0;
        mVendorId = null;
        isFixedPrice = false;
        useLoyalty = false;
        quoteState = null;
        mSelectedJourneyDuration = null;
        mLastVendorMessage = null;
        mLastFailureMessage = null;
    }

    /**
     * Returns true if we currently have a promo code assigned for a booking
     *
     * @return True on promo code present
     */
    public boolean hasPromoCode() {
        return mPromotionCode != null;
    }

    /**
     * Returns the current promotion code.
     *
     * @return Promo Code String
     */
    public String getPromoCode() {
        return mPromotionCode;
    }

    /**
     * Sets the promotion code to be associated with next request to searchOffers()
     */
    public void setPromoCode(String newValue) {
        mPromotionCode = newValue;
    }

    public double getQuote() {
        return mQuote;
    }

    public void setQuote(double newValue) {
        mQuote = newValue;
    }

    public QuoteState getQuoteState() {
        return quoteState;
    }

    public void setQuoteState(QuoteState newValue) {
        quoteState = newValue;
    }

    public boolean isUseLoyalty() {
        return useLoyalty;
    }

    public void setUseLoyalty(boolean newValue) {
        useLoyalty = newValue;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String newValue) {
        mVendorId = newValue;
    }

    public boolean isFixedPrice() {
        return isFixedPrice;
    }

    public void setFixedPrice(boolean newValue) {
        isFixedPrice = newValue;
    }

    public double getPromoDiscount() {
        return mPromoDiscount;
    }

    public void setPromoDiscount(double newValue) {
        mPromoDiscount = newValue;
    }

    public String getQuoteCurrency() {
        return mQuoteCurrency;
    }

    public void setQuoteCurrency(String newValue) {
        mQuoteCurrency = newValue;
    }

    public Long getAverageETA() {
        return averageEta;
    }

    public void setAverageETA(Long newValue) {
        averageEta = newValue;
    }

    public int getVehicleSpecification() {
        return mVehicleSpecification;
    }

    public void setVehicleSpecification(int newValue) {
        mVehicleSpecification = newValue;
        vehicleController.setVehicleSpecification(newValue);
    }

    public int getVehicleSpecificationIndex() {
        return settingsController.getVehicleSpecificationsIndex(mVehicleSpecification);
    }

    public void resetVehicleSpecification() {
        if (settingsController.getVehicleSpecifications() != null) {
            // Picks the first configured specification, which also updates VehicleController
            // through setVehicleSpecification. Nothing happens if the settings have no list.
            setVehicleSpecification(settingsController.getVehicleSpecifications().get(0).getVehicleSpecificationId());
        }
    }

    public boolean isPaymentMethodValid() {
        return getPaymentMethod().isValid();
    }

    public boolean isCardPaymentType() {
        return getPaymentMethod().isCardPaymentType();
    }

    public void setTravelPrograms(ArrayList<GetTravelProgramContent> travelPrograms) {
        this.travelPrograms = travelPrograms;
    }

    public boolean isTravelAccount() {
        return getPaymentMethod().isTravelAccount();
    }

    public List<GetTravelProgramContent> getAccountTravelPrograms() {
        // A new list of loaded programs whose account id equals the selected payment method's id.
        // It is empty when the method is not a travel account or when no programs are loaded.
        List<GetTravelProgramContent> list = new ArrayList<>();

        GetPaymentMethodsContent paymentMethod = getPaymentMethod();

        if (paymentMethod.isTravelAccount()) {
            if (travelPrograms != null && !travelPrograms.isEmpty()) {
                int paymentMethodId = paymentMethod.getPaymentMethodId();
                for (GetTravelProgramContent travelProgram : travelPrograms) {
                    if (travelProgram.getAccountId() == paymentMethodId) {
                        list.add(travelProgram);
                    }
                }
            }
        }
        return list;
    }

    public boolean hasTravelProgram() {
        return travelProgram != null;
    }

    public GetTravelProgramContent getTravelProgram() {
        return travelProgram;
    }


    public void setTravelProgram(GetTravelProgramContent travelProgram) {
        this.travelProgram = travelProgram;
    }

    public boolean hasTravelPrograms() {
        // True once a list has loaded, even an empty one.
        return travelPrograms != null;
    }

    public void clearTravelProgram() {
        travelProgram = null;
    }

    public void setPaymentMethods(ArrayList<GetPaymentMethodsContent> newValue) {
        paymentMethods = newValue;
    }

    public Long getSelectedJourneyDuration() {
        return mSelectedJourneyDuration;
    }

    /**
     * @return Last message set by vendor, or null if this is no longer valid
     */
    public String getVendorMessage() {
        return mLastVendorMessage;
    }

    /**
     * Sets the last message we have stored as being put forward by the vendor.
     *
     * @param newVendorMessage String to store, or null to clear
     */
    public void setVendorMessage(String newVendorMessage) {
        mLastVendorMessage = newVendorMessage;
    }

    public String getVendorReason() {
        return vendorReason;
    }

    public void setVendorReason(String vendorReason) {
        this.vendorReason = vendorReason;
    }

    /**
     * Get the last message stored
     *
     * @return String
     */
    public String getFailureMessage() {
        return mLastFailureMessage;
    }

    /**
     * Sets the last failure message
     *
     * @param newValue Message to set, or null to clear
     */
    public void setFailureMessage(String newValue) {
        mLastFailureMessage = newValue;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public ETADetails getETADetails() {
        return etaDetails;
    }

    public Long getPickupEta() {
        // GOOGLE_ETA uses the route ETA and GHOST_ETA the quote's average ETA. Every other state,
        // such as LOADING or STALE, gives null.
        switch (vehicleState) {
            case GOOGLE_ETA:
                return routeEta;
            case GHOST_ETA:
                return averageEta;
            default:
                return null;
        }
    }

    public Long getPublishedETA() {
        // Unlike getPickupEta, any state other than GOOGLE_ETA falls back to the average ETA.
        return vehicleState == VehicleMarkerList.State.GOOGLE_ETA ? routeEta : averageEta;
    }

    /**
     * Clear the mSelectedJourneyDuration value
     */
    public void clearSelectedJourneyDuration() {
        mSelectedJourneyDuration = null;
    }

    /**
     * Clears existing route ETA, to return to Ghost or Pin items
     */
    public void clearGoogleEta() {
        routeEta = null;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean value) {
        showLoading = value;
    }

    public boolean isNationalBooking() {
        // A booking is national when every set end lies outside the local zone. For example, a
        // local pickup with a distant destination is not national, and with no ends set the result
        // is false.
        if (!hasPickup() && !hasDestination()) {
            return false;
        } else
        //PICKUP IS NOT SET
        if (!hasPickup()) {
            return !coverageController.isInLocalZone(getDestinationLatLng());
        } else
        //DESTINATION IS NOT SET
        if (!hasDestination()) {
            return !coverageController.isInLocalZone(getPickupLatLng());
        } else
            //CHECK PICKUP AND DROP-OFF ARE NOT IN LOCAL ZONE
            return !(coverageController.isInLocalZone(getPickupLatLng()) || coverageController.isInLocalZone(getDestinationLatLng()));
    }


    void setAddress(AppAddress address, BookingContent.StageType stageType) {
        // A null address is ignored entirely. Any stage other than pickup or a via is stored as
        // the destination.
        if (address != null) {
            switch (stageType) {
                case PICKUP:
                    // Mirrors setPickup without the flight-date step.
                    pickupAddress = address;
                    addressController.setPickupLocation(getPickupLatLng());
                    checkTimeZone();
                    break;
                case VIA_1:
                    via1Address = address;
                    break;
                case VIA_2:
                    via2Address = address;
                    break;
                default:
                    destinationAddress = address;
                    break;
            }
            PresentationController presentationController = PresentationController.presentationController();

            String FRAGMENT_TAG = null;
            // The first visible fragment in this order gives the tag passed with
            // EVENT_ADDRESS_SET; the tag stays null when none is visible.
            if (presentationController.findFragmentByTag(AddAddressFragment.FRAGMENT_TAG) != null &&
                    presentationController.findFragmentByTag(AddAddressFragment.FRAGMENT_TAG).isVisible()) {
                FRAGMENT_TAG = AddAddressFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(AddViaFragment.FRAGMENT_TAG) != null &&
                    presentationController.findFragmentByTag(AddViaFragment.FRAGMENT_TAG).isVisible()) {
                FRAGMENT_TAG = AddViaFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(UpdateAddressFragment.FRAGMENT_TAG) != null &&
                    presentationController.findFragmentByTag(UpdateAddressFragment.FRAGMENT_TAG).isVisible()) {
                FRAGMENT_TAG = UpdateAddressFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) != null &&
                    presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG).isVisible()) {
                FRAGMENT_TAG = CurrentLocationFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(LocationPickerFragment.FRAGMENT_TAG) != null &&
                    presentationController.findFragmentByTag(LocationPickerFragment.FRAGMENT_TAG).isVisible()) {
                FRAGMENT_TAG = LocationPickerFragment.FRAGMENT_TAG;
            }


            if (hasBooking()) {
                setShowLoading(true);
                sendGetGoogleArriveByTime(getPickupLatLng(), getVia1LatLng(), getVia2LatLng(), getDestinationLatLng());
                searchOffers();
            }
            // Created whether or not the booking is complete, so address screens learn about every
            // accepted address.
            new EVENT_ADDRESS_SET(stageType, FRAGMENT_TAG);
        }
    }

    @Subscribe
    public void handleGetMapMarkersResponseForETA(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        VehicleMarkerList vml = event.getVehicleMarkerList();
        // A null marker list leaves the previous ETA data in place, but the ETA update is still
        // created, which reruns searchOffers.
        if (vml != null) {
            etaDetails = vml.getEtaDetails();
            routeEta = vml.getRouteEta();
            vehicleState = vml.getState();
        }

        new EVENT_ETA_UPDATE();
    }

    @Subscribe
    public void handleGoogleRouteResponse(EVENT_GET_GOOGLE_ROUTE_RESPONSE event) {
        if (event.getRouteType() == GetGoogleRoute.RouteType.ARRIVE_BY_TIME) {
            // Converts seconds to whole minutes by truncation; for example 1830 s becomes 30.
            mSelectedJourneyDuration = event.getDuration() / 60L; // 60 secs for 1 min

            new EVENT_BOOKING_UPDATE();
        }
    }

    @Subscribe
    public void handleShowEtaLoading(EVENT_SHOW_ETA_LOADING event) {
        // Marks the ETA as loading, which keeps a national now booking in CALCULATING inside
        // searchOffers.
        vehicleState = VehicleMarkerList.State.LOADING;

        new EVENT_ETA_UPDATE();
    }

    public String getSecurityCheck() {
        // Passed into each quote request's JourneyDetails; clear() resets it to an empty string.
        return mSecurityCheck;
    }

    public void setSecurityCheck(String securityCheck) {
        this.mSecurityCheck = securityCheck;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * CALCULATING while a request is outstanding or prerequisites are loading, INVALID when no
     * usable quote can be made, GOOD when a price has been applied.
     */
    public enum QuoteState {
        CALCULATING,
        INVALID,
        GOOD
    }

    /**
     * Each constant carries a display name returned by getName().
     */
    public enum TimeType {
        ASAP("ASAP"),
        INSTANT("Instant dispatch"),
        PRE_BOOK("Future");
        private final String name;

        TimeType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }

}

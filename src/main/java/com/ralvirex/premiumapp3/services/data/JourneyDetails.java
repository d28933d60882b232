/*
 * Builds a snapshot of a booking request from the booking, profile and settings controllers so it
 * can be serialized and compared. The constructor reads each value once and turns controller state
 * into plain fields. Addresses become PickupAddress copies, and the pickup and destination each
 * get a LocationState chosen by how the address was picked. Nullable ETAs become 0 and the loyalty
 * flag becomes text. isSame then compares two snapshots field by field, allowing small differences
 * in pickup time and ETA, and LocationState supplies display labels for the address sources.
 */
package com.ralvirex.premiumapp3.services.data;

import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.PickupAddress;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Serializable, with Gson keys equal to the field names; every field except
 * mDetectDuplicateBookings and mForceAsap is final and is set only in the constructor.
 */
public class JourneyDetails implements Serializable {

    @SerializedName("mUserId")
    public final int mUserId;
    @SerializedName("isTravelProgram")
    public final boolean isTravelProgram;
    @SerializedName("travelProgramId")
    public final long travelProgramId;
    @SerializedName("pickup")
    public final AppAddress pickup;
    @SerializedName("pickupAddress")
    public final PickupAddress pickupAddress;
    @SerializedName("via1Address")
    public final PickupAddress via1Address;
    @SerializedName("via2Address")
    public final PickupAddress via2Address;
    @SerializedName("destinationAddress")
    public final PickupAddress destinationAddress;
    @SerializedName("pickUpDate")
    public final Calendar pickUpDate;
    @SerializedName("pickUpDateString")
    public final String pickUpDateString;
    @SerializedName("driverNote")
    public final String driverNote;
    @SerializedName("loyaltyCardNumber")
    public final String loyaltyCardNumber;
    @SerializedName("paymentType")
    public final PaymentMethod paymentType;
    @SerializedName("vehicleSpecification")
    public final int vehicleSpecification;
    @SerializedName("etaDetails")
    public final ETADetails etaDetails;
    /**
     * The three ETA fields hold 0 when the controller returned null, so a stored 0 cannot be told
     * apart from a missing ETA.
     */
    @SerializedName("publishedETA")
    public final long publishedETA;
    @SerializedName("routeETA")
    public final long routeETA;
    @SerializedName("averageETA")
    public final long averageETA;
    /**
     * Kept as the text "true" or "false" rather than as a boolean.
     */
    @SerializedName("useLoyalty")
    public final String useLoyalty;
    /**
     * Always "0", since the constructor assigns no other value.
     */
    @SerializedName("luggage")
    public final String luggage;
    @SerializedName("isBookingPickupEdited")
    public final boolean isBookingPickupEdited;
    /**
     * Records how the pickup was chosen; it is never None, because every branch of the pickup
     * check assigns another state.
     */
    @SerializedName("bookingPickupState")
    public final LocationState bookingPickupState;
    @SerializedName("isBookingDestinationEdited")
    public final boolean isBookingDestinationEdited;
    /**
     * None only when the booking has no destination; Device is never assigned to a destination.
     */
    @SerializedName("bookingDestinationState")
    public final LocationState bookingDestinationState;
    @SerializedName("validationQuestions")
    public final ArrayList<GetTravelProgramContent.ValidationQuestion> validationQuestions;
    @SerializedName("mSecurityCheck")
    public final String mSecurityCheck;
    @SerializedName("isNowBooking")
    public final boolean isNowBooking;
    @SerializedName("isNationalBooking")
    public final boolean isNationalBooking;
    @SerializedName("hasGoogleEta")
    public final boolean hasGoogleEta;
    @SerializedName("searchType")
    public final SearchBestOfferPapp.SearchType searchType;
    /**
     * Not final, so a caller may change it after construction; isSame compares it directly.
     */
    @SerializedName("mDetectDuplicateBookings")
    public boolean mDetectDuplicateBookings;
    /**
     * Also mutable; isSame reads it only through the booking type it helps derive.
     */
    @SerializedName("mForceAsap")
    public boolean mForceAsap;
    @SerializedName("vendorId")
    public final String vendorId;

    public JourneyDetails(String securityCheck, SearchBestOfferPapp.SearchType searchType, boolean detectDuplicateBookings, boolean forceAsap, String loyaltyCardNumber, String vendorId, BookingController bookingController, ProfileController profileController, SettingsController settingsController) {

        this.searchType = searchType;
        // isTravelProgram is assigned inside this condition so that the next line can read it,
        // because a final field must be set before it is read. Without a travel program the
        // questions list is a new empty list, never null.
        validationQuestions = (isTravelProgram = bookingController.hasTravelProgram()) ? bookingController.getTravelProgram().getValidationQuestions() : new ArrayList<>();
        // 0 stands for "no travel program" here.
        travelProgramId = isTravelProgram ? bookingController.getTravelProgram().getTravelProgramId() : 0;
        mUserId = profileController.getUserId();


        //Booking Pickup
        pickup = bookingController.getPickup();
        // The pickup must be non-null, since it is dereferenced here.
        isBookingPickupEdited = pickup.isEdited();
        // The checks run in order and the first match wins, so an address flagged both GPS and
        // flight is recorded as Device.
        if (pickup.isGPS())
            bookingPickupState = LocationState.Device;
        else if (pickup.isFlight())
            bookingPickupState = LocationState.Airport;
        else if (pickup.isGeocode())
            bookingPickupState = LocationState.Map;
        else if (pickup.isRecent())
            bookingPickupState = LocationState.Recent;
        else
            bookingPickupState = LocationState.Search;

        // The pickup is kept both as the raw AppAddress and as a PickupAddress, and isSame
        // compares both.
        pickupAddress = new PickupAddress(pickup);

        // Via points are optional and absent ones stay null; Objects.equals in isSame treats two
        // nulls as equal.
        if (bookingController.hasVia1())
            via1Address = new PickupAddress(bookingController.getVia1());
        else
            via1Address = null;

        if (bookingController.hasVia2())
            via2Address = new PickupAddress(bookingController.getVia2());
        else
            via2Address = null;

        //Destination
        if (bookingController.hasDestination()) {
            AppAddress destination = bookingController.getDestination();
            isBookingDestinationEdited = destination.isEdited();
            // Same order as for the pickup, but without a GPS check.
            if (destination.isFlight())
                bookingDestinationState = LocationState.Airport;
            else if (destination.isGeocode())
                bookingDestinationState = LocationState.Map;
            else if (destination.isRecent())
                bookingDestinationState = LocationState.Recent;
            else
                bookingDestinationState = LocationState.Search;
            destinationAddress = new PickupAddress(destination);
        } else {
            isBookingDestinationEdited = false;
            bookingDestinationState = LocationState.None;
            destinationAddress = null;
        }

        // A now booking takes the current time in the controller's time zone, so pickUpDate
        // records when this snapshot was built. A later booking takes the chosen pickup date.
        if (bookingController.isNowBooking()) {
            pickUpDate = Calendar.getInstance(bookingController.getTimeZone());
        } else {
            pickUpDate = bookingController.getPickupDate();
        }

        // Formatted only after pickUpDate is fixed, so both fields describe the same moment.
        pickUpDateString = Utility.getFormattedDateFromDateObjectWithTimezone(pickUpDate);

        driverNote = bookingController.getDriverNote();

        this.loyaltyCardNumber = loyaltyCardNumber;
        // getPaymentMethod() must return non-null; only its paymentMethod field is kept.
        paymentType = bookingController.getPaymentMethod().paymentMethod;
        vehicleSpecification = bookingController.getVehicleSpecification();
        etaDetails = bookingController.getETADetails();
        // Each getter is called twice, once for the null check and once for the value. For
        // example, a null published ETA stores 0 and a value of 7 stores 7.
        publishedETA = bookingController.getPublishedETA() != null ? bookingController.getPublishedETA() : 0;
        routeETA = bookingController.getPickupEta() != null ? bookingController.getPickupEta() : 0;
        averageETA = bookingController.getAverageETA() != null ? bookingController.getAverageETA() : 0;
        useLoyalty = bookingController.isUseLoyalty() ? "true" : "false";
        luggage = "0";
        // The code is kept only when it is non-empty and the setting is CV2; otherwise it is ""
        // and never null. securityCheck itself must not be null.
        if (securityCheck.isEmpty() == false && settingsController.getCreditCardSecurityCheck() == Utility.CreditCardSecurityType.CV2) {
            mSecurityCheck = securityCheck;
        } else {
            mSecurityCheck = "";
        }
        // These three flags, together with searchType and mForceAsap, feed the booking type that
        // isSame derives.
        isNowBooking = bookingController.isNowBooking();
        isNationalBooking = bookingController.isNationalBooking();
        hasGoogleEta = bookingController.hasGoogleEta();
        mDetectDuplicateBookings = detectDuplicateBookings;
        mForceAsap = forceAsap;
        // vendorId is kept only for the Booking search type and is null for every other type.
        this.vendorId = (searchType == SearchBestOfferPapp.SearchType.Booking) ? vendorId : null;
    }

    // Two journeys count as the same when their pickup times are within a minute and,
    // for ASAP bookings, their ETAs differ by less than 10.
    public boolean isSame(Object obj) {
        // The same instance always matches; null or an object of another class never does.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JourneyDetails that = (JourneyDetails) obj;
        // Absolute gap in whole minutes, truncated: 59 seconds apart gives 0 and passes the check
        // below, while 60 seconds gives 1 and fails.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(pickUpDate.getTimeInMillis() - that.pickUpDate.getTimeInMillis()));
        // True only when neither journey is a now booking, and then the ETA tolerances are
        // skipped. If either one is a now booking, each of the three ETAs must differ by under 10.
        boolean hasSelectedETA = (!isNowBooking && !that.isNowBooking);
        // Booking types are compared through their mapped values. The remaining fields must match
        // exactly, with Objects.equals used so that two nulls match. pickUpDateString, etaDetails,
        // the location states and the edit flags are not compared.
        return (SearchBestOfferPapp.BookingType.getValue(Utility.getBookingType(isNowBooking, isNationalBooking, hasGoogleEta, searchType, mForceAsap)) == SearchBestOfferPapp.BookingType.getValue(Utility.getBookingType(that.isNowBooking, that.isNationalBooking, that.hasGoogleEta, searchType, that.mForceAsap)) &&
                minutes < 1 &&
                (hasSelectedETA || (Math.abs(routeETA - that.routeETA) < 10
                        && Math.abs(publishedETA - that.publishedETA) < 10
                        && Math.abs(averageETA - that.averageETA) < 10))) &&
                vehicleSpecification == that.vehicleSpecification &&
                mUserId == that.mUserId &&
                travelProgramId == that.travelProgramId &&
                isTravelProgram == that.isTravelProgram &&
                searchType == that.searchType &&
                mDetectDuplicateBookings == that.mDetectDuplicateBookings &&
                Objects.equals(pickupAddress, that.pickupAddress) &&
                Objects.equals(via1Address, that.via1Address) &&
                Objects.equals(via2Address, that.via2Address) &&
                Objects.equals(destinationAddress, that.destinationAddress) &&
                Objects.equals(driverNote, that.driverNote) &&
                Objects.equals(luggage, that.luggage) &&
                Objects.equals(paymentType, that.paymentType) &&
                Objects.equals(loyaltyCardNumber, that.loyaltyCardNumber) &&
                Objects.equals(useLoyalty, that.useLoyalty) &&
                Objects.equals(validationQuestions, that.validationQuestions) &&
                Objects.equals(vendorId, that.vendorId) &&
                Objects.equals(pickup, that.pickup) &&
                Objects.equals(mSecurityCheck, that.mSecurityCheck);
    }


    /**
     * Labels for how an address was chosen. getName returns the label rather than the constant
     * name; for example, Device gives "User location".
     */
    public enum LocationState {
        None("None"),
        Device("User location"),
        Map("Map"),
        Search("Search"),
        Airport("Airport"),
        Recent("Recent list");

        private final String name;

        LocationState(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


}

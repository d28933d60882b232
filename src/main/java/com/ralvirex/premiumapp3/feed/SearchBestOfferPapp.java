/*
 * Runs a best-offer search for a journey and lets the reply handler see the journey that was
 * searched. performDownload keeps the whole JourneyDetails in params. It flattens the journey's
 * addresses, dates, vehicle, payment, ETA and loyalty fields into the body and derives a booking
 * type code from several journey flags. It then starts the task with retry off, a longer timeout
 * and a short delay. Every getter goes through getJourneyDetails, so each reads the stored journey
 * rather than the reply.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.SearchBestOfferPappResult;
import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.EnumSet;

public class SearchBestOfferPapp extends BaseClass {

    /**
     * 30 seconds, expressed in milliseconds.
     */
    private static final int LONG_TIMEOUT = 30 * 1000;

    @SerializedName("SearchBestOfferPapp3Result")
    public SearchBestOfferPappResult payload;

    public static AsyncTask performDownload(JourneyDetails journeyDetails) {
        Bundle params = new Bundle();
        params.putSerializable(MetaData.JOURNEY_DETAILS, journeyDetails);

        Bundle data = new Bundle();

        // Utility.getBookingType turns the journey flags into a set of BookingType values, and
        // getValue folds that set into a single int.
        int bookingType = BookingType.getValue(Utility.getBookingType(journeyDetails.isNowBooking,
                journeyDetails.isNationalBooking,
                journeyDetails.hasGoogleEta,
                journeyDetails.searchType,
                journeyDetails.mForceAsap));

        // The travel program id and the validation questions are sent only for travel program
        // journeys; other journeys leave both keys out.
        if (journeyDetails.isTravelProgram) {
            data.putLong(MetaData.TRAVEL_PROGRAM_ID, journeyDetails.travelProgramId);
            data.putSerializable(MetaData.VALIDATION_QUESTIONS, journeyDetails.validationQuestions);
        }
        data.putSerializable(MetaData.PICKUP_ADDRESS, journeyDetails.pickupAddress);
        data.putSerializable(MetaData.VIA_1_ADDRESS, journeyDetails.via1Address);
        data.putSerializable(MetaData.VIA_2_ADDRESS, journeyDetails.via2Address);
        data.putSerializable(MetaData.DESTINATION_ADDRESS, journeyDetails.destinationAddress);
        data.putString(MetaData.DRIVER_NOTE, journeyDetails.driverNote);
        data.putString(MetaData.LOCAL_PICKUP_DATE, journeyDetails.pickUpDateString);
        // The same pick-up date string is sent under both localPickupDate and pickUpDate.
        data.putString(MetaData.PICKUP_DATE, journeyDetails.pickUpDateString);
        data.putString(MetaData.LUGGAGE, journeyDetails.luggage);
        data.putInt(MetaData.VEHICLE_SPECIFICATION, journeyDetails.vehicleSpecification);
        data.putInt(MetaData.BOOKING_TYPE, bookingType);
        data.putSerializable(MetaData.PAYMENT_METHOD, journeyDetails.paymentType);
        data.putString(MetaData.LOYALTY_CARD_NUMBER, journeyDetails.loyaltyCardNumber);
        data.putSerializable(MetaData.AVERAGE_ETA_DETAILS, journeyDetails.etaDetails);
        data.putLong(MetaData.PUBLISHED_ETA, journeyDetails.publishedETA);
        data.putLong(MetaData.ROUTE_ETA, journeyDetails.routeETA);
        data.putString(MetaData.USE_LOYALTY, journeyDetails.useLoyalty);

        // The list is always put in the body, so the key is present in every request: it is empty
        // with no vendor and holds exactly one id otherwise.
        ArrayList<String> vendorIds = new ArrayList<>();
        if (journeyDetails.vendorId != null) {
            vendorIds.add(journeyDetails.vendorId);
        }

        data.putStringArrayList(MetaData.VENDOR_IDS, vendorIds);

        return new Tasks.Builder<>(SearchBestOfferPapp.class)
                .setUrl(AppGlobals.BEST_OFFER_SEARCH_API)
                .setParameters(params)
                .setBody(data)
                .setRetry(false)
                .setTimeout(LONG_TIMEOUT)
                .setDelay(100L)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // Success needs a payload, its content and an exact, case-sensitive "SUCCESS" status.
        return (payload != null &&
                payload.content != null &&
                payload.info.status.contentEquals("SUCCESS"));
    }

    //region continuation data
    public JourneyDetails getJourneyDetails() {
        // Every continuation getter calls this, so each of them throws NullPointerException if no
        // JourneyDetails was stored under this key.
        return (JourneyDetails) parameters.getSerializable(MetaData.JOURNEY_DETAILS);
    }

    public AppAddress getPickup() {
        // Returns the journey's pickup field, which is a different field from pickupAddress, the
        // one sent in the body.
        return getJourneyDetails().pickup;
    }
    
    public boolean isQuote() {
        return getJourneyDetails().searchType == SearchType.Quote;
    }

    public boolean isPromotion() {
        return getJourneyDetails().searchType == SearchType.Promo;
    }

    public boolean isBooking() {
        return getJourneyDetails().searchType == SearchType.Booking;
    }

    public String getSecurityCheck() {
        return getJourneyDetails().mSecurityCheck;
    }

    public boolean isDetectDuplicateBookings() {
        return getJourneyDetails().mDetectDuplicateBookings;
    }
    //endregion

    public enum SearchType {
        /**
         * isQuote, isPromotion and isBooking compare the stored journey's searchType against these
         * constants.
         */
        Booking,
        Quote,
        Promo
    }

    public enum BookingType {
        PreBook,
        Now,
        ASAP,
        Now_ASAP,
        National;

        /**
         * ORs together the ordinals of the given types: {Now, National} gives 1 | 4 = 5, and an
         * empty set gives 0.
         */
        public static int getValue(EnumSet<BookingType> types) {
            int result = 0;
            for (BookingType type : types)
                result |= type.ordinal();
            return result;
        }

        public boolean is(int value) {
            // True when every bit of this constant's ordinal is set in value; with value 5, Now
            // (1) and National (4) match, but ASAP (2) does not.
            return (value & ordinal()) == ordinal();
        }
    }

    /**
     * Keys for the body entries, plus JOURNEY_DETAILS for the params entry that the getters read.
     */
    private static class MetaData {
        private static final String BOOKING_TYPE = "bookingType";
        private static final String TRAVEL_PROGRAM_ID = "travelProgramId";
        private static final String VALIDATION_QUESTIONS = "validationQuestions";
        private static final String VEHICLE_SPECIFICATION = "vehicleSpecification";
        private static final String PAYMENT_METHOD = "paymentType";
        private static final String PICKUP_DATE = "pickUpDate";
        private static final String LOCAL_PICKUP_DATE = "localPickupDate";
        private static final String PICKUP_ADDRESS = "pickupAddress";
        private static final String VIA_1_ADDRESS = "via1Address";
        private static final String VIA_2_ADDRESS = "via2Address";
        private static final String DESTINATION_ADDRESS = "destinationAddress";
        private static final String USE_LOYALTY = "useLoyalty";
        private static final String LOYALTY_CARD_NUMBER = "loyaltyCardNumber";
        private static final String LUGGAGE = "luggage";
        private static final String JOURNEY_DETAILS = "JOURNEY_DETAILS";
        private static final String DRIVER_NOTE = "driverNote";
        private static final String AVERAGE_ETA_DETAILS = "averageETA";
        private static final String PUBLISHED_ETA = "publishedETA";
        private static final String ROUTE_ETA = "routeETA";
        private static final String VENDOR_IDS = "vendorIds";
    }
}

/*
 * Holds the server endpoint addresses the app calls, each built once when the class is first
 * loaded by passing an operation name to one of three Utility helpers: getUri for most endpoints,
 * getProxyUri for routing and geocoding, and getNewUri for passenger profile paths. Callers read
 * the ready-made strings and never rebuild them.
 */
package com.ralvirex.premiumapp3;

import com.ralvirex.premiumapp3.utils.Utility;

/**
 * This class holds app constants.
 *
 */
public class AppGlobals {
     // HTTPS
     public static final String HTTP_SCHEME = "https";
     /**
      * These two literals are compile-time constants, so Java inlines them wherever they are read;
      * they hold their values even while this class's own static initializer is still running. The
      * Utility-derived fields below are ordinary statics instead.
      */
     public static final String TARGET_PATH = "TaxiProApi.svc";

     // URLS
     public static final String SEND_PASSWORD_EMAIL = Utility.getUri("SendPasswordEmail");
     /**
      * These fields are set in textual order during class initialization. If any Utility call
      * throws, initialization fails: the first access throws ExceptionInInitializerError and every
      * later access to the class throws NoClassDefFoundError.
      */
     public static final String GET_CAB_X_OPERATOR_COVERAGE_API = Utility.getUri("GetCabXOperatorCoverage");
     public static final String GET_ADDRESS_BY_QUERY_API = Utility.getUri("AppGetAddressesByQuery");
     public static final String REGISTER_NOTIFICATIONS = Utility.getUri("RegisterDeviceForNotifications");
     public static final String UNREGISTER_NOTIFICATIONS = Utility.getUri("UnRegisterDeviceForNotifications");
     public static final String RATE_JOURNEY_API = Utility.getUri("RateJourney");
     public static final String DELETE_PAYMENT_METHOD_API = Utility.getUri("AppDeletePaymentMethod");
     public static final String SET_DEFAULT_PAYMENT_METHOD_API = Utility.getUri("SetAppDefaultPaymentMethod");
     public static final String GET_APP_EVENTS_FOR_USER_API = Utility.getUri("GetAppEventsForUser");
     public static final String GET_APP_BOOKING_LIST_FOR_USER_API = Utility.getUri("GetAppBookingListForUser");
     public static final String REGISTER_API = Utility.getUri("Register");
     public static final String LOGIN_URL_API = Utility.getUri("Login");
     public static final String GET_APPLICATION_PREFERENCES_API = Utility.getUri("GetAppPreferences");
     public static final String BOOKING_CANCELLATION_REQUEST_API = Utility.getUri("AppCancelBooking");
     public static final String BEST_OFFER_SEARCH_API = Utility.getUri("SearchBestOfferPapp3");
     public static final String BEST_OFFER_CONFIRM_API = Utility.getUri("AppConfirmOffer");
     public static final String GET_BOOKING_BY_ID_API = Utility.getUri("GetAppBookingById");
     public static final String GET_CAR_LOCATION_API = Utility.getUri("GetCarLocation");
     public static final String GET_CAR_DETAILS_API = Utility.getUri("GetCarDetails");
     public static final String GET_VEHICLE_MARKERS_API = Utility.getUri("GetVehicleMarkers");

     public static final String GET_PAYMENT_METHODS_API = Utility.getUri("GetPaymentMethods");
     public static final String GET_TRAVEL_PROGRAMS_API = Utility.getUri("GetTravelPrograms");
     public static final String GET_APP_RECENTS_FOR_LOCATION_API = Utility.getUri("GetAppRecentsForLocation");
     public static final String GET_RECENT_ADDRESSES_API = Utility.getUri("GetAppRecents");
     public static final String SAVE_JUDO_PAY_CREDIT_CARD_USING_TOKEN_API = Utility.getUri("SaveJudoPayCreditCardUsingToken");
     public static final String SAVE_PROFILE_API = Utility.getUri("SaveProfile");
     /**
      * This passes the same operation name as SAVE_PROFILE_API. The two fields are separate
      * strings, so editing one name leaves the other unchanged.
      */
     public static final String CHANGE_PASSWORD_API = Utility.getUri("SaveProfile");
     public static final String SAVE_CREDIT_CARD_API = Utility.getUri("SaveCreditCardUsingTransaction");
     public static final String GET_FLIGHTS_BY_AIRPORT_AND_AIRLINE_API = Utility.getUri("GetFlightsByAirportAndAirline");
     public static final String GET_FLIGHT_AIRLINES_API = Utility.getUri("GetAirlines");
     public static final String GET_BOOKING_RELEASE_API = Utility.getUri("ReleaseBooking");
     public static final String VALIDATE_EMAIL_ADDRESS = Utility.getUri("ValidateEmailAddress");
     public static final String VALIDATE_TELEPHONE = Utility.getUri("ValidateTelephone");
     public static final String SEND_VALIDATION_CODE = Utility.getUri("SendValidationCode");
     public static final String CONFIRM_VALIDATION_CODE = Utility.getUri("ConfirmValidationCode");
     public static final String GET_BOOKING_ROUTE = Utility.getUri("GetBookingRoute");
     public static final String VALIDATE_TRAVEL_PROGRAM_QA = Utility.getUri("ValidateTravelProgramQA");
     public static final String GET_TRANSACTION_STATUS = Utility.getUri("GetTransactionStatus");

     /**
      * Unlike its neighbours, this is a bare operation name, not a built address. Whatever code
      * uses it must combine it with a host and path itself.
      */
     public static final String HTTP_CDN_DRIVER_API = "GetDriverImageForBooking";

     /**
      * The routing, road-snapping, geocoding, autocomplete and address-detail operations go
      * through getProxyUri, not getUri.
      */
     public static final String ROUTING_API = Utility.getProxyUri("Route");
     public static final String SNAP_TO_ROAD_API = Utility.getProxyUri("SnapToRoads");
     public static final String GEOCODE_API = Utility.getProxyUri("Geocode");
     public static final String AUTOCOMPLETE_API = Utility.getProxyUri("Autocomplete");
     public static final String ADDRESS_DETAIL_API = Utility.getProxyUri("AddressDetail");

     /**
      * These two take path segments with a slash rather than a single operation name.
      */
     public static final String PASSENGER_IMAGE = Utility.getNewUri("passengerprofile/image");
     public static final String PASSENGER_RATING = Utility.getNewUri("passengerprofile/rating");
}

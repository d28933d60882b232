package stubserver;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wire shapes of the stand-in server's answers, one class per DTO so that a JSON name is changed
 * in one place. Papp and apigw classes go out through Gson's UPPER_CAMEL_CASE policy (field
 * bookingId is sent as "BookingId"); the Google-shaped classes (G...) keep their field names.
 */
final class Dto {

    private Dto() {
    }

    /** Result envelope (feeddata/BaseResult): Info.Status and messages. */
    static class Info {
        String status;
        List<Message> messages;
    }

    static class Message {
        String code;
        String summary;
        String details;
        String url;
    }

    static class Pos {
        double latitude;
        double longitude;

        Pos(double[] p) {
            latitude = p[0];
            longitude = p[1];
        }
    }

    static class UserProfile {
        int userId;
        String userName;
        String firstName;
        String lastName;
        String telephone;
        String countryCode;
        float passengerRating;
        long lastEventUpdate;
    }

    /** Content of Login and Register. */
    static class Session {
        UserProfile profile;
        String token;
    }

    static class Preference {
        String name;
        String valueType;
        Object value;
    }

    /** Content of GetAppPreferences. */
    static class Preferences {
        List<Preference> preferences;
        String lastModified;
    }

    /** Element of GetCabXOperatorCoverage. */
    static class Coverage {
        double latitude;
        double longitude;
        double radius;
    }

    /** Content of ValidateEmailAddress. */
    static class EmailCheck {
        boolean userExists;
    }

    /** PopularAddress: a known place, a recent address or a booking stop. */
    static class Address {
        String address;
        double latitude;
        double longitude;
        Popular enhancedPopular;
    }

    /** EnhancedPopular: category of a place, and for airports their code, area and meeting points. */
    static class Popular {
        String locationCategory;
        String locationCode;
        List<MeetingPoint> meetingPoints;
        String polygon;
        Double latitude;
        Double longitude;
        long radius;
    }

    static class MeetingPoint {
        String name;
        String instructions;
        Pos location;
    }

    static class PaymentMethod {
        int id;
        int type;
    }

    /** GetPaymentMethodsContent. */
    static class PaymentEntry {
        PaymentMethod paymentMethod;
        String name;
        String description;
        boolean isInUse;
        boolean isDefault;
        CardData creditCardData;
    }

    static class CardData {
        String creditCardLastFour;
        String cardType;
    }

    /** Content of SearchBestOfferPapp3. */
    static class Offer {
        long offerId;
        boolean isAvailable;
        String failureCode;
        String failureReason;
        String vendorMessage;
        double price;
        double preAuthPrice;
        double promotionDiscount;
        String currency;
        boolean isFixedPrice;
        String cabExchangeVendorId;
        Long averageETA;
    }

    /** BookingContent. */
    static class Booking {
        int bookingId;
        String bookingReference;
        String authorizationReference;
        String bookingStatus;
        Integer bookingStage;
        String pickupDate;
        @SerializedName("UTCPickupDate")
        String utcPickupDate;
        @SerializedName("UTCBookingDate")
        String utcBookingDate;
        boolean isFlight;
        boolean is3dSecureAuthorised;
        ThreeDSecure threeDSecureResult;
        Address fromAddress;
        Address via1Address;
        Address via2Address;
        Address toAddress;
        String vehicleSpecification;
        Double price;
        double promoDiscount;
        String currency;
        PaymentMethod paymentMethod;
        String paymentAccount;
        String vendorId;
        String vendorName;
        String vendorPhone;
        String driverTelephoneNumber;
        String pickupMessage;
        String pickupMessageLabel;
        int vendorRating;
        Vehicle vehicleDetails;
    }

    /** ThreeDSecureResult: the page a booking's card payment is confirmed on. */
    static class ThreeDSecure {
        String threeDSecurePostPage;
        String paReq;
        String acsUrl;
    }

    /** VehicleDetails: content of GetCarDetails and part of a booking. */
    static class Vehicle {
        String vehicleCallSign;
        String driverName;
        String driverForename;
        String vehicleMake;
        String vehicleModel;
        String vehicleColour;
        String vehicleRegistrationNumber;
        Float rating;
        Double latitude;
        Double longitude;
    }

    /** Content of GetVehicleMarkers. */
    static class Markers {
        List<Marker> vehicleMarkers;
        Eta etaDetails;
    }

    /** VehicleMarker: element of GetVehicleMarkers, content of GetCarLocation. */
    static class Marker {
        String vehicleCallSign;
        String vehicleVendorId;
        double latitude;
        double longitude;
        float vehicleHeading;
    }

    /** ETADetails: sent back by the app as it came. */
    static class Eta {
        long averageETA;
    }

    /** AppEvent. */
    static class Event {
        int eventId;
        String eventMessage;
        String eventStatusLabel;
        String eventTime;
        int eventType;
        int bookingId;
        String eventDetails;
        boolean displayEventToUser;
    }

    /** GetTravelProgramContent. */
    static class TravelProgram {
        int accountId;
        long travelProgramId;
        String name;
        String description;
        Budget budget;
        List<Question> validationQuestions;
    }

    static class Budget {
        String amount;
    }

    static class Question {
        long id;
        String question;
        String answerMode;
        List<String> answers;
    }

    static class Airline {
        String code;
        String name;
    }

    /** FlightDetails. */
    static class Flight {
        String flightNumber;
        Airline flightAirline;
        String departureAirportCode;
        String arrivalAirportCode;
        String departureTime;
        String arrivalTime;
        String arrivalDateUtc;
    }

    // Google-shaped answers of the proxy calls (Geocode, Autocomplete, AddressDetail, Route, SnapToRoads).

    static class GLatLng {
        double lat;
        double lng;

        GLatLng(double[] p) {
            lat = p[0];
            lng = p[1];
        }
    }

    static class GPlace {
        String formatted_address;
        String name;
        String place_id;
        List<GComponent> address_components;
        GGeometry geometry;
        List<String> types;
        String location_category;
    }

    static class GComponent {
        String long_name;
        String short_name;
        List<String> types;
    }

    static class GGeometry {
        GLatLng location;
        String location_type;
    }

    static class GPrediction {
        String description;
        String place_id;
        String id;
        String reference;
        GFormat structured_formatting;
        List<GMatch> matched_substrings;
        List<GTerm> terms;
        List<String> types;
        String location_category;
    }

    static class GFormat {
        String main_text;
        List<GMatch> main_text_matched_substrings;
        String secondary_text;
    }

    static class GMatch {
        int offset;
        int length;
    }

    static class GTerm {
        int offset;
        String value;
    }

    static class GRoute {
        GBounds bounds;
        List<GLeg> legs;
        GPolyline overview_polyline;
        String summary;
    }

    static class GBounds {
        GLatLng northeast;
        GLatLng southwest;
    }

    static class GLeg {
        GValue distance;
        GValue duration;
        GValue duration_in_traffic;
        GLatLng start_location;
        GLatLng end_location;
        String start_address;
        String end_address;
    }

    static class GValue {
        String text;
        long value;
    }

    static class GPolyline {
        String points;
    }

    /**
     * Google's Roads API also gives each snapped point a placeId; this stub sends only the
     * location, and originalIndex only on points that stand for an input point.
     */
    static class GSnapped {
        GLocation location;
        Integer originalIndex;
    }

    static class GLocation {
        double latitude;
        double longitude;
    }
}

/*
 * Holds the app's settings as read from JSON by Gson, with each field bound to a JSON key by its
 * SerializedName annotation. Most fields are plain public values that other code reads directly.
 * Fields with initializers keep those values when their key is absent, because Gson creates the
 * object through the implicit no-arg constructor and then sets only the keys present. Nested types
 * model structured entries: vehicle specifications and rating options expose getters over
 * package-private fields, and enums cover the notification icon, validation method and ETA source.
 */
package com.ralvirex.premiumapp3.services.data;

import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.BlobPreference;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TranslatedSettings {

    /**
     * Both constants are static, so Gson leaves them out of the JSON mapping.
     */
    public static final String SETTING_VERSION_KEY = "SETTINGS_VERSION";

    public static final int SETTINGS_VERSION = 19;


    /**
     * Each key must match the JSON spelling and case exactly, while the Java field name is free to
     * differ.
     */
    @SerializedName("Email")
    public String email;
    @SerializedName("Telephone")
    public String telephone;
    @SerializedName("Facebook")
    public String facebook;
    @SerializedName("Twitter")
    public String twitter;
    @SerializedName("Website")
    public String website;
    @SerializedName("MarketingUrl")
    public String marketingURL;
    @SerializedName("PrivacyUrl")
    public String privacyURL;
    @SerializedName("TermsAndConditionsUrl")
    public String termsURL;
    /**
     * Colours are read from JSON numbers into int fields; a missing key leaves 0.
     */
    @SerializedName("ConfirmColour")
    public int confirmColour;
    @SerializedName("HighlightColour")
    public int highlightColour;
    @SerializedName("NavigationBarBGColour")
    public int navigationBarBGColour;
    @SerializedName("EmphasisFGColour")
    public int emphasisFGColour;
    /**
     * This key spells Navigationbar with a lower-case b, unlike NavigationBarBGColour above;
     * changing either annotation breaks that mapping.
     */
    @SerializedName("NavigationbarFGColour")
    public int navigationbarFGColour;
    @SerializedName("PrimaryBGGradientStartColour")
    public int primaryBGGradientStartColour;
    @SerializedName("PrimaryBGGradientEndColour")
    public int primaryBGGradientEndColour;
    @SerializedName("SecondaryBGGradientStartColour")
    public int secondaryBGGradientStartColour;
    @SerializedName("SecondaryBGGradientEndColour")
    public int secondaryBGGradientEndColour;
    @SerializedName("AppTitle")
    public String appTitle;
    @SerializedName("AppTagLine")
    public String appTagLine;
    @SerializedName("BusinessAddress")
    public String businessAddress;
    @SerializedName("DefaultCountry")
    public String defaultCountry;
    @SerializedName("JudoId")
    public String judoId;
    @SerializedName("JudoToken")
    public String judoToken;
    @SerializedName("JudoSecret")
    public String judoSecret;
    @SerializedName("JudoSandbox")
    public boolean judoSandbox;
    @SerializedName("AgentCoverage")
    public AgentCoverage agentCoverage;
    /**
     * An int, unlike the EtaSource enum below; nothing in this class converts between the two.
     */
    @SerializedName("AndroidETASource")
    public int androidEtaSource;
    @SerializedName("AndroidPref")
    public String androidPref;
    /**
     * Here the field names differ from their keys: FixedPriceText lands in fixedPriceInfo and
     * EstimatedPriceText in estimatedPriceInfo.
     */
    @SerializedName("FixedPriceText")
    public String fixedPriceInfo;
    @SerializedName("EstimatedPriceText")
    public String estimatedPriceInfo;
    @SerializedName("LeftLogo")
    public ImagePreference leftLogo;
    @SerializedName("PrimaryBGImage")
    public ImagePreference primaryBGImage;
    @SerializedName("MapStyle")
    public BlobPreference mapStyle;
    @SerializedName("LoadingAnimation")
    public BlobPreference loadingAnimation;
    @SerializedName("NotificationIcon")
    public NotificationIcon notificationIcon;
    @SerializedName("AllowAddressEdit")
    public boolean allowAddressEdit;
    @SerializedName("GratuityEnabled")
    public boolean gratuityEnabled;
    /**
     * Keeps false when the key is missing, and the same holds for the credit-card variant below.
     */
    @SerializedName("ForceDestination")
    public boolean forceDestination = false;
    @SerializedName("ForceDestinationForCreditCard")
    public boolean forceDestinationForCreditCard = false;
    @SerializedName("DefaultLocation")
    public LatLng defaultLocation;
    @SerializedName("ReleaseBookingTitle")
    public String releaseBookingTitle;
    @SerializedName("PickupMinutesAfterFlightArrival")
    public String pickupMinutesAfterFlightArrival;
    @SerializedName("TelephoneNumberValidationType")
    public String telephoneNumberValidationType;
    /**
     * The vehicle images are five separate fields, one per numbered key from 0 to 4, rather than a
     * list, so a sixth image needs a new field and key.
     */
    @SerializedName("VehicleImage_0")
    public BlobPreference vehicleImage_0;
    @SerializedName("VehicleImage_1")
    public BlobPreference vehicleImage_1;
    @SerializedName("VehicleImage_2")
    public BlobPreference vehicleImage_2;
    @SerializedName("VehicleImage_3")
    public BlobPreference vehicleImage_3;
    @SerializedName("VehicleImage_4")
    public BlobPreference vehicleImage_4;
    @SerializedName("AlwaysEnableAccounts")
    public boolean alwaysEnableAccounts;
    @SerializedName("NonPurseAccountsEnabled")
    public boolean nonPurseAccountsEnabled;
    @SerializedName("LoyaltyEnabled")
    public boolean loyaltyEnabled = false;
    @SerializedName("PromotionEnabled")
    public boolean promotionEnabled = false;
    @SerializedName("LoyaltyGiftingEnabled")
    public boolean loyaltyGiftingEnabled = false;
    /**
     * Falls back to "GBP" when the JSON has no DefaultCurrency key.
     */
    @SerializedName("DefaultCurrency")
    public String defaultCurrency = "GBP";
    @SerializedName("CreditCardProvider")
    public String creditCardProvider;
    @SerializedName("CreditCardSecurityCheck")
    public String creditCardSecurityCheck;
    @SerializedName("CreditCardCurrency")
    public String creditCardCurrency;
    @SerializedName("AndroidDirectionsAPIKey")
    public String androidDirectionsAPIKey = "";
    /**
     * The only boolean that starts as true. The other initialized booleans start as false, and
     * those without initializers default to false as well.
     */
    @SerializedName("TrackPOBEnabled")
    public boolean trackPOBEnabled = true;
    @SerializedName("ShowCancellationReasons")
    public boolean showCancellationReasons = false;
    /**
     * Like the other lists and maps in this class, this stays null when its key is absent, because
     * no empty default is set.
     */
    @SerializedName("VehicleSpecifications")
    public List<VehicleSpecifications> vehicleSpecifications;
    @SerializedName("ShowJourneyPreferences")
    public boolean showJourneyPreferences = false;
    /**
     * Both maps take string keys and string values from a JSON object.
     */
    @SerializedName("AreaIds")
    public Map<String, String> areaIds;
    @SerializedName("AreaCodes")
    public Map<String, String> areaCodes;
    @SerializedName("MetricDistanceUnits")
    public boolean metricDistanceUnits = false;
    @SerializedName("DriverOnboardingEnabled")
    public boolean driverOnboardingEnabled = false;
    @SerializedName("DriverOnboardingText")
    public String driverOnboardingText;
    @SerializedName("DriverOnboardingURL")
    public String driverOnboardingURL;
    /**
     * The profile image size defaults to 256 by 256 when the keys are absent.
     */
    @SerializedName("UserProfileImageWidth")
    public int userProfileImageWidth = 256;
    @SerializedName("UserProfileImageHeight")
    public int userProfileImageHeight = 256;
    @SerializedName("ShowBookingCountNotification")
    public boolean showBookingCountNotification;
    /**
     * No initializer, so an absent key gives 0.
     */
    @SerializedName("NumberOfVehiclesOnMap")
    public int numberOfVehiclesOnMap;
    @SerializedName("ShowBookingQuotes")
    public List<String> showBookingQuotes;
    @SerializedName("BookingPointDeliveryUrl")
    public String bookingPointDeliveryUrl;
    @SerializedName("RateOnComplete")
    public boolean rateOnComplete;
    @SerializedName("GoogleRouteEtaRadius")
    public int googleRouteEtaRadius;
    @SerializedName("MaxDirectETABeforeAverage")
    public int maxDirectETABeforeAverage;
    @SerializedName("IgoMaxDirectETABeforeAverage")
    public int igoMaxDirectETABeforeAverage;
    @SerializedName("UseDirectionsAPI")
    public boolean useDirectionsAPI;
    @SerializedName("PlacesServiceAPIKey")
    public String placesServiceAPIKey;
    @SerializedName("CustomAddressesEnabled")
    public boolean customAddressesEnabled;
    @SerializedName("ShareJourneyEnabled")
    public boolean shareJourneyEnabled;
    @SerializedName("ForcePhoneValidation")
    public boolean forcePhoneValidation;
    @SerializedName("ForceValidation")
    public boolean forceValidation;
    @SerializedName("AirportPickups")
    public Map<String, String> airportPickups;
    @SerializedName("UseGeocodeSDKAndroid")
    public boolean useGeocodeSDKAndroid;
    @SerializedName("CustomCreditCardOptionalFields")
    public List<String> customCreditCardOptionalFields;
    /**
     * The key EstimatedPriceEndingPercent maps to estimatedEndPercent and
     * EstimatedPriceStartingPercent to estimatedStartPercent; keep that pairing when editing
     * either.
     */
    @SerializedName("EstimatedPriceEndingPercent")
    public float estimatedEndPercent;
    @SerializedName("EstimatedPriceStartingPercent")
    public float estimatedStartPercent;
    @SerializedName("EstimatedPriceRoundUpNearest")
    public float estimatedPriceRoundUpNearest;
    @SerializedName("EstimatedPriceDecimalPlaces")
    public int estimatedPriceDecimalPlaces;
    @SerializedName("CustomCreditCardTypes")
    public List<String> customCreditCardTypes;
    /**
     * The key starts with Custom while the field name starts with customer; only the annotation
     * decides the mapping.
     */
    @SerializedName("CustomUnsupportedCreditCardTypeMessage")
    public String customerUnsupportedCreditCardTypeMessage;
    @SerializedName("CreditCardCountries")
    public Map<String, String> creditCardCountries;
    @SerializedName("RatingEnabled")
    public boolean ratingEnabled;
    /**
     * Five rating options are separate fields keyed RatingOption_1 to RatingOption_5, and any
     * option missing from the JSON stays null.
     */
    @SerializedName("RatingOption_1")
    public RatingOption ratingOption1;
    @SerializedName("RatingOption_2")
    public RatingOption ratingOption2;
    @SerializedName("RatingOption_3")
    public RatingOption ratingOption3;
    @SerializedName("RatingOption_4")
    public RatingOption ratingOption4;
    @SerializedName("RatingOption_5")
    public RatingOption ratingOption5;
    @SerializedName("SkipConfirmBooking")
    public boolean skipConfirmBooking;
    @SerializedName("JudoAVSEnabled")
    public boolean judoAVSEnabled;
    /**
     * The key is spelled SagePaypreAuthMessageUrl and differs from the field name, so match the
     * annotation text exactly.
     */
    @SerializedName("SagePaypreAuthMessageUrl")
    public String sagePreAuthMessageURL;
    @SerializedName("CreditCardRegistrationAmount")
    public String creditCardRegistrationAmount;
    @SerializedName("IsBiddingApp")
    public boolean isBiddingApp;
    @SerializedName("NationalApp")
    public boolean nationalApp;
    @SerializedName("NationalAppCitiesList")
    public List<String> nationalAppCitiesList;

    /**
     * Gson matches these constants by their SerializedName values, so the JSON carries "0" for Car
     * and "1" for Taxi.
     */
    public enum NotificationIcon {
        @SerializedName("0")
        Car,
        @SerializedName("1")
        Taxi
    }

    /**
     * The fields are package-private and filled by Gson through reflection; code outside this
     * package can read them only through the getters.
     */
    public static class VehicleSpecifications {
        @SerializedName("id")
        int vehicleSpecificationId;
        @SerializedName("name")
        String name;
        @SerializedName("display")
        String description;
        /**
         * The counts are bytes, so they hold values from -128 to 127.
         */
        @SerializedName("passengerCount")
        byte passengerCount;
        @SerializedName("luggageCount")
        byte luggageCount;
        /**
         * The colour is kept as text here, unlike the int colour settings in the outer class.
         */
        @SerializedName("color")
        String color;
        @SerializedName("position")
        int position;

        public String getName() {
            return name;
        }

        public byte getPassengerCount() {
            return passengerCount;
        }

        public byte getLuggageCount() {
            return luggageCount;
        }

        public String getDescription() {
            return description;
        }

        public int getVehicleSpecificationId() {
            return vehicleSpecificationId;
        }

        public String getColor() {
            return color;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * A rating option holds a title, a subtitle and an array of chip labels, all filled from JSON.
     */
    public static class RatingOption {

        @SerializedName("Title")
        String title;

        @SerializedName("Subtitle")
        String subtitle;

        @SerializedName("Chips")
        String[] chips;

        /**
         * Returns the stored array itself, so changes made by the caller alter this option.
         */
        public String[] getChips() {
            return chips;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    /**
     * Each helper compares identity against one constant, so exactly one of them is true for any
     * value.
     */
    public enum ValidationMethod {
        None, SMS, Email;

        public boolean isEmail() {
            return this == Email;
        }

        public boolean isSms() {
            return this == SMS;
        }

        public boolean isNone() {
            return this == None;
        }
    }

    public enum EtaSource {
        GOOGLE,
        GHOST
    }
}

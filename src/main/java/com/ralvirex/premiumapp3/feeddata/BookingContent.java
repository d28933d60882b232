package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A booking as the server sends it. Its status decides which screen shows it: a booking being
 * dispatched now shows the place-booking screen, a pre-booking the confirmation screen and every
 * other booking the details screen. Dates are "yyyy-MM-dd HH:mm:ss.SSS"; PickupDate is the local
 * time at the pickup, the UTC dates are in UTC.
 */
public class BookingContent implements Serializable {
    private static final Gson GSON = new Gson();

    @SerializedName(value = "BookingId", alternate = "bookingId")
    private int bookingId;

    @SerializedName(value = "BookingStatus", alternate = "bookingStatus")
    private BookingStatus bookingStatus;

    /**
     * Index of the stop the car is heading for, counting only the stops the booking has: 0 is the
     * pickup, the last is the destination.
     */
    @SerializedName(value = "BookingStage", alternate = "bookingStage")
    private Integer bookingStage;

    @SerializedName(value = "PickupDate", alternate = "pickupDate")
    private String pickupDate;

    @SerializedName(value = "UTCPickupDate", alternate = "utcPickupDate")
    private String utcPickupDate;

    @SerializedName(value = "UTCBookingDate", alternate = "utcBookingDate")
    private String utcBookingDate;

    @SerializedName(value = "FromAddress", alternate = "fromAddress")
    private PopularAddress fromAddress;

    @SerializedName(value = "Via1Address", alternate = "via1Address")
    private PopularAddress via1Address;

    @SerializedName(value = "Via2Address", alternate = "via2Address")
    private PopularAddress via2Address;

    @SerializedName(value = "ToAddress", alternate = "toAddress")
    private PopularAddress toAddress;

    @SerializedName(value = "BookingReference", alternate = "bookingReference")
    private String bookingReference;

    /**
     * Three numbers joined by dashes, e.g. "12-3-456"; the share link is made from it.
     */
    @SerializedName(value = "AuthorizationReference", alternate = "authorizationReference")
    private String authorizationReference;

    @SerializedName(value = "VendorId", alternate = "vendorId")
    private String vendorId;

    @SerializedName(value = "VendorName", alternate = "vendorName")
    private String vendorName;

    @SerializedName(value = "VendorPhone", alternate = "vendorPhone")
    private String vendorPhone;

    @SerializedName(value = "DriverTelephoneNumber", alternate = "driverTelephoneNumber")
    private String driverTelephoneNumber;

    /**
     * Name of the vehicle specification.
     */
    @SerializedName(value = "VehicleSpecification", alternate = "vehicleSpecification")
    private String vehicleSpecification;

    /**
     * The price to pay, after any promotion discount.
     */
    @SerializedName(value = "Price", alternate = "price")
    private Double price;

    @SerializedName(value = "PromoDiscount", alternate = "promoDiscount")
    private double promoDiscount;

    /**
     * ISO 4217 code.
     */
    @SerializedName(value = "Currency", alternate = "currency")
    private String currency;

    @SerializedName(value = "PaymentMethod", alternate = "paymentMethod")
    private PaymentMethod paymentMethod;

    /**
     * Name of the account paid with; empty unless an account pays.
     */
    @SerializedName(value = "PaymentAccount", alternate = "paymentAccount")
    private String paymentAccount;

    @SerializedName(value = "PickupMessage", alternate = "pickupMessage")
    private String pickupMessage;

    @SerializedName(value = "PickupMessageLabel", alternate = "pickupMessageLabel")
    private String pickupMessageLabel;

    @SerializedName(value = "IsFlight", alternate = "isFlight")
    private boolean isFlight;

    /**
     * 0 until the passenger rates the journey, then 1 to 5.
     */
    @SerializedName(value = "VendorRating", alternate = "vendorRating")
    private int vendorRating;

    /**
     * Null until a car is dispatched.
     */
    @SerializedName(value = "VehicleDetails", alternate = "vehicleDetails")
    private VehicleDetails vehicleDetails;

    /**
     * Present while the card payment needs 3-D Secure.
     */
    @SerializedName(value = "ThreeDSecureResult", alternate = "threeDSecureResult")
    private ThreeDSecureResult threeDSecureResult;

    @SerializedName(value = "Is3dSecureAuthorised", alternate = "is3dSecureAuthorised")
    private boolean is3dSecureAuthorised;

    public int getBookingId() {
        return bookingId;
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public Integer getBookingStage() {
        return bookingStage;
    }

    /**
     * The stop for the stage. Without a stage, a passenger on board heads for the first stop after
     * the pickup and any other booking for the pickup.
     */
    public StageType getBookingStageType() {
        int stage = bookingStage != null ? bookingStage : (bookingStatus == BookingStatus.PassengerOnBoard ? 1 : 0);
        if (stage <= 0)
            return StageType.PICKUP;
        if (stage == 1 && hasVia1())
            return StageType.VIA_1;
        if (stage == (hasVia1() ? 2 : 1) && hasVia2())
            return StageType.VIA_2;
        return StageType.DROP_OFF;
    }

    /**
     * Moves the booking to the state the event tells of. Other events change nothing.
     */
    public void setBookingState(AppEvent event) {
        switch (event.getEventType()) {
            case BookingConfirmed:
                bookingStatus = BookingStatus.Confirmed;
                break;
            case BookingDispatched:
                bookingStatus = BookingStatus.Dispatched;
                break;
            case VehicleArrived:
                bookingStatus = BookingStatus.VehicleArrived;
                break;
            case PassengerOnBoard:
                bookingStatus = BookingStatus.PassengerOnBoard;
                bookingStage = Utility.isNullOrEmpty(event.getDetails()) ? null : Integer.valueOf(event.getDetails());
                break;
            case BookingCompleted:
                bookingStatus = BookingStatus.Completed;
                break;
            case BookingCancelled:
                bookingStatus = BookingStatus.Cancelled;
                break;
            case NoFare:
                bookingStatus = BookingStatus.NoFare;
                break;
            case Stopped:
                bookingStatus = BookingStatus.Stopped;
                break;
        }
    }

    public void setBookingCancelled() {
        bookingStatus = BookingStatus.Cancelled;
    }

    /**
     * A car is on its way, waiting or carrying the passenger.
     */
    public boolean isCurrent() {
        return bookingStatus == BookingStatus.Dispatched || bookingStatus == BookingStatus.VehicleArrived
                || bookingStatus == BookingStatus.PassengerOnBoard;
    }

    /**
     * The booking has ended, whether completed or not.
     */
    public boolean isComplete() {
        return bookingStatus == BookingStatus.Stopped || bookingStatus == BookingStatus.Completed
                || bookingStatus == BookingStatus.Cancelled || bookingStatus == BookingStatus.NoFare;
    }

    public boolean isActive() {
        return !isComplete();
    }

    public boolean isUpcoming() {
        return !isComplete();
    }

    /**
     * A booking for later that is not being dispatched yet.
     */
    public boolean isPreBook() {
        return bookingStatus == BookingStatus.BookedNotActive || bookingStatus == BookingStatus.Confirmed;
    }

    /**
     * Booked for now and still waiting for a car.
     */
    public boolean showPlaceBooking() {
        return bookingStatus == BookingStatus.BookedActive;
    }

    public boolean showBookingConfirmation() {
        return isPreBook();
    }

    public boolean showBookingDetails() {
        return !showPlaceBooking() && !showBookingConfirmation();
    }

    public boolean canRate() {
        return bookingStatus == BookingStatus.Completed;
    }

    public int getVendorRating() {
        return vendorRating;
    }

    public void setVendorRating(int vendorRating) {
        this.vendorRating = vendorRating;
    }

    /**
     * A fresh Calendar on every call, so callers may change it.
     */
    public Calendar getPickupDate() {
        return pickupDate == null ? null : toCalendar(Utility.parseServerDate(pickupDate));
    }

    public Calendar getUTCPickupDate() {
        return utcPickupDate == null ? null : toCalendar(Utility.parseServerDateWithUTCTimeZone(utcPickupDate));
    }

    public Calendar getUTCBookingDate() {
        return utcBookingDate == null ? null : toCalendar(Utility.parseServerDateWithUTCTimeZone(utcBookingDate));
    }

    private static Calendar toCalendar(Date date) {
        if (date == null)
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public AppAddress getFromAddress() {
        return new AppAddress(fromAddress);
    }

    public AppAddress getVia1Address() {
        return hasVia1() ? new AppAddress(via1Address) : null;
    }

    public AppAddress getVia2Address() {
        return hasVia2() ? new AppAddress(via2Address) : null;
    }

    public AppAddress getToAddress() {
        return hasDestination() ? new AppAddress(toAddress) : null;
    }

    public LatLng getFromAddressLatLng() {
        return fromAddress.getLatLng();
    }

    public LatLng getVia1AddressLatLng() {
        return hasVia1() ? via1Address.getLatLng() : null;
    }

    public LatLng getVia2AddressLatLng() {
        return hasVia2() ? via2Address.getLatLng() : null;
    }

    public LatLng getToAddressLatLng() {
        return hasDestination() ? toAddress.getLatLng() : null;
    }

    public boolean hasVia1() {
        return via1Address != null;
    }

    public boolean hasVia2() {
        return via2Address != null;
    }

    public boolean hasDestination() {
        return toAddress != null;
    }

    public String getBookingReferenceShort() {
        return bookingReference;
    }

    public String getAuthorizationReference() {
        return authorizationReference;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public String getDriverTelephoneNumber() {
        return driverTelephoneNumber;
    }

    public String getVehicleSpecification() {
        return vehicleSpecification;
    }

    public Double getPrice() {
        return price;
    }

    public double getPromoDiscount() {
        return promoDiscount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormattedPrice() {
        return Utility.getFormattedPrice(currency, price != null ? price : 0);
    }

    /**
     * The price before the promotion discount.
     */
    public String getFormattedTotalPrice() {
        return Utility.getFormattedPrice(currency, (price != null ? price : 0) + promoDiscount);
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public boolean hasPaymentAccount() {
        return !Utility.isNullOrEmpty(paymentAccount);
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public String getPickupMessage() {
        return pickupMessage;
    }

    public String getPickupMessageLabel() {
        return pickupMessageLabel;
    }

    public boolean isFlight() {
        return isFlight;
    }

    public VehicleDetails getVehicleDetails() {
        return vehicleDetails;
    }

    public void setVehicleDetails(VehicleDetails vehicleDetails) {
        this.vehicleDetails = vehicleDetails;
    }

    public ThreeDSecureResult getThreeDSecureResult() {
        return threeDSecureResult;
    }

    /**
     * True unless a 3-D Secure check is still outstanding.
     */
    public boolean is3dSecureAuthorised() {
        return threeDSecureResult == null || is3dSecureAuthorised;
    }

    /**
     * Equal when every field sent by the server is equal, so a changed booking in a new list is
     * noticed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return GSON.toJson(this).equals(GSON.toJson(o));
    }

    @Override
    public int hashCode() {
        return GSON.toJson(this).hashCode();
    }

    public enum StageType {
        PICKUP,
        VIA_1,
        VIA_2,
        DROP_OFF
    }
}

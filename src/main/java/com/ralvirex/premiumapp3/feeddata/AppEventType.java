package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Event kinds. The server sends the number, both as AppEvent's EventType and as the push message's
 * event_type.
 */
public enum AppEventType {
    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    BookingConfirmed(1),
    @SerializedName("2")
    BookingDispatched(2),
    @SerializedName("3")
    VehicleArrived(3),
    @SerializedName("4")
    PassengerOnBoard(4),
    @SerializedName("5")
    BookingCompleted(5),
    @SerializedName("6")
    BookingCancelled(6),
    @SerializedName("7")
    NoFare(7),
    @SerializedName("8")
    Stopped(8),
    @SerializedName("9")
    LocationUpdate(9),
    @SerializedName("10")
    PaymentAuthorization(10),
    @SerializedName("11")
    PaymentCancellation(11);

    private final int id;

    AppEventType(int id) {
        this.id = id;
    }

    /**
     * An id with no constant gives Unknown, which every switch leaves to its default branch.
     */
    public static AppEventType getEventType(int id) {
        for (AppEventType type : values()) {
            if (type.id == id)
                return type;
        }
        return Unknown;
    }
}

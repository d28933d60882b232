package com.ralvirex.premiumapp3.feeddata;

/**
 * Status of a booking, sent by name. BookedActive is a booking being dispatched now, BookedNotActive
 * a pre-booking waiting for its time and Confirmed a pre-booking the operator has accepted.
 */
public enum BookingStatus {
    BookedActive,
    BookedNotActive,
    Confirmed,
    Dispatched,
    VehicleArrived,
    PassengerOnBoard,
    Stopped,
    Completed,
    Cancelled,
    NoFare;

    public String getStatusAsString() {
        return name();
    }
}

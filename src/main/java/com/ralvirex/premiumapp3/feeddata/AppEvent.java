/*
 * Holds one booking event as received in JSON, with fields mapped by Gson names, plain getters and
 * a multi-line toString that lists every field.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppEvent implements Serializable {

    @SerializedName("EventId")
    int eventId;

    @SerializedName("EventMessage")
    String eventMessage;

    @SerializedName("EventStatusLabel")
    String eventStatusLabel;

    @SerializedName("EventTime")
    String eventTime;

    @SerializedName("EventType")
    AppEventType eventType;

    @SerializedName("BookingId")
    int bookingId;

    @SerializedName("EventDetails")
    String details;

    /**
     * Defaults to true, so an event whose JSON omits this key is shown. The initializer takes
     * effect because Gson builds the object through the implicit no-argument constructor.
     */
    @SerializedName("DisplayEventToUser")
    boolean displayEventToUser = true;


    public String getEventMessage() {
        return eventMessage;
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getEventStatusLabel() {
        return eventStatusLabel;
    }

    public String getEventTime() {
        return eventTime;
    }

    public AppEventType getEventType() {
        // A missing type, or one Gson could not match to an AppEventType constant, is returned as
        // Unknown rather than null.
        return eventType != null ? eventType : AppEventType.Unknown;
    }



    public boolean getDisplayEventToUser(){
        return displayEventToUser;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return
                "BookingId = " + bookingId + "\n" +
                "EventId = " + eventId + "\n" +
                "EventMessage = " + eventMessage + "\n" +
                "EventStatusLabel = " + eventStatusLabel + "\n" +
                "EventTime = " + eventTime + "\n" +
                "EventType = " + eventType + "\n" +
                "DisplayEvent = " + displayEventToUser + "\n" +
                " EventDetails = " + details + "\n ";

    }
}

package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of AppConfirmOffer; content is the booking made. A refusal names its reason in the first
 * message's code. A card that needs 3-D Secure still gets its booking, carrying the page to show.
 */
public class AppConfirmOfferResult extends BaseResult {
    public static final String CAR_UNAVAILABLE = "CarUnavailable";
    public static final String DUPLICATE_BOOKING = "DuplicateBooking";

    @SerializedName(value = "Content", alternate = "content")
    public BookingContent content;

    public boolean is3DSecure() {
        return content != null && content.getThreeDSecureResult() != null;
    }

    public boolean isCarUnavailable() {
        return info != null && CAR_UNAVAILABLE.equals(info.getCode());
    }

    public boolean isDuplicateBooking() {
        return info != null && DUPLICATE_BOOKING.equals(info.getCode());
    }
}

package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of GetAppBookingById; content is the booking in its current state.
 */
public class GetAppBookingByIdResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public BookingContent content;
}

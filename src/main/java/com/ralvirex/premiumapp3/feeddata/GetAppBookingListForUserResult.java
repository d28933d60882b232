package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetAppBookingListForUser; content is the user's bookings.
 */
public class GetAppBookingListForUserResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public List<BookingContent> content;
}

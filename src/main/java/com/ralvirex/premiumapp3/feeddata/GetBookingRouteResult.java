package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of GetBookingRoute: the route the car drove, as an encoded polyline.
 */
public class GetBookingRouteResult extends BaseResult {
    @SerializedName(value = "BookingRoute", alternate = "bookingRoute")
    public String bookingRoute;
}

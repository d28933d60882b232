package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of GetCarDetails; content is the car and driver of the booking.
 */
public class GetCarDetailsResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public VehicleDetails content;

    public LatLng getVehicleLatLng() {
        return new LatLng(content.latitude, content.longitude);
    }
}

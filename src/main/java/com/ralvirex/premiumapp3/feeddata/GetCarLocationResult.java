/*
 * Wraps the car-location reply and forwards each getter to its VehicleMarker content.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of GetCarLocation; content is the car's position and heading.
 */
public class GetCarLocationResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public VehicleMarker content;

    /**
     * All three getters throw a NullPointerException when content is null.
     */
    public LatLng getVehicleLatLng() {
        return content.getVehicleLatLng();
    }

    public float getVehicleHeading() {
        return content.getVehicleHeading();
    }

    public String getVehicleCallSign() {
        return content.getVehicleCallSign();
    }
}

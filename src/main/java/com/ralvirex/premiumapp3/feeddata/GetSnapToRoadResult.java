/*
 * Reads one snapped point of a Roads answer and returns its position as a LatLng.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One snapped point of a Roads answer.
 */
public class GetSnapToRoadResult {
    @SerializedName("location")
    private Location location;

    public LatLng getPoint() {
        // Throws a NullPointerException when the point has no location.
        return new LatLng(location.latitude, location.longitude);
    }

    private static class Location {
        @SerializedName("latitude")
        double latitude;

        @SerializedName("longitude")
        double longitude;
    }
}

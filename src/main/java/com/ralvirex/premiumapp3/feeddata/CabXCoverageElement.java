/*
 * Describes one circular coverage area as a centre and a radius, parsed from JSON whose keys may
 * start with either a capital or a lower-case letter.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A circle the operator covers.
 */
public class CabXCoverageElement implements Serializable {
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double latitude;

    @SerializedName(value = "Longitude", alternate = "longitude")
    private double longitude;

    /**
     * Metres.
     */
    @SerializedName(value = "Radius", alternate = "radius")
    private float radius;

    /**
     * Builds a new LatLng from the stored degrees on each call, so callers never share an
     * instance.
     */
    public LatLng getCentre() {
        return new LatLng(latitude, longitude);
    }

    public float getRadius() {
        return radius;
    }
}

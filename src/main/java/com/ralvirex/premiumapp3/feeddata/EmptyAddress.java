/*
 * Stores a bare map position as two coordinates that serialize by the names latitude and
 * longitude, and turns it back into a LatLng on request. Two instances are equal only when both
 * coordinates match exactly.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A position with no address.
 */
public class EmptyAddress implements Serializable {
    @SerializedName("latitude")
    double latitude;

    @SerializedName("longitude")
    double longitude;

    /**
     * Copies the two coordinates out of the LatLng, so the object keeps only plain doubles.
     */
    public EmptyAddress(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmptyAddress that = (EmptyAddress) o;
        // The doubles are compared exactly, so positions that differ even in the last digit count
        // as different.
        return latitude == that.latitude && longitude == that.longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }
}

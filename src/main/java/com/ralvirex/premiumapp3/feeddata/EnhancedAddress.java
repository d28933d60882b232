package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * An address with a position, and for popular places the place's details. Held by AppAddress, so
 * every subclass must be Serializable all the way down.
 */
public abstract class EnhancedAddress implements Serializable {

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract Address getAddress();

    /**
     * Null unless the address is a popular place.
     */
    public EnhancedPopular getEnhancedPopular() {
        return null;
    }

    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * Equal when of the same class, at the same position and with the same first line.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnhancedAddress that = (EnhancedAddress) o;
        return getLatitude() == that.getLatitude() && getLongitude() == that.getLongitude()
                && Objects.equals(getAddress().getAddressLine(0), that.getAddress().getAddressLine(0));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLatitude(), getLongitude());
    }

    /**
     * Google's geometry of a geocode or place-details result.
     */
    public static class Geometry implements Serializable {
        @SerializedName("location")
        LatLngLiteral location;
    }

    static class LatLngLiteral implements Serializable {
        @SerializedName("lat")
        double lat;

        @SerializedName("lng")
        double lng;
    }
}

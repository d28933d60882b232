/*
 * Adapts one Geocoding result, its formatted address and its geometry, to EnhancedAddress.
 * Latitude and longitude are read straight from geometry.location, and setLocation writes there
 * too. Because of that, a move changes every later getter, equality and hash.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * One result of a Geocoding answer.
 */
public class GeocodeAddress extends EnhancedAddress {
    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    private Geometry geometry;

    public Location getLocation() {
        // The provider name "Geocode" only labels the Location. Only its latitude and longitude
        // are filled.
        Location location = new Location("Geocode");
        location.setLatitude(geometry.location.lat);
        location.setLongitude(geometry.location.lng);
        return location;
    }

    /**
     * Moves the address to the given position, keeping its text.
     */
    public void setLocation(Location location) {
        // Changes the object in place, so its hashCode changes. Don't move an instance while it
        // sits in a hashed collection.
        geometry.location.lat = location.getLatitude();
        geometry.location.lng = location.getLongitude();
    }

    @Override
    public double getLatitude() {
        return geometry.location.lat;
    }

    @Override
    public double getLongitude() {
        return geometry.location.lng;
    }

    @Override
    public Address getAddress() {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, formattedAddress);
        address.setLatitude(getLatitude());
        address.setLongitude(getLongitude());
        return address;
    }
}

/*
 * Turns a parsed place answer into an Android Address. It takes the coordinates from the geometry
 * and the address lines from the structured text when present, else from the formatted address.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * The result of a Place Details answer. The app adds the prediction's text, which then names the
 * address instead of Google's formatted address.
 */
public class DetailsAddress extends EnhancedAddress {
    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    public Geometry mGeometry;

    @SerializedName("structured_formatting")
    public AutocompleteAddress.AutocompleteStructuredFormat mStructuredFormat;

    @Override
    public double getLatitude() {
        // Requires geometry and its location to be parsed; without them this getter, and so
        // getAddress, throws NullPointerException.
        return mGeometry.location.lat;
    }

    @Override
    public double getLongitude() {
        return mGeometry.location.lng;
    }

    @Override
    public Address getAddress() {
        Address address = new Address(Locale.getDefault());
        if (mStructuredFormat != null) {
            address.setAddressLine(0, mStructuredFormat.mMainText);
            address.setAddressLine(1, mStructuredFormat.mSecondaryText);
        } else {
            address.setAddressLine(0, formattedAddress);
        }
        address.setLatitude(getLatitude());
        address.setLongitude(getLongitude());
        return address;
    }
}

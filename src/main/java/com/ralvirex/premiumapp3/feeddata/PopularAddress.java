package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * An address known to the server: a recent address, a search result or a stop of a booking. The
 * address text is one line with its parts separated by commas.
 */
public class PopularAddress extends EnhancedAddress {
    @SerializedName(value = "Address", alternate = "address")
    private String address;

    @SerializedName(value = "Latitude", alternate = "latitude")
    private double latitude;

    @SerializedName(value = "Longitude", alternate = "longitude")
    private double longitude;

    @SerializedName(value = "EnhancedPopular", alternate = "enhancedPopular")
    private EnhancedPopular enhancedPopular;

    /**
     * Set by the app on addresses from the recents lists.
     */
    private transient boolean recent;

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public EnhancedPopular getEnhancedPopular() {
        return enhancedPopular;
    }

    @Override
    public Address getAddress() {
        Address result = new Address(Locale.getDefault());
        result.setAddressLine(0, address);
        result.setLatitude(latitude);
        result.setLongitude(longitude);
        return result;
    }
}

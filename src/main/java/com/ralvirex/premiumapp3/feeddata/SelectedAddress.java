/*
 * Pairs an existing EnhancedAddress with a chosen meeting point and reports the meeting point's
 * position in place of the address's own. Popular-place data still comes from the wrapped address.
 * getAddress edits the Address returned by the wrapped object, so the caller gets that address
 * relabelled and moved to the meeting point.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SelectedAddress extends EnhancedAddress {
    @SerializedName("selected")
    EnhancedPopular.MeetingPoint selected;
    @SerializedName("enhancedAddress")
    EnhancedAddress enhancedAddress;

    public SelectedAddress(EnhancedPopular.MeetingPoint selected, EnhancedAddress enhancedAddress) {
        this.selected = selected;
        this.enhancedAddress = enhancedAddress;
    }

    public EnhancedPopular.MeetingPoint getSelected() {
        return selected;
    }

    public EnhancedAddress getEnhancedAddress() {
        return enhancedAddress;
    }

    @Override
    public double getLatitude() {
        // The coordinate getters read selected.location, so selected and its location must be
        // non-null.
        return selected.location.latitude;
    }

    @Override
    public double getLongitude() {
        return selected.location.longitude;
    }

    @Override
    public EnhancedPopular getEnhancedPopular() {
        return enhancedAddress.getEnhancedPopular();
    }

    @Override
    public Address getAddress() {
        Address address = enhancedAddress.getAddress();
        String addressLine0 = address.getAddressLine(0);
        String modifiedText = selected.name + ": " + addressLine0;
        address.setAddressLine(0, modifiedText);
        address.setLatitude(selected.location.latitude);
        address.setLongitude(selected.location.longitude);
        return address;
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(selected.location.latitude, selected.location.longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a SelectedAddress never equals an instance of any other class,
        // including an EnhancedAddress.
        if (o == null || getClass() != o.getClass()) return false;
        SelectedAddress that = (SelectedAddress) o;
        return Objects.equals(selected, that.selected) && Objects.equals(enhancedAddress, that.enhancedAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selected, enhancedAddress);
    }
}

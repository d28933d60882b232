package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A stop of a journey as sent in a search: its text, its position and, for a flight, the flight.
 */
public class PickupAddress implements Serializable {
    @SerializedName(value = "Address", alternate = "address")
    private final String address;

    @SerializedName(value = "Latitude", alternate = "latitude")
    private double latitude;

    @SerializedName(value = "Longitude", alternate = "longitude")
    private double longitude;

    /**
     * Airline code and number, e.g. "BA123"; left out unless the stop is a flight.
     */
    @SerializedName(value = "FlightNumber", alternate = "flightNumber")
    private final String flightNumber;

    public PickupAddress(AppAddress appAddress) {
        address = appAddress.getAddressLines();
        LatLng latLng = appAddress.getLatLng();
        if (latLng != null) {
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        flightNumber = appAddress.isFlight() ? appAddress.getFlightDetails().filterText() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PickupAddress that = (PickupAddress) o;
        return latitude == that.latitude && longitude == that.longitude && Objects.equals(address, that.address)
                && Objects.equals(flightNumber, that.flightNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, latitude, longitude, flightNumber);
    }
}

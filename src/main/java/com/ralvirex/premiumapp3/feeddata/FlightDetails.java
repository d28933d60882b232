/*
 * Describes a flight read from JSON and lets it act as a pickup address by wrapping another
 * EnhancedAddress. Every position, address and popular-place getter forwards to that wrapped
 * address, so setEnhancedAddress must be called before any of them. The airline code and flight
 * number are joined into one text that serves as the filter text, the string form and part of
 * equality.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A flight arriving at the pickup airport. Chosen as the pickup, it stands at the airport's
 * address, which the app sets with setEnhancedAddress.
 */
public class FlightDetails extends EnhancedAddress {
    @SerializedName(value = "FlightAirline", alternate = "flightAirline")
    public FlightAirline flightAirline;

    /**
     * The number without the airline code, e.g. "123" of BA123.
     */
    @SerializedName(value = "FlightNumber", alternate = "flightNumber")
    public String flightNumber;

    @SerializedName(value = "DepartureAirportCode", alternate = "departureAirportCode")
    public String departureAirportCode;

    @SerializedName(value = "ArrivalAirportCode", alternate = "arrivalAirportCode")
    public String arrivalAirportCode;

    /**
     * UTC, "yyyy-MM-dd HH:mm:ss.SSS".
     */
    @SerializedName(value = "ArrivalDateUtc", alternate = "arrivalDateUtc")
    public String arrivalDateUtc;

    /**
     * Local times as shown, e.g. "09:15".
     */
    @SerializedName(value = "DepartureTime", alternate = "departureTime")
    private String departureTime;

    @SerializedName(value = "ArrivalTime", alternate = "arrivalTime")
    private String arrivalTime;

    /**
     * Null until setEnhancedAddress is called. Until then, the overridden getters below throw a
     * NullPointerException.
     */
    @SerializedName("enhancedAddress")
    private EnhancedAddress enhancedAddress;

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setEnhancedAddress(EnhancedAddress enhancedAddress) {
        this.enhancedAddress = enhancedAddress;
    }

    /**
     * Airline code and number, e.g. "BA123", matched against the typed text.
     */
    public String filterText() {
        // Joins the airline code and the number. For example, code "BA" and number "123" give
        // "BA123". A null flightAirline throws a NullPointerException.
        return flightAirline.code + flightNumber;
    }

    @Override
    public String toString() {
        // The flight shows as its code and number, e.g. "BA123".
        return filterText();
    }

    @Override
    public double getLatitude() {
        // Forwards to the wrapped address, so a flight stands at the airport's position.
        return enhancedAddress.getLatitude();
    }

    @Override
    public double getLongitude() {
        return enhancedAddress.getLongitude();
    }

    @Override
    public Address getAddress() {
        return enhancedAddress.getAddress();
    }

    @Override
    public EnhancedPopular getEnhancedPopular() {
        // Usually the airport's details, with its area and meeting points, when the wrapped
        // address is a popular place.
        return enhancedAddress.getEnhancedPopular();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FlightDetails that = (FlightDetails) o;
        // Two flights are equal when they have the same code and number, the same UTC arrival and
        // equal wrapped addresses. Wrapped addresses are equal when they are of the same class, at
        // the same position and have the same first line.
        return Objects.equals(filterText(), that.filterText()) && Objects.equals(arrivalDateUtc, that.arrivalDateUtc)
                && Objects.equals(enhancedAddress, that.enhancedAddress);
    }

    @Override
    public int hashCode() {
        // Leaves out enhancedAddress. Objects that are equal still get equal hashes, because
        // equality also needs the same filterText and arrivalDateUtc.
        return Objects.hash(filterText(), arrivalDateUtc);
    }
}

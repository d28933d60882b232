package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetFlightsByAirportAndAirline: the airline's flights into the airport on the day.
 */
public class FlightDetailsResult extends BaseResult {
    @SerializedName(value = "FlightDetails", alternate = "flightDetails")
    public List<FlightDetails> flightDetails;
}

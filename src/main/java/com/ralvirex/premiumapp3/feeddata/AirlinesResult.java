package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetAirlines: the airlines flying into the airport on the day.
 */
public class AirlinesResult extends BaseResult {
    @SerializedName(value = "Airlines", alternate = "airlines")
    public List<FlightAirline> airlines;
}

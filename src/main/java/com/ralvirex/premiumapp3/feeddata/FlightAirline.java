package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An airline; its code prefixes its flight numbers.
 */
public class FlightAirline implements Serializable {
    @SerializedName(value = "Code", alternate = "code")
    public String code;

    @SerializedName(value = "Name", alternate = "name")
    public String name;

    /**
     * Typed text is matched against the airline's name.
     */
    public String filterText() {
        return name;
    }

    /**
     * The text a chosen airline leaves in the flight field, so its flights are looked up.
     */
    @Override
    public String toString() {
        return code;
    }
}

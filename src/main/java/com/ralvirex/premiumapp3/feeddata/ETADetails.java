package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ETA worked out by the server for a vehicle-marker request. The app only keeps it and sends it
 * back as averageETA when it asks for a quote.
 */
public class ETADetails implements Serializable {
    /**
     * Minutes.
     */
    @SerializedName(value = "AverageETA", alternate = "averageETA")
    private long averageETA;
}

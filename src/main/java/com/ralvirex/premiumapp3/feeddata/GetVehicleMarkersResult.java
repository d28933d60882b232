/*
 * Carries the vehicle-markers reply: a list of VehicleMarker and, when requested, ETA details,
 * both inside one Serializable content object.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of GetVehicleMarkers.
 */
public class GetVehicleMarkersResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public VehicleMarkersContent content;

    public static class VehicleMarkersContent implements Serializable {
        /**
         * Stays null when the reply has no VehicleMarkers key. A present but empty array gives an
         * empty list.
         */
        @SerializedName(value = "VehicleMarkers", alternate = "vehicleMarkers")
        public List<VehicleMarker> vehicleMarkers;

        /**
         * Null unless the request asked for an ETA.
         */
        @SerializedName(value = "EtaDetails", alternate = "etaDetails")
        public ETADetails etaDetails;
    }
}

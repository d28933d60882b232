/*
 * Carries a VehicleMarkerList and posts itself on construction; getVehicleMarkerList returns that
 * object unchanged, so subscribers see what the sender built.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.services.data.VehicleMarkerList;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_GET_VEHICLE_MARKERS_RESPONSE {
    private final VehicleMarkerList content;

    public EVENT_GET_VEHICLE_MARKERS_RESPONSE(VehicleMarkerList content) {
        this.content = content;
        Bus.postEvent(this);
    }

    public VehicleMarkerList getVehicleMarkerList() {
        return content;
    }
}

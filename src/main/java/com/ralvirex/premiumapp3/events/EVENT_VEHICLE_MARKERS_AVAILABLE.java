/*
 * Hands a VehicleMarkerList to Bus subscribers by posting itself from the constructor.
 * getVehicleMarkerList returns the same list reference it was given.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.services.data.VehicleMarkerList;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_VEHICLE_MARKERS_AVAILABLE
{
    private final VehicleMarkerList vehicleMarkers;

    public EVENT_VEHICLE_MARKERS_AVAILABLE(VehicleMarkerList vehicleMarkerList)
    {
        this.vehicleMarkers = vehicleMarkerList;
        Bus.postEvent(this);
    }

    public VehicleMarkerList getVehicleMarkerList() {
        return vehicleMarkers;
    }
}

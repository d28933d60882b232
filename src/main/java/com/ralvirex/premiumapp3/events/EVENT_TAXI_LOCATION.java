/*
 * Posts a VehicleTrackingUtility.TaxiWrapper on Bus unchanged; getTaxi returns that same instance,
 * so receivers and the sender share one object.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.VehicleTrackingUtility;

public class EVENT_TAXI_LOCATION {
    private final VehicleTrackingUtility.TaxiWrapper taxiLocation;

    public EVENT_TAXI_LOCATION(VehicleTrackingUtility.TaxiWrapper taxiLocation) {
        this.taxiLocation = taxiLocation;
        Bus.postEvent(this);
    }

    public VehicleTrackingUtility.TaxiWrapper getTaxi() {
        return taxiLocation;
    }
}

/*
 * Carries a linked list of road-snapped points with the vehicle's heading and call sign, all
 * assigned before the instance posts itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;

public class EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE {
    private final LinkedList<LatLng> snappedPoints;
    private final String callSign;
    private final float heading;

    /**
     * Parameter order is points, heading, call sign, while the fields declare call sign before
     * heading; callers must follow the parameter order.
     */
    public EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE(LinkedList<LatLng> snappedPoints, float heading, String callSign) {
        this.snappedPoints = snappedPoints;
        this.heading = heading;
        this.callSign = callSign;
        Bus.postEvent(this);
    }

    public LinkedList<LatLng> getSnappedPoints() {
        return snappedPoints;
    }

    public String getVehicleCallSign() {
        return callSign;
    }

    public float getHeading() {
        return heading;
    }

}

/*
 * Converts an Android Location into a LatLng plus its bearing and posts the result on Bus.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Location;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_NEW_LOCATION {
    private final LatLng newLocation;
    private final float heading;

    public EVENT_NEW_LOCATION(Location newLocation) {
        // Only latitude and longitude are kept; the Location's other data is dropped, and a null
        // Location throws here before anything is posted.
        this.newLocation = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
        // getBearing returns degrees, and 0 when the Location has no bearing.
        this.heading = newLocation.getBearing();
        Bus.postEvent(this);
    }

    public LatLng getLatLng() {
        return newLocation;
    }

    public float getHeading() {
        return heading;
    }
}

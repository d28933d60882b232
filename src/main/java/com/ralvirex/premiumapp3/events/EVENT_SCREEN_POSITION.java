/*
 * Bundles four screen Points (pickup, two vias and destination) and posts them on Bus as one
 * event, so a receiver gets every marker position together.
 */
package com.ralvirex.premiumapp3.events;

import android.graphics.Point;

import com.ralvirex.premiumapp3.utils.Bus;

import java.io.Serializable;

public class EVENT_SCREEN_POSITION implements Serializable {
    private final Point pickupScreenLocation, via1ScreenLocation, via2ScreenLocation, destinationScreenLocation;

    /**
     * Any of the four Points may be null. The getters return the stored references, and Point is
     * mutable, so changing a returned Point changes what every other receiver of this event sees.
     */
    public EVENT_SCREEN_POSITION(Point pickupScreenLocation, Point via1ScreenLocation, Point via2ScreenLocation, Point destinationScreenLocation) {
        this.pickupScreenLocation = pickupScreenLocation;
        this.via1ScreenLocation = via1ScreenLocation;
        this.via2ScreenLocation = via2ScreenLocation;
        this.destinationScreenLocation = destinationScreenLocation;

        Bus.postEvent(this);
    }

    public Point getPickupScreenLocation() {
        return pickupScreenLocation;
    }

    public Point getVia1ScreenLocation() {
        return via1ScreenLocation;
    }

    public Point getVia2ScreenLocation() {
        return via2ScreenLocation;
    }

    public Point getDestinationScreenLocation() {
        return destinationScreenLocation;
    }
}

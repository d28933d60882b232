/*
 * Carries north-east and south-west corners plus an integer padding, and posts itself through Bus
 * with a delay of 100 rather than at once.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_MAP_BOUNDS_UPDATED {

    private final LatLng northeast;
    private final LatLng southwest;
    private final int padding;

    public EVENT_MAP_BOUNDS_UPDATED(LatLng northeast, LatLng southwest, int padding) {
        this.northeast = northeast;
        this.southwest = southwest;
        this.padding = padding;
        // All three fields are assigned first, so the delayed post delivers a complete object.
        Bus.postEventDelayed(this, 100);
    }

    public LatLng getNorthEastBounds() {
        return northeast;
    }

    public LatLng getSouthWestBounds() {
        return southwest;
    }

    public int getPadding() {
        return padding;
    }

}

/*
 * Posts a route as a list of LatLng points on Bus; the list is kept by reference, not copied, so
 * later changes made by the sender are visible to receivers.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class EVENT_SHOW_ROUTE {
    private final List<LatLng> route;

    public EVENT_SHOW_ROUTE(List<LatLng> route) {
        this.route = route;
        Bus.postEvent(this);
    }

    public List<LatLng> getRoute() {
        return route;
    }
}

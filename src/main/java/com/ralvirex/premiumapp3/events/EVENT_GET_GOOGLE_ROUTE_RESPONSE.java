/*
 * Carries a computed Route and posts itself on construction; the getters expose the route plus its
 * type, duration in seconds and destination.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.services.data.Route;
import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_GET_GOOGLE_ROUTE_RESPONSE {

    private final Route route;

    public EVENT_GET_GOOGLE_ROUTE_RESPONSE(Route route) {
        this.route = route;
        Bus.postEvent(this);
    }

    public Route getRoute() {
        return route;
    }

    /**
     * These three getters dereference route directly, so the event must be built with a non-null
     * Route before any of them is called.
     */
    public GetGoogleRoute.RouteType getRouteType() {
        return route.routeType;
    }

    public Long getDuration() {
        return route.durationInSeconds;
    }

    public LatLng getDestination() {
        return route.destination;
    }
}

package com.ralvirex.premiumapp3.services.data;

import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Calendar;
import java.util.List;

/**
 * A finished route download, kept by CheckRouteCache and handed on in EVENT_GET_GOOGLE_ROUTE_RESPONSE.
 */
public class Route {
    public final LatLng origin;
    public final LatLng via1;
    public final LatLng via2;
    public final LatLng destination;
    public final GetGoogleRoute.RouteType routeType;
    public final Long durationInSeconds;
    public final List<LatLng> overviewRoute;
    /**
     * Null when the answer had no bounds.
     */
    public final LatLngBounds bounds;
    /**
     * Set when the object is created, so it records the age of this route.
     */
    public final Calendar time = Calendar.getInstance();

    public Route(GetGoogleRoute route) {
        origin = route.getOrigin();
        via1 = route.getVia1();
        via2 = route.getVia2();
        destination = route.getDestination();
        routeType = route.getRouteType();
        durationInSeconds = route.getDurationInSeconds();
        overviewRoute = route.getRoute();
        bounds = route.getBounds();
    }

    public LatLng getVisibleBoundsNorthEast() {
        return bounds != null ? bounds.northeast : null;
    }

    public LatLng getVisibleBoundsSouthWest() {
        return bounds != null ? bounds.southwest : null;
    }
}

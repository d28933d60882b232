/*
 * Pairs one vehicle-marker result with the query that produced it. Position, vehicle
 * specification, count, radius and flags are fixed at construction, while the route ETA and the
 * State can change later. The moment of creation is captured in time. Markers and ETA details are
 * read from the wrapped content, and null is returned when no content was given.
 */
package com.ralvirex.premiumapp3.services.data;

import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.GetVehicleMarkersResult;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VehicleMarkerList {

    private final LatLng latLng;
    private final GetVehicleMarkersResult.VehicleMarkersContent vehicles;
    private final int vehicleSpecificationId;
    private final int numberOfVehicles;
    private final boolean nationalZone;
    private final boolean includeEta;
    private final int radius;
    /**
     * Set when the object is built. getTime returns this same Calendar, so changes made by a
     * caller alter the stored time.
     */
    private final Calendar time = Calendar.getInstance();
    /**
     * Null until setRouteEta is called.
     */
    private Long routeEta;
    private State mState;


    public VehicleMarkerList(LatLng latLng, GetVehicleMarkersResult.VehicleMarkersContent vehicles, int vehicleSpecificationId, int numberOfVehicles, boolean nationalZone, boolean includeEta, int radius, State mState) {
        this.latLng = latLng;
        this.vehicles = vehicles;
        this.vehicleSpecificationId = vehicleSpecificationId;
        this.numberOfVehicles = numberOfVehicles;
        this.nationalZone = nationalZone;
        this.includeEta = includeEta;
        this.radius = radius;
        this.mState = mState;
    }

    public ETADetails getEtaDetails() {
        return vehicles != null ? vehicles.etaDetails : null;
    }

    // Stored in seconds, returned in minutes.
    public Long getRouteEta() {
        // Integer division truncates, so 150 seconds gives 2 minutes.
        return routeEta != null ? routeEta / 60 : null;
    }

    public void setRouteEta(Long routeEta) {
        this.routeEta = routeEta;
    }

    public List<VehicleMarker> getInRangeVehicleMarkers() {
        // NO_VEHICLES gives an empty list even when markers were loaded. Any other state returns
        // the loaded list, or null when there is no content.
        if (mState == State.NO_VEHICLES)
            return new ArrayList<>();
        return vehicles != null ? vehicles.vehicleMarkers : null;
    }

    /**
     * Ignores the state, unlike getInRangeVehicleMarkers.
     */
    public List<VehicleMarker> getVehicleMarkers() {
        return vehicles != null ? vehicles.vehicleMarkers : null;
    }

    public int getVehicleSpecificationId() {
        return vehicleSpecificationId;
    }

    public State getState() {
        return mState;
    }

    public void setState(State mState) {
        this.mState = mState;
    }

    public boolean isNationalZone() {
        return nationalZone;
    }

    public boolean isIncludeEta() {
        return includeEta;
    }

    public int getNumberOfVehicles() {
        return numberOfVehicles;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public int getRadius() {
        return radius;
    }

    public Calendar getTime() {
        return time;
    }

    public enum State {
        STALE,
        LOADING,
        NO_VEHICLES,
        GHOST_ETA,
        GOOGLE_ETA
    }
}

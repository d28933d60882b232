/*
 * Keeps a GoogleMap's vehicle markers in step with the latest vehicle list. setVehicleMarkerList
 * diffs each new list against the markers held by key, moving those still present, dropping those
 * gone and adding the rest. setShowVehicles and clear take every held marker on or off the map,
 * and setZoom pushes zoom changes to each. New markers start at the zoom last set.
 */
package com.ralvirex.premiumapp3.utils;

import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VehicleDetailsUtility {
    private static final float MIN_ZOOM = 14;
    private static final float SHRINK_RATE = 2;

    //region Member variables
    private final Map<String, MarkerObject> mTaxiMarkerObjects = new HashMap<>();
    /**
     * Last applied list; an equal new list skips all marker work. clear sets it to null, so the
     * next non-null list always differs and is redrawn.
     */
    private List<Vehicle> vehicleMarkerList = new ArrayList<>();
    private LatLng location;
    private boolean showVehicles = true;
    private float zoom = 14f;
    private int vehicleSpecificationId = -1;
    //endregion

    public int getVehicleSpecificationId() {
        return vehicleSpecificationId;
    }

    /**
     * The id is stored even when the list is null or unchanged; a null list leaves the markers as
     * they are.
     */
    public void setVehicleMarkerList(int vehicleSpecificationId, List<Vehicle> vehicles, GoogleMap map) {
        this.vehicleSpecificationId = vehicleSpecificationId;

        // Show latest vehicle markers
        if ((vehicles != null) && (!vehicles.equals(vehicleMarkerList))) {
            updateAllMarkersFromCurrent(vehicles, map);
            vehicleMarkerList = vehicles;
        }
    }

    public void setShowVehicles(boolean showVehicles, GoogleMap map) {
        this.showVehicles = showVehicles;

        if (this.showVehicles) {
            for (MarkerObject markerObject : mTaxiMarkerObjects.values()) {
                markerObject.addMarker(map);
            }
        } else {
            for (MarkerObject markerObject : mTaxiMarkerObjects.values()) {
                markerObject.removeMarker();
            }
        }
    }

    public boolean isShowVehicles() {
        return showVehicles;
    }

    /**
     * New vehicles are indexed by MarkerObject key, so with duplicate keys the later one wins.
     * Matched keys are taken out of that index, leaving only vehicles that still need a marker.
     */
    private void updateAllMarkersFromCurrent(List<Vehicle> vehicles, GoogleMap map) {
        Map<String, MarkerObject> newVehicles = new HashMap<>();
        for (Vehicle vehicle : vehicles) {
            MarkerObject markerObject = new MarkerObject(vehicle.location, vehicle.heading, zoom, vehicle.callSign, vehicle.vendorId, MIN_ZOOM, SHRINK_RATE);
            newVehicles.put(markerObject.getKey(), markerObject);
        }

        // Keys are removed after the loop because removing them while iterating the entry set
        // would throw ConcurrentModificationException.
        List<String> toRemove = new ArrayList<>();
        // Update taxi markers that are already on the map
        for (Map.Entry<String, MarkerObject> taxiMarkerObject : mTaxiMarkerObjects.entrySet()) {
            if (newVehicles.containsKey(taxiMarkerObject.getKey())) {
                MarkerObject oldMarker = taxiMarkerObject.getValue();
                MarkerObject newMarkerData = newVehicles.remove(taxiMarkerObject.getKey());
                if (showVehicles) {
                    oldMarker.updateMarker(newMarkerData.getPosition(), newMarkerData.getRotation(), -1);
                } else {
                    // While hidden, the entry is swapped for the new data object; replacing a
                    // value under an existing key is not a structural change, so iteration
                    // continues.
                    oldMarker.removeMarker();
                    mTaxiMarkerObjects.put(taxiMarkerObject.getKey(), newMarkerData);
                }
            } else {
                toRemove.add(taxiMarkerObject.getKey());
            }
        }

        // Remove taxi markers that are no longer needed
        for (String key : toRemove) {
            mTaxiMarkerObjects.remove(key).removeMarker();
        }

        // Add non existing taxi markers which are all that remaining from the new vehicle set
        mTaxiMarkerObjects.putAll(newVehicles);
        // Hidden vehicles get no marker now; setShowVehicles(true) adds them later.
        if (showVehicles) {
            for (Map.Entry<String, MarkerObject> markerObject : newVehicles.entrySet()) {
                markerObject.getValue().addMarker(map);
            }
        }
    }

    public void setZoom(float zoom) {
        // Small steps are ignored: 14 to 14.03 changes nothing, while 14 to 14.1 updates the
        // stored zoom and every marker.
        if (Math.abs(zoom - this.zoom) > 0.05) {
            this.zoom = zoom;

            for (Map.Entry<String, MarkerObject> taxiMarkerObject : mTaxiMarkerObjects.entrySet()) {
                taxiMarkerObject.getValue().setZoom(zoom);
            }
        }
    }

    public void clear() {
        if (!mTaxiMarkerObjects.isEmpty()) {
            for (MarkerObject markerObject : mTaxiMarkerObjects.values()) {
                markerObject.removeMarker();
            }

            mTaxiMarkerObjects.clear();
        }
        vehicleMarkerList = null;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * List.equals in setVehicleMarkerList relies on this equality over all four fields.
     * Float.compare makes two NaN headings equal but 0.0 and -0.0 different.
     */
    public static class Vehicle {
        final LatLng location;
        final float heading;
        final String callSign;
        final String vendorId;

        public Vehicle(LatLng location, float heading, String callSign, String vendorId) {
            this.location = location;
            this.heading = heading;
            this.callSign = callSign;
            this.vendorId = vendorId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Vehicle vehicle = (Vehicle) o;
            return Float.compare(vehicle.heading, heading) == 0 && Objects.equals(location, vehicle.location) && Objects.equals(callSign, vehicle.callSign) && Objects.equals(vendorId, vehicle.vendorId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(location, heading, callSign, vendorId);
        }
    }
}

/*
 * Describes one car on the map as parsed by Gson from capitalised or camel-case keys. Position and
 * heading have setters, so a marker can be moved and turned in place while its call sign and
 * vendor id stay as parsed.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A car on the map. A car is known by its call sign together with its vendor id.
 */
public class VehicleMarker implements Serializable {
    @SerializedName(value = "VehicleCallSign", alternate = "vehicleCallSign")
    private String vehicleCallSign;

    @SerializedName(value = "VehicleVendorId", alternate = "vehicleVendorId")
    private String vehicleVendorId;

    @SerializedName(value = "Latitude", alternate = "latitude")
    private double latitude;

    @SerializedName(value = "Longitude", alternate = "longitude")
    private double longitude;

    /**
     * Degrees clockwise from north.
     */
    @SerializedName(value = "VehicleHeading", alternate = "vehicleHeading")
    private float vehicleHeading;

    public String getVehicleCallSign() {
        return vehicleCallSign;
    }

    public String getVehicleVendorId() {
        return vehicleVendorId;
    }

    /**
     * Builds a new LatLng on each call from the two stored doubles, so changes made through the
     * setter show up in later calls.
     */
    public LatLng getVehicleLatLng() {
        return new LatLng(latitude, longitude);
    }

    public void setVehicleLatLng(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public float getVehicleHeading() {
        return vehicleHeading;
    }

    /**
     * There is no range check; the value is stored as given.
     */
    public void setVehicleHeading(float vehicleHeading) {
        this.vehicleHeading = vehicleHeading;
    }
}

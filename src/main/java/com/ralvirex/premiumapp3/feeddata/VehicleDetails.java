/*
 * Describes the car and driver of a booking as parsed by Gson, which reads each field under its
 * capitalised or camel-case key. The text fields and the rating have getters only, so they stay as
 * parsed, and any absent key leaves its string null.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Car and driver of a booking, with the car's last position.
 */
public class VehicleDetails implements Serializable {
    @SerializedName(value = "VehicleCallSign", alternate = "vehicleCallSign")
    private String vehicleCallSign;

    @SerializedName(value = "DriverForename", alternate = "driverForename")
    private String driverForename;

    @SerializedName(value = "DriverName", alternate = "driverName")
    private String driverName;

    @SerializedName(value = "VehicleMake", alternate = "vehicleMake")
    private String vehicleMake;

    @SerializedName(value = "VehicleModel", alternate = "vehicleModel")
    private String vehicleModel;

    @SerializedName(value = "VehicleColour", alternate = "vehicleColour")
    private String vehicleColour;

    @SerializedName(value = "VehicleRegistrationNumber", alternate = "vehicleRegistrationNumber")
    private String vehicleRegistrationNumber;

    /**
     * The driver's rating; null when the driver has none.
     */
    @SerializedName(value = "Rating", alternate = "rating")
    private Float rating;

    /**
     * Latitude and longitude are package-private and have no getter here, so only code in this
     * package reads them. Absent keys leave 0.
     */
    @SerializedName(value = "Latitude", alternate = "latitude")
    double latitude;

    @SerializedName(value = "Longitude", alternate = "longitude")
    double longitude;

    public String getVehicleCallSign() {
        return vehicleCallSign;
    }

    public String getDriverForename() {
        return driverForename;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleColour() {
        return vehicleColour;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    /**
     * Returns the boxed value, so callers must check for null before unboxing it.
     */
    public Float getRating() {
        return rating;
    }
}

/*
 * Asks for vehicle markers near a location, limited by radius, count and vehicle specification and
 * optionally with ETAs, then serves the parsed markers through getVehicle. The request values are
 * kept in the inherited parameters bundle so the getters can report what was asked for when the
 * response is handled.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetVehicleMarkersResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GetVehicleMarkers extends BaseClass
{
    /**
     * Keys used in the request parameters and body.
     */
    private static class MetaData
    {
        private static final String RADIUS = "radius";
        private static final String LONGITUDE = "longitude";
        private static final String LATITUDE = "latitude";
        private static final String INCLUDE_ETA = "includeEta";
        private static final String NUMBER = "number";
        private static final String VEHICLE_SPECIFICATION = "vehicleSpecification";
    }

    @SerializedName("GetVehicleMarkersResult")
    public GetVehicleMarkersResult payload;

    /**
     * Call download.
     * <p>
     *
     * @return The result.
     */
    public static AsyncTask performDownload(final LatLng location, int vehicleSpec, boolean getETA, int radius, int totalVehicles)
    {
        // Build up the stored parameters - lat,lng,includeEta,number,radius,vehicleSpecification.
        Bundle query = new Bundle();
        query.putDouble(MetaData.LATITUDE, location.latitude);
        query.putDouble(MetaData.LONGITUDE, location.longitude);
        query.putBoolean(MetaData.INCLUDE_ETA, getETA);
        query.putInt(MetaData.NUMBER, totalVehicles);
        query.putInt(MetaData.RADIUS, radius);
        query.putInt(MetaData.VEHICLE_SPECIFICATION, vehicleSpec);

        // Holds the same six values as the bundle above, except that the radius is stored as a
        // double here and as an int there. The builder receives the first bundle as parameters and
        // this one as the body.
        Bundle parameters = new Bundle();
        parameters.putDouble(MetaData.LATITUDE, location.latitude);
        parameters.putDouble(MetaData.LONGITUDE, location.longitude);
        parameters.putDouble(MetaData.RADIUS, radius);
        parameters.putBoolean(MetaData.INCLUDE_ETA, getETA);
        parameters.putInt(MetaData.VEHICLE_SPECIFICATION, vehicleSpec);
        parameters.putInt(MetaData.NUMBER, totalVehicles);

        return new Tasks.Builder<>(GetVehicleMarkers.class)
                .setUrl(AppGlobals.GET_VEHICLE_MARKERS_API)
                .setParameters(query)
                .setBody(parameters)
                .execute();
    }


/**************************************************************************************
 * inherited methods
 **************************************************************************************/

    @Override
    public boolean isSuccess()
    {
        // An empty content block still counts; only a missing payload or content fails.
        return (payload != null && payload.content != null);
    }

    /**************************************************************************************
     * public methods
     **************************************************************************************/
    public int getVehicleSpecification()
    {
        // Each getter reads from the inherited parameters bundle and returns 0 or false when a key
        // is absent.
        return parameters.getInt(MetaData.VEHICLE_SPECIFICATION);
    }

    public LatLng getLatLng()
    {
        double latitude = parameters.getDouble(MetaData.LATITUDE);
        double longitude = parameters.getDouble(MetaData.LONGITUDE);

        // The point is rebuilt from the two stored doubles rather than stored as one object.
        return new LatLng(latitude, longitude);
    }

    public boolean isIncludeETA()
    {
        return parameters.getBoolean(MetaData.INCLUDE_ETA);
    }

    public int getNumberOfVehicles()
    {
        return parameters.getInt(MetaData.NUMBER);
    }

    public int getRadius()
    {
        return parameters.getInt(MetaData.RADIUS);
    }

    public GetVehicleMarkersResult.VehicleMarkersContent getVehicle()
    {
        // Dereferences payload directly, so call it only after isSuccess has returned true, which
        // also guarantees the content is non-null.
        return payload.content;
    }
}

/*
 * Sends a booking's path of points to a snap-to-road service with interpolation and a radius of
 * 50. The path and booking ID are kept in the parameters bundle so the response can be tied back
 * to that booking. isSuccess needs at least one snapped point.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetSnapToRoadResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRouteSnapToRoad extends BaseClass
{
    @SerializedName("snappedPoints")
    public List<GetSnapToRoadResult> payload;

    /**
     * PARAM_PATH and PATH both read path but belong to different bundles: the first to the stored
     * point list, the second to the query string.
     */
    private static class MetaData extends BaseClass.MetaData
    {
        static final String PARAM_PATH = "path";
        static final String PARAM_RADIUS = "radius";
        static final String PARAM_BOOKING_ID = "bookingID";
        private static final String GOOGLE_KEY = "key";
        private static final String PATH = "path";
        private static final String INTERPOLATE = "interpolate";
    }

    public static AsyncTask performDownload(int bookingId, ArrayList<LatLng> path, String key)
    {
        final Bundle query = new Bundle();
        query.putString(MetaData.PATH, getSerialisedPath(path));
        query.putBoolean(MetaData.INTERPOLATE, true);
        query.putInt(MetaData.PARAM_RADIUS, 50);

        if (key != null && key.length() > 0)
            query.putString(MetaData.GOOGLE_KEY, key);

        Bundle parameters = new Bundle();
        parameters.putParcelableArrayList(MetaData.PARAM_PATH, path);
        parameters.putInt(MetaData.PARAM_BOOKING_ID, bookingId);

        return new Tasks.Builder<>(GetRouteSnapToRoad.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.SNAP_TO_ROAD_API)
                .setQuery(query)
                .setParameters(parameters)
                .setRetry(false)
                .execute();
    }

    /**
     * Builds lat,lng pairs joined by '|' in the points' order, using Double's text form. Points
     * (51.5,-0.1) and (51.6,-0.2) become 51.5,-0.1|51.6,-0.2, and an empty list becomes an empty
     * string.
     */
    private static String getSerialisedPath(List<LatLng> path)
    {
        StringBuilder builder = new StringBuilder();

        boolean isFirst = true;
        for (LatLng location : path)
        {
            if (!isFirst)
                builder.append('|');
            builder.append(location.latitude);
            builder.append(',');
            builder.append(location.longitude);
            isFirst = false;
        }

        return builder.toString();
    }

    @Override
    public boolean isSuccess()
    {
        return payload != null && !payload.isEmpty();
    }

    public ArrayList<LatLng> getPath()
    {
        return parameters.getParcelableArrayList(MetaData.PARAM_PATH);
    }

    /**
     * Returns 0 if the booking ID is absent from the bundle.
     */
    public int getBookingId()
    {
        return parameters.getInt(MetaData.PARAM_BOOKING_ID);
    }
}

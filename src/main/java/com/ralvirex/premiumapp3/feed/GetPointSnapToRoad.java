/*
 * Sends a path of points to a snap-to-road service with interpolation and a radius of 50. The
 * path, a heading and a callsign are kept in the parameters bundle so the getters can match the
 * response back to its request. isSuccess needs at least one snapped point.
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

public class GetPointSnapToRoad extends BaseClass
{
    @SerializedName("snappedPoints")
    public List<GetSnapToRoadResult> payload;

    /**
     * PARAM_PATH and PATH share the text path but go into different bundles: one holds the point
     * list, the other the serialised query string.
     */
    private static class MetaData extends BaseClass.MetaData
    {
        static final String PARAM_PATH = "path";
        static final String PARAM_RADIUS = "radius";
        static final String PARAM_HEADING = "heading";
        private static final String GOOGLE_KEY = "key";
        private static final String PARAM_CALLSIGN = "callsign";
        private static final String PATH = "path";
        private static final String INTERPOLATE = "interpolate";
    }

    public static AsyncTask performDownload(ArrayList<LatLng> path, float heading, String callsign, String key)
    {
        Bundle query = new Bundle();
        query.putString(MetaData.PATH, getSerialisedPath(path));
        query.putBoolean(MetaData.INTERPOLATE, true);
        query.putInt(MetaData.PARAM_RADIUS, 50);

        if (key != null && key.length() > 0)
            query.putString(MetaData.GOOGLE_KEY, key);

        Bundle parameters = new Bundle();
        parameters.putParcelableArrayList(MetaData.PARAM_PATH, path);
        parameters.putFloat(MetaData.PARAM_HEADING, heading);
        parameters.putString(MetaData.PARAM_CALLSIGN, callsign);

        return new Tasks.Builder<>(GetPointSnapToRoad.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.SNAP_TO_ROAD_API)
                .setQuery(query)
                .setParameters(parameters)
                .setRetry(false)
                .execute();
    }

    /**
     * Joins the points as lat,lng pairs separated by '|', using Double's own text form rather than
     * fixed decimals. Two points 51.5,-0.1 and 51.6,-0.2 give 51.5,-0.1|51.6,-0.2, and an empty
     * list gives an empty string.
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

    /**
     * The heading and callsign are not in the query string; they live only in the parameters
     * bundle.
     */
    public float getHeading()
    {
        return parameters.getFloat(MetaData.PARAM_HEADING);
    }

    public String getCallSign()
    {
        return parameters.getString(MetaData.PARAM_CALLSIGN);
    }

    public ArrayList<LatLng> getPath()
    {
        return parameters.getParcelableArrayList(MetaData.PARAM_PATH);
    }
}

/*
 * Asks a directions service for a driving route, departing now, from an origin to a destination
 * through up to two optional stops. The requested points and route type are kept in a parameters
 * bundle so the response object can report them back. The response is read through getRoute for
 * the decoded path of the first route, getDurationInSeconds for its summed leg times and getBounds
 * for its box. isSuccess needs both a decodable path and an OK status.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetGoogleRouteResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.List;
import java.util.Locale;

public class GetGoogleRoute extends BaseClass
{
    @SerializedName("status")
    public String status;

    @SerializedName("routes")
    public List<GetGoogleRouteResult> payload;

    /**
     * Why was this route download requested?
     */
    public enum RouteType
    {
        ETA,
        ARRIVE_BY_TIME,
        ACTIVE_BOOKING
    }

    /**
     * The first five keys name entries in the parameters bundle that the getters read back; the
     * GOOGLE_ keys are the query-string names sent to the service.
     */
    private static class MetaData extends BaseClass.MetaData
    {
        private static final String ORIGIN = "origin";
        private static final String VIA1 = "via1";
        private static final String VIA2 = "via2";
        private static final String DESTINATION = "destination";
        private static final String ROUTE_TYPE = "routeType";

        private static final String GOOGLE_ORIGIN = "origin";
        private static final String GOOGLE_WAYPOINT = "waypoints";
        private static final String GOOGLE_DESTINATION = "destination";
        private static final String GOOGLE_TRAVEL_MODE = "travel_mode";
        private static final String GOOGLE_DEPARTURE_TIME = "departure_time";
        private static final String GOOGLE_KEY = "key";
    }

    public static AsyncTask performDownload(LatLng origin, LatLng via1, LatLng via2, LatLng destination, RouteType routeType, String key)
    {
        Bundle query = new Bundle();
        // Coordinates use %f, which gives six decimal places, and the UK locale keeps the decimal
        // mark a dot, so 51.5, -0.12 becomes 51.500000,-0.120000.
        query.putString(MetaData.GOOGLE_ORIGIN, String.format(Locale.UK, "%f,%f", origin.latitude, origin.longitude));
        query.putString(MetaData.GOOGLE_DESTINATION, String.format(Locale.UK, "%f,%f", destination.latitude, destination.longitude));

        if (via1 != null)
            query.putString(MetaData.GOOGLE_WAYPOINT, String.format(Locale.UK, "%f,%f", via1.latitude, via1.longitude));

        // via2 is appended after via1 with '|', or stands alone when there is no via1, so the
        // waypoint order is always via1 then via2.
        if (via2 != null)
            query.putString(MetaData.GOOGLE_WAYPOINT, via1 != null
                    ? String.format(Locale.UK, "%s|%f,%f", query.getString(MetaData.GOOGLE_WAYPOINT), via2.latitude, via2.longitude)
                    : String.format(Locale.UK, "%f,%f", via2.latitude, via2.longitude));

        query.putString(MetaData.GOOGLE_TRAVEL_MODE, "driving");
        query.putString(MetaData.GOOGLE_DEPARTURE_TIME, "now");

        // A null or empty key sends no key parameter at all.
        if (key != null && key.length() > 0)
            query.putString(MetaData.GOOGLE_KEY, key);

        // The requested points, including null stops, and the route type are stored here so the
        // getters below can tell which request a response answers.
        Bundle parameters = new Bundle();
        parameters.putParcelable(MetaData.ORIGIN, origin);
        parameters.putParcelable(MetaData.VIA1, via1);
        parameters.putParcelable(MetaData.VIA2, via2);
        parameters.putParcelable(MetaData.DESTINATION, destination);
        parameters.putSerializable(MetaData.ROUTE_TYPE, routeType);

        return new Tasks.Builder<>(GetGoogleRoute.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.ROUTING_API)
                .setQuery(query)
                .setParameters(parameters)
                .setRetry(false)
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // getRoute must decode a path first, so a missing route or a failed decode makes this
        // false before the status is looked at.
        return getRoute() != null && status.equals("OK");
    }

    public List<LatLng> getRoute()
    {
        // Only the first route is used, and any exception while decoding its overview polyline
        // becomes a null result.
        if (payload != null && !payload.isEmpty() && payload.get(0) != null)
        {
            try
            {
                return PolyUtil.decode(payload.get(0).getOverviewPolyline());
            }
            catch (Exception e)
            {
                return null;
            }
        }

        return null;
    }

    @SuppressWarnings("unused")
    public LatLng getOrigin()
    {
        return parameters.getParcelable(MetaData.ORIGIN);
    }

    public LatLng getVia1()
    {
        return parameters.getParcelable(MetaData.VIA1);
    }

    public LatLng getVia2()
    {
        return parameters.getParcelable(MetaData.VIA2);
    }

    @SuppressWarnings("unused")
    public LatLng getDestination()
    {
        return parameters.getParcelable(MetaData.DESTINATION);
    }

    /**
     * Sums the first route's legs in seconds, taking each leg's traffic duration when present and
     * its plain duration otherwise. Leg 0 is always counted. Leg 1 is added when via1 or via2 is
     * set, and leg 2 only when both are. For example, both stops with legs of 300, 120 and 200
     * seconds give 620, and via2 alone with legs of 300 and 120 gives 420. With no routes the
     * result is 0.
     */
    public long getDurationInSeconds()
    {
        long result = 0;
        long waypointsTime = 0;

        if (payload != null && payload.size() > 0)
        {
            GetGoogleRouteResult routeResult = payload.get(0);
            if (getVia1() != null)
            {
                GetGoogleRouteResult.Legs via1Time = routeResult.legs.get(1);
                waypointsTime += via1Time.duration_in_traffic != null ? via1Time.duration_in_traffic.value : via1Time.duration.value;
            }
            if (getVia2() != null)
            {
                // The leg index drops from 2 to 1 when via1 is absent, because there is then one
                // fewer stop before via2.
                GetGoogleRouteResult.Legs via2Time = routeResult.legs.get(getVia1() != null ? 2 : 1);
                waypointsTime += via2Time.duration_in_traffic != null ? via2Time.duration_in_traffic.value : via2Time.duration.value;
            }

            if (routeResult != null && routeResult.legs != null && routeResult.legs.get(0) != null)
                result = routeResult.legs.get(0).duration_in_traffic == null ? routeResult.legs.get(0).duration.value : routeResult.legs.get(0).duration_in_traffic.value;

            result += waypointsTime;
        }

        return result;
    }

    public com.google.android.gms.maps.model.LatLngBounds getBounds()
    {
        com.google.android.gms.maps.model.LatLngBounds bounds = null;

        // Returns null when there is no route or the first route has no bounds; otherwise it
        // builds the map bounds from the south-west and north-east corners.
        if (payload != null && payload.size() > 0)
        {
            GetGoogleRouteResult routeResult = payload.get(0);
            GetGoogleRouteResult.Bounds latLngBounds = (routeResult != null && routeResult.bounds != null) ? routeResult.bounds : null;
            if (latLngBounds != null)
                bounds = new com.google.android.gms.maps.model.LatLngBounds(latLngBounds.getSouthWestLatLng(), latLngBounds.getNorthEastLatLng());
        }

        return bounds;
    }

    public RouteType getRouteType()
    {
        return (RouteType) parameters.getSerializable(MetaData.ROUTE_TYPE);
    }
}

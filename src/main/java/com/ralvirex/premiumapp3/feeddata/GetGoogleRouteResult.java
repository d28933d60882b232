/*
 * Maps one route of a Directions JSON answer onto fields read by Gson. It exposes the bounding box
 * corners as LatLng, each leg's durations, and the overview polyline as its encoded string. The
 * nested Point and Polyline types are private, so callers reach them only through the getters.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a Directions answer.
 */
public class GetGoogleRouteResult {
    /**
     * The corners of the box that holds the whole route, useful for fitting the route on a map.
     */
    @SerializedName("bounds")
    public Bounds bounds;

    /**
     * One leg per stop after the origin.
     */
    @SerializedName("legs")
    public List<Legs> legs;

    @SerializedName("overview_polyline")
    private Polyline overviewPolyline;

    /**
     * Returns the encoded points string as received. Throws a NullPointerException when the route
     * has no overview_polyline.
     */
    public String getOverviewPolyline() {
        return overviewPolyline.points;
    }

    public static class Bounds {
        @SerializedName("northeast")
        private Point northeast;

        @SerializedName("southwest")
        private Point southwest;

        /**
         * Each call builds a new LatLng from the stored corner.
         */
        public LatLng getNorthEastLatLng() {
            return new LatLng(northeast.lat, northeast.lng);
        }

        public LatLng getSouthWestLatLng() {
            return new LatLng(southwest.lat, southwest.lng);
        }
    }

    public static class Legs {
        /**
         * The travel time without traffic, in seconds.
         */
        @SerializedName("duration")
        public Duration duration;

        /**
         * Null when the answer has no traffic estimate.
         */
        @SerializedName("duration_in_traffic")
        public Duration duration_in_traffic;
    }

    public static class Duration {
        /**
         * Seconds.
         */
        @SerializedName("value")
        public long value;
    }

    /**
     * Shared by both corners of Bounds. It is read only through the LatLng getters.
     */
    private static class Point {
        @SerializedName("lat")
        double lat;

        @SerializedName("lng")
        double lng;
    }

    private static class Polyline {
        @SerializedName("points")
        String points;
    }
}

package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The AgentCoverage preference: the region a national app treats as local.
 */
public class AgentCoverage {
    @SerializedName(value = "Region", alternate = "region")
    private Region region;

    public Region getRegion() {
        return region;
    }

    public static class Region {
        /**
         * Corners of the polygon, each {latitude, longitude}.
         */
        @SerializedName(value = "Points", alternate = "points")
        private List<LatLng> points;

        public List<LatLng> toLatLngList() {
            return points;
        }
    }
}

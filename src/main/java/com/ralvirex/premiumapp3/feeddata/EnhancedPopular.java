/*
 * Holds the details of a popular place, read from JSON whose keys may be capitalised or
 * camel-case. The area is either an encoded polygon or a circle given by a centre and a radius,
 * and each meeting point carries a name, instructions and its own position. Getters hand out the
 * stored values, and positions come back as new LatLng objects built from the stored coordinates.
 * Meeting points and their positions compare by value, so equal content means equal objects.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Details of a popular place such as an airport: its area, given as an encoded polygon or a circle,
 * and the meeting points where a passenger is picked up.
 */
public class EnhancedPopular implements Serializable {
    /**
     * As with every field here, Gson reads either spelling of the key but writes the first one. A
     * key missing from the JSON leaves the field at its default, which is null here.
     */
    @SerializedName(value = "LocationCategory", alternate = "locationCategory")
    LocationCategory locationCategory;

    /**
     * The airport code for an airport.
     */
    @SerializedName(value = "LocationCode", alternate = "locationCode")
    private String locationCode;

    /**
     * Stays null when the reply has no meeting points. Gson does not create an empty list for a
     * missing key.
     */
    @SerializedName(value = "MeetingPoints", alternate = "meetingPoints")
    private ArrayList<MeetingPoint> meetingPoints;

    /**
     * Encoded polyline; null when the area is the circle.
     */
    @SerializedName(value = "Polygon", alternate = "polygon")
    private String polygon;

    @SerializedName(value = "Latitude", alternate = "latitude")
    private double latitude;

    @SerializedName(value = "Longitude", alternate = "longitude")
    private double longitude;

    /**
     * Metres.
     */
    @SerializedName(value = "Radius", alternate = "radius")
    private long radius;

    public String getLocationCode() {
        return locationCode;
    }

    public ArrayList<MeetingPoint> getMeetingPoints() {
        return meetingPoints;
    }

    public String getPolygon() {
        return polygon;
    }

    /**
     * The centre of the circle area. It is rebuilt from the two stored doubles on each call.
     */
    public LatLng getCentre() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Used together with getCentre when getPolygon returns null.
     */
    public long getRadius() {
        return radius;
    }

    public static class MeetingPoint implements Serializable {
        @SerializedName(value = "Name", alternate = "name")
        String name;

        @SerializedName(value = "Instructions", alternate = "instructions")
        private String instructions;

        @SerializedName(value = "Location", alternate = "location")
        Point location;

        public String getName() {
            return name;
        }

        public String getInstructions() {
            return instructions;
        }

        /**
         * Throws a NullPointerException when the reply carried no location for this point.
         */
        public LatLng getLocation() {
            return new LatLng(location.latitude, location.longitude);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MeetingPoint that = (MeetingPoint) o;
            // The location is compared with Point.equals, so it counts only when both coordinates
            // are exactly equal.
            return Objects.equals(name, that.name) && Objects.equals(instructions, that.instructions) && Objects.equals(location, that.location);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, instructions, location);
        }
    }

    /**
     * A position that can go into a Bundle, unlike LatLng.
     */
    public static class Point implements Serializable {
        @SerializedName(value = "Latitude", alternate = "latitude")
        public double latitude;

        @SerializedName(value = "Longitude", alternate = "longitude")
        public double longitude;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Point that = (Point) o;
            // An exact comparison, like the one EmptyAddress uses.
            return latitude == that.latitude && longitude == that.longitude;
        }

        @Override
        public int hashCode() {
            return Objects.hash(latitude, longitude);
        }
    }
}

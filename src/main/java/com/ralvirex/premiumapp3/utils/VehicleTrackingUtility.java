/*
 * Keeps a trip's map markers for pickup, up to two via points, drop-off and one tracked vehicle in
 * step with incoming data. setPoints passes each point through updatePoint, which moves, creates
 * or removes its marker. setTaxi rebuilds or moves the vehicle marker only when the vehicle value
 * changes. The shared showVehicles flag decides whether new markers go on the map, setShowVehicle
 * adds or removes every existing marker, and clear drops them all. TaxiWrapper carries a vehicle
 * update across a Parcel.
 */
package com.ralvirex.premiumapp3.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.ui.datatype.MarkerPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public class VehicleTrackingUtility {
    /**
     * Passed, with SHRINK_RATE, unchanged to each new MarkerObject for the vehicle.
     */
    private static final float MIN_ZOOM = 10f;
    private static final float SHRINK_RATE = 1.2f;

    /**
     * Last vehicle given to setTaxi; compared with equals so an identical update does nothing.
     */
    private Vehicle mTrackingVehicle;
    private MarkerObject mTrackingVehicleMarker;

    private MarkerPoint pickupMarker;
    private MarkerPoint via1Marker;
    private MarkerPoint via2Marker;
    private MarkerPoint dropOffMarker;

    /**
     * New markers are only put on the map while this is true; markers made while false wait for
     * setShowVehicle(true).
     */
    private boolean showVehicles = false;
    /**
     * Last accepted zoom, given to each newly built vehicle marker.
     */
    private float zoom = 14.0f;

    /**
     * A null position removes that point's marker, so passing null for via2 clears an earlier
     * via2.
     */
    public void setPoints(LatLng pickup, LatLng via1, LatLng via2, LatLng destination, Integer eta, Integer stage, GoogleMap googleMap, Context context) {
        int colourPickup = ContextCompat.getColor(context,R.color.pickup_colour);
        int colourVia1 = ContextCompat.getColor(context,R.color.via_1_1_colour);
        int colourVia1Lite = ContextCompat.getColor(context,R.color.via_1_2_colour);
        int colourVia2 = ContextCompat.getColor(context,R.color.via_2_2_colour);
        int colourDestination = ContextCompat.getColor(context,R.color.destination_colour);
        // Only the marker for the current stage gets the eta; a null stage gives no marker an
        // eta.
        pickupMarker = updatePoint(pickupMarker,pickup,colourPickup,stage != null && stage == 0 ? eta : null, googleMap);
        // via1 takes the lighter colour whenever a via2 exists.
        via1Marker = updatePoint(via1Marker,via1,via2 != null? colourVia1Lite : colourVia1,stage != null && stage == 1 ? eta : null, googleMap);
        via2Marker = updatePoint(via2Marker,via2,colourVia2,stage != null && stage == 2 ? eta : null, googleMap);
        // The drop-off carries the eta once stage passes the last via: stage 1 with no via1,
        // stage 2 with via1 only, stage 3 with both vias. With no via1, a via2 is ignored here.
        dropOffMarker = updatePoint(dropOffMarker, destination, colourDestination,
                                (via1 == null ? (stage != null && stage == 1) : via2 == null ? (stage != null && stage == 2) : (stage != null && stage == 3)) ? eta : null, googleMap);
    }

    /**
     * Returns the marker the caller must store. A marker that exists but is off the map is
     * replaced by a new one rather than moved, and a null position removes the marker and returns
     * null.
     */
    private MarkerPoint updatePoint(MarkerPoint marker, LatLng position, int color, Integer eta, GoogleMap googleMap) {
        if(position != null) {
            if(marker != null && marker.isAddedToMap()) {
                marker.setPosition(position, eta);
            } else {
                marker = new MarkerPoint(position, eta, color);
                if(showVehicles)
                    marker.addMarker(googleMap);
            }
        } else if(marker != null) {
            marker.removeMarker();
            marker = null;
        }
        return marker;
    }


    /**
     * vehicle must be non-null, since its fields are read whenever it differs from the stored one.
     * duration reaches only updateMarker on an existing on-map marker; a new marker starts at the
     * current zoom.
     */
    public void setTaxi(Vehicle vehicle, long duration, GoogleMap googleMap) {
        if(mTrackingVehicle == null || !mTrackingVehicle.equals(vehicle)) {
            mTrackingVehicle = vehicle;
            if(mTrackingVehicleMarker != null && mTrackingVehicleMarker.isAddedToMap()) {
                mTrackingVehicleMarker.updateMarker(vehicle.location, vehicle.heading, duration);
            } else {
                mTrackingVehicleMarker = new MarkerObject(vehicle.location, vehicle.heading, zoom, vehicle.callSign, "", MIN_ZOOM, SHRINK_RATE);
                if (showVehicles)
                    mTrackingVehicleMarker.addMarker(googleMap);
            }
        }
    }

    /**
     * Null before the first setTaxi or after clear.
     */
    public LatLng getLocation() {
        return mTrackingVehicleMarker != null ? mTrackingVehicleMarker.getPosition() : null;
    }

    /**
     * Changes of 0.05 or less are ignored: from 14.0, 14.04 is dropped but 14.1 is stored and
     * forwarded to the vehicle marker.
     */
    public void setZoom(float zoom) {
        // only update on a decent tolerance
        if(Math.abs(zoom - this.zoom) > 0.05) {
            this.zoom = zoom;

            if(mTrackingVehicleMarker != null)
                mTrackingVehicleMarker.setZoom(zoom);
        }
    }

    /**
     * Resetting mTrackingVehicle makes the next setTaxi rebuild the vehicle marker even for an
     * unchanged vehicle.
     */
    public void clear() {
        if(pickupMarker != null) pickupMarker.removeMarker();
        pickupMarker = null;
        if(via1Marker != null) via1Marker.removeMarker();
        via1Marker = null;
        if(via2Marker != null) via2Marker.removeMarker();
        via2Marker = null;
        if(dropOffMarker != null) dropOffMarker.removeMarker();
        dropOffMarker = null;
        if(mTrackingVehicleMarker != null) mTrackingVehicleMarker.removeMarker();
        mTrackingVehicleMarker = null;
        mTrackingVehicle = null;
    }

    /**
     * Also stores the flag, so markers created later follow the same visibility.
     */
    public void setShowVehicle(boolean show, GoogleMap googleMap) {
        showVehicles = show;
        if(mTrackingVehicleMarker != null) {
            if(show)
                mTrackingVehicleMarker.addMarker(googleMap);
            else
                mTrackingVehicleMarker.removeMarker();
        }
        if(pickupMarker != null) {
            if(show)
                pickupMarker.addMarker(googleMap);
            else
                pickupMarker.removeMarker();
        }
        if(via1Marker != null) {
            if(show)
                via1Marker.addMarker(googleMap);
            else
                via1Marker.removeMarker();
        }
        if(via2Marker != null) {
            if(show)
                via2Marker.addMarker(googleMap);
            else
                via2Marker.removeMarker();
        }
        if(dropOffMarker != null) {
            if(show)
                dropOffMarker.addMarker(googleMap);
            else
                dropOffMarker.removeMarker();
        }
    }

    /**
     * Value object compared on location, heading and call sign, so any change in one of them makes
     * setTaxi act.
     */
    public static class Vehicle {
        final LatLng location;
        final float heading;
        final String callSign;

        public Vehicle(LatLng location, LatLng previousPosition, float heading, String callSign) {
            // When Utility.isNullIsland accepts the location, the previous position is used if one
            // is given.
            if(Utility.isNullIsland(location) && previousPosition != null) {
                this.location = previousPosition;
            } else {
                this.location = location;
            }
            this.heading = heading;
            this.callSign = callSign;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(o == null || getClass() != o.getClass()) return false;
            Vehicle vehicle = (Vehicle) o;

            // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
            return Float.compare(vehicle.heading, heading) == 0 && Objects.equals(location, vehicle.location) && Objects.equals(callSign, vehicle.callSign);
        }

        @Override
        public int hashCode() {
            return Objects.hash(location, heading, callSign);
        }
    }

    /**
     * Carries a vehicle point, heading, update duration and call sign through a Parcel.
     */
    public static class TaxiWrapper implements Parcelable {

        public final LatLng point;
        public final float heading;
        public final long duration;
        public final String callSign;

        public TaxiWrapper(LatLng point, float heading, long duration, String callSign) {
            this.point = point;
            this.heading = heading;
            this.duration = duration;
            this.callSign = callSign;
        }

        /**
         * Fields must be read in the order writeToParcel writes them: heading, point, duration,
         * call sign.
         */
        protected TaxiWrapper(Parcel in) {
            heading = in.readFloat();
            point = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
            duration = in.readLong();
            callSign = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(heading);
            dest.writeParcelable(point, flags);
            dest.writeLong(duration);
            dest.writeString(callSign);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Used by Parcelable consumers to rebuild single instances and arrays from a Parcel.
         */
        public static final Creator<TaxiWrapper> CREATOR = new Creator<TaxiWrapper>() {
            @Override
            public TaxiWrapper createFromParcel(Parcel in) {
                return new TaxiWrapper(in);
            }

            @Override
            public TaxiWrapper[] newArray(int size) {
                return new TaxiWrapper[size];
            }
        };
    }
}

/*
 * Captures a finished GetGoogleRoute as final fields and lets Android save and restore it as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order: four LatLng points, the route type name, the duration, the point list, the two bound
 * corners and the creation time. A field added to one side must be added to the other at the same
 * position.
 */
package com.ralvirex.premiumapp3.services.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Calendar;
import java.util.List;

/**
 * A finished route download, kept by CheckRouteCache and handed on in EVENT_GET_GOOGLE_ROUTE_RESPONSE.
 * Parcelable, as BookingDetailsFragment keeps it in its saved state.
 */
public class Route implements Parcelable {
    public final LatLng origin;
    public final LatLng via1;
    public final LatLng via2;
    public final LatLng destination;
    public final GetGoogleRoute.RouteType routeType;
    public final Long durationInSeconds;
    public final List<LatLng> overviewRoute;
    /**
     * Null when the answer had no bounds.
     */
    public final LatLngBounds bounds;
    /**
     * Set when the object is created, so it records the age of this route.
     */
    public final Calendar time = Calendar.getInstance();

    public Route(GetGoogleRoute route) {
        origin = route.getOrigin();
        via1 = route.getVia1();
        via2 = route.getVia2();
        destination = route.getDestination();
        routeType = route.getRouteType();
        durationInSeconds = route.getDurationInSeconds();
        overviewRoute = route.getRoute();
        bounds = route.getBounds();
    }

    private Route(Parcel in) {
        origin = in.readParcelable(LatLng.class.getClassLoader());
        via1 = in.readParcelable(LatLng.class.getClassLoader());
        via2 = in.readParcelable(LatLng.class.getClassLoader());
        destination = in.readParcelable(LatLng.class.getClassLoader());
        String type = in.readString();
        // The type travels as its name, so renaming a RouteType constant makes valueOf throw
        // IllegalArgumentException for routes saved under the old name.
        routeType = type == null ? null : GetGoogleRoute.RouteType.valueOf(type);
        // readValue pairs with writeValue and keeps a null duration null.
        durationInSeconds = (Long) in.readValue(Long.class.getClassLoader());
        overviewRoute = in.createTypedArrayList(LatLng.CREATOR);
        LatLng southwest = in.readParcelable(LatLng.class.getClassLoader());
        LatLng northeast = in.readParcelable(LatLng.class.getClassLoader());
        // Bounds are rebuilt from the two corners only when a southwest corner was written. Null
        // bounds write both corners as null.
        bounds = southwest == null ? null : new LatLngBounds(southwest, northeast);
        // Replaces the creation time set by the field initializer, so a restored route keeps the
        // age it had when saved.
        time.setTimeInMillis(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(origin, flags);
        out.writeParcelable(via1, flags);
        out.writeParcelable(via2, flags);
        out.writeParcelable(destination, flags);
        out.writeString(routeType == null ? null : routeType.name());
        out.writeValue(durationInSeconds);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        out.writeTypedList(overviewRoute);
        out.writeParcelable(getVisibleBoundsSouthWest(), flags);
        out.writeParcelable(getVisibleBoundsNorthEast(), flags);
        out.writeLong(time.getTimeInMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    public LatLng getVisibleBoundsNorthEast() {
        return bounds != null ? bounds.northeast : null;
    }

    public LatLng getVisibleBoundsSouthWest() {
        return bounds != null ? bounds.southwest : null;
    }
}

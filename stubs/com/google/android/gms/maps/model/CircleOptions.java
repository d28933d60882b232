// Stand-in for com.google.android.gms.maps.model.CircleOptions (Google Play services maps).
package com.google.android.gms.maps.model;

public final class CircleOptions {

    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * @param radius in metres
     */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }
}

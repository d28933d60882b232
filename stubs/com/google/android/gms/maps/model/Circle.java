// Stand-in for com.google.android.gms.maps.model.Circle (Google Play services maps): a circle the
// stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    /**
     * @return the radius in metres
     */
    public double getRadius() {
        return radius;
    }
}

// Stand-in for com.google.android.gms.maps.model.VisibleRegion (Google Play services maps): the
// top-left (far left) and bottom-right (near right) corners of the map inside its padding.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLng farLeft;
    public final LatLng nearRight;

    public VisibleRegion(LatLng farLeft, LatLng nearRight) {
        this.farLeft = farLeft;
        this.nearRight = nearRight;
    }
}

// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Play services maps): what a
// marker is made from. Only what the stand-in map keeps is stored; the icon, anchor and z-index
// are taken and not used, since nothing is drawn.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    float rotation;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }
}

// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps): a marker the
// stand-in GoogleMap keeps in its list until it is removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private float rotation;

    /**
     * Made by the stand-in GoogleMap, which passes the list that holds its markers.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        rotation = options.rotation;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Nothing is drawn, so the icon is not kept.
     */
    public void setIcon(BitmapDescriptor icon) {
    }

    public void remove() {
        owner.remove(this);
    }
}

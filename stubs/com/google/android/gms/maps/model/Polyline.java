// Stand-in for com.google.android.gms.maps.model.Polyline (Google Play services maps): a line the
// stand-in GoogleMap keeps in its list until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> owner;
    private final List<LatLng> points;

    /**
     * Made by the stand-in GoogleMap, which passes the list that holds its polylines.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        owner.remove(this);
    }
}

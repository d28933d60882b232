// Stand-in for com.google.android.gms.maps.model.PolygonOptions (Google Play services maps): what
// a polygon is made from. Only its points are kept; its look is taken and not used, since nothing
// is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    final List<LatLng> points = new ArrayList<>();

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }

    public PolygonOptions strokeJointType(int jointType) {
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        return this;
    }
}

// Stand-in for com.google.android.gms.maps.Projection (Google Play services maps): turns points
// into screen pixels for the camera and view size it was taken with, by Web-Mercator (a world
// 256 dp wide at zoom 0, the camera target at the middle of the map inside its padding).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final int[] padding;
    private final double tileSize;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.tileSize = 256.0 * density;
    }

    public Point toScreenLocation(LatLng point) {
        final double world = tileSize * Math.pow(2, camera.zoom);
        double dx = x(point) - x(camera.target);
        // The shorter way round the world
        dx -= Math.rint(dx);
        final double dy = y(point) - y(camera.target);
        return new Point((int) Math.round(centreX() + dx * world), (int) Math.round(centreY() + dy * world));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreen(padding[0], padding[1]), fromScreen(width - padding[2], height - padding[3]));
    }

    /**
     * The camera that shows the bounds as CameraUpdateFactory.newLatLngBounds describes; no room
     * left gives zoom 0 (the map then clamps it).
     */
    CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
        double dx = x(bounds.northeast) - x(bounds.southwest);
        if (dx < 0) {
            dx += 1;
        }
        final double dy = y(bounds.southwest) - y(bounds.northeast);
        final double scale = Math.min((width - padding[0] - padding[2] - 2.0 * boundsPadding) / (dx * tileSize),
                (height - padding[1] - padding[3] - 2.0 * boundsPadding) / (dy * tileSize));
        final float zoom = scale > 0 ? (float) (Math.log(scale) / Math.log(2)) : 0f;
        final LatLng centre = toLatLng(x(bounds.southwest) + dx / 2, (y(bounds.southwest) + y(bounds.northeast)) / 2);
        return CameraPosition.fromLatLngZoom(centre, zoom);
    }

    private double centreX() {
        return padding[0] + (width - padding[0] - padding[2]) / 2.0;
    }

    private double centreY() {
        return padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    private LatLng fromScreen(double screenX, double screenY) {
        final double world = tileSize * Math.pow(2, camera.zoom);
        return toLatLng(x(camera.target) + (screenX - centreX()) / world, y(camera.target) + (screenY - centreY()) / world);
    }

    /**
     * Mercator x of a point, 0 at longitude -180 to 1 at 180.
     */
    private static double x(LatLng point) {
        return (point.longitude + 180.0) / 360.0;
    }

    /**
     * Mercator y of a point, 0 at the top of the world to 1 at the bottom.
     */
    private static double y(LatLng point) {
        final double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng toLatLng(double x, double y) {
        final double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}

// Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services maps). A map renderer
// cannot be had here, so this plain map draws nothing: it keeps what is added to it (markers,
// polylines, polygons, circles, style, padding) and its camera. moveCamera and animateCamera set
// the camera at once; then, posted on the main looper, the move-started (developer animation),
// move and idle listeners are called if the camera changed, and the animation's callback finishes.
// A finger dragged over the map's view (SupportMapFragment hands its touches here) pans the camera
// with it while scroll gestures are on, calling the move-started (gesture) and move listeners as it
// goes and the idle listener when it lifts.
// getMarkers, getPolylines, getPolygons, getCircles, getMapStyle and getPadding are not in the real
// API: they let a run read what the map keeps.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final DisplayMetrics displayMetrics;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final int[] padding = new int[4];
    private MapStyleOptions mapStyle;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private View view;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private float touchX, touchY;
    private boolean dragged;

    GoogleMap(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    /**
     * The view whose size the projection uses; without one (or before layout) the display's size
     * is used.
     */
    void setView(View view) {
        this.view = view;
    }

    boolean hasView() {
        return view != null;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        final int width = view != null && view.getWidth() > 0 ? view.getWidth() : displayMetrics.widthPixels;
        final int height = view != null && view.getHeight() > 0 ? view.getHeight() : displayMetrics.heightPixels;
        return new Projection(camera, width, height, padding.clone(), displayMetrics.density);
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
    }

    public void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        final CameraPosition next = update.move.apply(this);
        final CameraPosition clamped = CameraPosition.fromLatLngZoom(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        final boolean moved = !clamped.target.equals(camera.target) || clamped.zoom != camera.zoom;
        camera = clamped;
        handler.post(() -> {
            if (moved) {
                if (cameraMoveStartedListener != null) {
                    cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                }
                if (cameraMoveListener != null) {
                    cameraMoveListener.onCameraMove();
                }
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    /**
     * A touch on the map's view: a drag pans the camera by the pixels the finger moved.
     */
    boolean onTouch(MotionEvent event) {
        if (!uiSettings.isScrollGesturesEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final Projection projection = getProjection();
                final Point centre = projection.toScreenLocation(camera.target);
                centre.offset(Math.round(touchX - event.getX()), Math.round(touchY - event.getY()));
                camera = CameraPosition.fromLatLngZoom(projection.fromScreenLocation(centre), camera.zoom);
                if (!dragged && cameraMoveStartedListener != null) {
                    cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                }
                dragged = true;
                if (cameraMoveListener != null) {
                    cameraMoveListener.onCameraMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged && cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
                dragged = false;
                break;
        }
        touchX = event.getX();
        touchY = event.getY();
        return true;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * Nothing is drawn, so markers are never clicked by the map itself.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /**
     * There are no tiles to load, so the map counts as loaded straight away.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    /**
     * There is no location dot to draw.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * @return left, top, right and bottom padding in pixels
     */
    public int[] getPadding() {
        return padding.clone();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        final Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        final Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }
}

/*
 * Shows a pickup location's meeting points as markers on a map that the user cannot pan or zoom.
 * It frames the area, drawn as a decoded polygon, as a circle, or as just the points, and then
 * glides to the selected point. The pickup data is read in onCreate, and everything on the map is
 * drawn once getMapAsync delivers the map. Marker taps, camera movement and padding changes all
 * work through the shared mMap, markers and selectedMeetingPoint fields, and each map call waits
 * until mMap is set.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MEETING_POINT_CLICKED;
import com.ralvirex.premiumapp3.events.EVENT_MEETING_POINT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.EnhancedPopular;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MeetingPointMapViewChildFragment extends MapViewBaseFragment implements GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /**
     * Bundle key under which the selected point is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String SELECTED_MEETING_POINT = "selectedMeetingPoint";

    private ArrayList<EnhancedPopular.MeetingPoint> meetingPointList;
    /**
     * Polygon decoded from the pickup's encoded string, or null when it has none; it takes
     * precedence over centre and radius.
     */
    private List<LatLng> polygon;
    private LatLng centre;
    /**
     * Distance in metres, since it is passed both to SphericalUtil.computeOffset and to
     * CircleOptions.radius.
     */
    private long radius;
    private EnhancedPopular.MeetingPoint selectedMeetingPoint;
    /**
     * Scaled marker bitmap shared by every marker that drawOnMap creates.
     */
    private Bitmap otherIcon;

    /**
     * Markers kept in the same order as meetingPointList, so a marker's index is the index of its
     * meeting point.
     */
    private final List<Marker> markers = new ArrayList<>();

    /**
     * Last padding event received; it stays null until the first event arrives, and no padding is
     * applied until then.
     */
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);

        final EnhancedPopular enhancedPopular = bookingController.getPickup().getEnhancedAddress().getEnhancedPopular();

        polygon = enhancedPopular.getPolygon() != null ? PolyUtil.decode(enhancedPopular.getPolygon()) : null;
        centre = enhancedPopular.getCentre();
        radius = enhancedPopular.getRadius();
        meetingPointList = enhancedPopular.getMeetingPoints();

        if (savedInstanceState == null) {
            // On a fresh start the first meeting point is selected, so meetingPointList must hold
            // at least one entry.
            this.selectedMeetingPoint = meetingPointList.get(0);
        } else {
            selectedMeetingPoint = (EnhancedPopular.MeetingPoint) savedInstanceState.getSerializable(SELECTED_MEETING_POINT);
        }

        // Get the colours from the resources
        final int markerColour = ContextCompat.getColor(getContext(), R.color.meeting_point_marker);
        final int meetingPointFillColour = ContextCompat.getColor(getContext(), R.color.meeting_point_fill);
        final int meetingPointStrokeColour = ContextCompat.getColor(getContext(), R.color.meeting_point_stroke);

        Paint paint = new Paint();
        // SRC_IN keeps the source alpha and swaps in markerColour, so drawing through this paint
        // gives a single-colour silhouette of the icon.
        ColorFilter filter = new PorterDuffColorFilter(markerColour,PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);

        // Create the unselected icon
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.meeting_point_unselected).copy(Bitmap.Config.ARGB_8888, true);
        // The icon is enlarged by 1.5 times in each dimension, so a 40×40 px image becomes 60×60.
        otherIcon = Bitmap.createScaledBitmap(bitmap, (int)(1.5f*bitmap.getWidth()), (int)(1.5f*bitmap.getHeight()), true);
        Canvas canvas = new Canvas(otherIcon);
        // The scaled icon is drawn over itself through the tinting paint, which produces the
        // marker-coloured version that the markers use.
        canvas.drawBitmap(otherIcon,0,0,paint);

        getMapAsync(googleMap -> {
            mMap = googleMap;
            // Applies any padding event that arrived before the map was ready.
            updateMapPadding();

            mMap.setOnMarkerClickListener(this);
            mMap.setOnCameraIdleListener(this);
            mMap.setOnCameraMoveStartedListener(this);

            mMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));
            UiSettings settings = mMap.getUiSettings();
            // All gestures are turned off, so the camera moves only through the code's own calls.
            settings.setAllGesturesEnabled(false);
            settings.setZoomGesturesEnabled(false);
            settings.setScrollGesturesEnabled(false);
            settings.setMapToolbarEnabled(false);
            settings.setIndoorLevelPickerEnabled(false);
            settings.setMyLocationButtonEnabled(false);
            mMap.setMyLocationEnabled(true);

            //Calculate lat/lon bounds for polygon points
            if (polygon != null) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (LatLng point : polygon) {
                    builder.include(point);
                }
                for (EnhancedPopular.MeetingPoint point : meetingPointList) {
                    builder.include(point.getLocation());
                }

                LatLngBounds bounds = builder.build();
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) Utility.getDPToPixels(16)));

                PolygonOptions options = new PolygonOptions();
                options.fillColor(meetingPointFillColour);
                options.strokeColor(meetingPointStrokeColour);
                options.strokeJointType(JointType.ROUND);
                options.strokeWidth(Utility.getDPToPixels(1));
                options.addAll(polygon);
                mMap.addPolygon(options);
            } else if (centre != null) {
                LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                // Headings 0, 90, 180 and 270 give the circle's north, east, south and west edges,
                // which together enclose the whole circle in the bounds.
                boundsBuilder.include(SphericalUtil.computeOffset(centre, radius, 0));
                boundsBuilder.include(SphericalUtil.computeOffset(centre, radius, 90));
                boundsBuilder.include(SphericalUtil.computeOffset(centre, radius, 180));
                boundsBuilder.include(SphericalUtil.computeOffset(centre, radius, 270));

                for (EnhancedPopular.MeetingPoint point : meetingPointList) {
                    boundsBuilder.include(point.getLocation());
                }

                LatLngBounds bounds = boundsBuilder.build();
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) Utility.getDPToPixels(16)));

                //Draw the circular area
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(centre);
                circleOptions.radius(radius);

                mMap.addCircle(circleOptions);
            } else {
                // With no area to show, only the meeting points set the bounds.
                // LatLngBounds.Builder.build throws when nothing was included, so an empty list
                // fails here.
                LatLngBounds.Builder builder = LatLngBounds.builder();

                for (EnhancedPopular.MeetingPoint point : meetingPointList) {
                    builder.include(point.getLocation());
                }

                LatLngBounds bounds = builder.build();
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) Utility.getDPToPixels(16)));
            }

            drawOnMap();
            // Posted to run after the current message, so the animation to the selected point
            // starts after the instant moveCamera fit; 500 is the duration in milliseconds.
            new Handler().post(() -> mMap.animateCamera(CameraUpdateFactory.newLatLng(selectedMeetingPoint.getLocation()), 500, null));
        });
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Constructs the event with true when any camera move starts, whatever the reason code.
        new EVENT_MEETING_POINT_MAP_MOVE(true);
    }

    @Override
    public void onCameraIdle() {
        // Constructs the matching event with false once the camera comes to rest.
        new EVENT_MEETING_POINT_MAP_MOVE(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(SELECTED_MEETING_POINT, this.selectedMeetingPoint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            // Removes every marker, polygon and circle that was added to the map.
            mMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the markers when the fragment resumes. If the map is not ready yet, drawOnMap
        // does nothing and the getMapAsync callback draws them later.
        drawOnMap();
    }

    private void drawOnMap() {
        if (mMap != null) {

            // Old markers are removed first, so repeated calls from onResume and the map callback
            // never stack duplicates.
            for (Marker marker : markers) {
                marker.remove();
            }

            markers.clear();

            for (EnhancedPopular.MeetingPoint point : meetingPointList) {
                MarkerOptions options = new MarkerOptions();

                options.icon(BitmapDescriptorFactory.fromBitmap(otherIcon));
                // A centred anchor puts the middle of the icon on the point's location.
                options.anchor(0.5f, 0.5f);
                options.position(point.getLocation());
                markers.add(mMap.addMarker(options));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap and skips the map's default marker handling. The event
        // carries the marker's index, which matches the meeting point's position in the list.
        if (markers.contains(marker)) {
            new EVENT_MAP_MEETING_POINT_CLICKED(markers.indexOf(marker));
            return true;
        } else {
            return false;
        }
    }

    private void updateMapPadding() {
        // Runs only when both the map and a padding event exist, whichever one arrives last.
        // Exceptions from setPadding are caught and ignored.
        if (mMap != null && mMapFramePadding != null) {
            try
            {
                mMap.setPadding(mMapFramePadding.getLeft(), mMapFramePadding.getTop(), mMapFramePadding.getRight(), mMapFramePadding.getBottom());
            }
            catch (Exception ignore) {
            }
        }
    }

    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING event) {

        // Padding that isSame reports as unchanged is ignored, so repeated identical events cause
        // no redundant camera animation.
        if (mMapFramePadding == null || !mMapFramePadding.isSame(event)) {

            mMapFramePadding = event;

            updateMapPadding();

            if (mMap != null) {
                // Re-centres on the selected point, because the padding shift moves the visible
                // centre of the map.
                mMap.animateCamera(CameraUpdateFactory.newLatLng(selectedMeetingPoint.getLocation()), 500, null);
            }
        }
    }

    public void setSelectedMeetingPoint(EnhancedPopular.MeetingPoint selectedMeetingPoint) {
        // The comparison is by reference, so passing the same instance again does nothing. mMap
        // must already have been set by the map callback, because it is used here without a null
        // check.
        if (this.selectedMeetingPoint != selectedMeetingPoint) {
            this.selectedMeetingPoint = selectedMeetingPoint;

            mMap.animateCamera(CameraUpdateFactory.newLatLng(selectedMeetingPoint.getLocation()), 500, null);
        }
    }
}

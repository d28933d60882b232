/*
 * Hosts a Google map inside a fragment and drives it almost entirely from event-bus messages,
 * guided by a mode held in STATE. Subscribers store what they receive in fields: a target point
 * and zoom, a pair of bounds with padding, frame padding, route options and the mode. refreshState
 * then applies the per-mode vehicle layers, my-location layer and gestures, and calls refreshMap
 * to move the camera. The camera listeners report movement back out, publishing map-move data,
 * screen points of journey stops and, after a pan, an address request. mMap stays null until
 * onMapReady, so most handlers check it, and stored values such as routeOptions and mLastLatLng
 * are applied once the map arrives.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.events.EVENT_CLEAR_TAXI_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_SCREEN_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_BOUNDS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_CONFIG;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MOVE_MAP_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_REQUEST_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_SCREEN_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_TAXI_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_TRACKING_MARKERS;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.MAP_READY_EVENT;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.VehicleDetailsUtility;
import com.ralvirex.premiumapp3.utils.VehicleTrackingUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the map-ready callback in onCreateView and as the camera idle, move-started and
 * move listener in onMapReady, so every camera change passes through this class.
 */
public class MapViewFragment extends MapViewBaseFragment implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener {

    /**
     * Threshold handed to Utility.isSame in updateCarLocation; taxi updates closer than this to
     * the tracked position are dropped.
     */
    private static final int MIN_DISTANCE_FOR_VEHICLE_MOVE = 25;
    public static final String FRAGMENT_TAG = MapViewFragment.class.getSimpleName();
    /**
     * Nearby vehicles, shown by refreshState only in CURRENT_LOCATION and CONFIRMED_JOURNEY.
     */
    private final VehicleDetailsUtility mVehicleDetailsUtility = new VehicleDetailsUtility();
    /**
     * Single tracked taxi and its journey markers, shown only in TRACK_BOOKING.
     */
    private final VehicleTrackingUtility mVehicleTrackingUtility = new VehicleTrackingUtility();
    /**
     * When both are non-null, refreshMap fits the camera to them using paddingBounds. They are set
     * only in CONFIRMED_JOURNEY or TRACK_BOOKING and cleared by onLocationChanged.
     */
    private LatLng mNorthEastBounds, mSouthWestBounds;
    /**
     * Point-and-zoom target that refreshMap uses when no bounds are set; onCameraIdle overwrites
     * both with wherever the camera stopped.
     */
    private LatLng mLastLatLng;
    private float mLastZoom;
    /**
     * Starts false so the first refreshMap jumps instead of animating. refreshMap sets it true
     * after any jump, so later moves animate unless an EVENT_MOVE_MAP_POSITION asks otherwise.
     */
    private boolean animateMove = false;
    private int paddingBounds;
    private Polyline route;
    /**
     * Kept apart from the Polyline so a route received before the map is ready, or before a
     * recreated view, can still be drawn in onMapReady.
     */
    private PolylineOptions routeOptions;
    /**
     * Last padding event applied, kept so identical repeats can be skipped with isSame.
     */
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;
    /**
     * Set when the camera starts moving in SET_ADDRESS and cleared in onCameraIdle after the
     * address request is made.
     */
    private boolean mMapCameraPanned = false;
    private STATE state = STATE.CURRENT_LOCATION;//default to initial state
    /**
     * Kept so a new show or hide request can cancel a fade still running.
     */
    private ObjectAnimator showMapAnimator;
    /**
     * Adds the fragment only when none with FRAGMENT_TAG exists, so repeated calls never stack
     * copies. commitAllowingStateLoss lets the commit go through even after the host state is
     * saved.
     */
    public static void show(PresentationController presentationController) {

        if (presentationController.findFragmentByTag(FRAGMENT_TAG) == null) {
            MapViewFragment mapViewFragment = new MapViewFragment();
            presentationController.beginTransaction().replace(R.id.fragment_container_base, mapViewFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Needs mMap to be non-null.
     */
    private LatLng getCentreLatLng() {
        return mMap.getCameraPosition().target;
    }

    /**
     * Steps are ordered: listeners, style and UI first, then a starting point, the stored route
     * and zoom limits of 6 to 18. The zoom is reset to STANDARD_ZOOM_LEVEL and given to both
     * utilities, and padding is set before refreshState so the first camera move already accounts
     * for it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setMapStyle(new MapStyleOptions(settingsController.getMapStyle()));
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        // With no stored point, the map's own target is used, falling back to the location
        // controller's best fix when that target is also at null island.
        if (Utility.isNullIsland(mLastLatLng)) {
            LatLng latLng = getCentreLatLng();
            mLastLatLng = Utility.isNullIsland(latLng) ? locationController.getBestLatLng() : latLng;
        }
        if (routeOptions != null) {
            route = mMap.addPolyline(routeOptions);
        }
        mMap.setMaxZoomPreference(18f);
        mMap.setMinZoomPreference(6f);
        mLastZoom = STANDARD_ZOOM_LEVEL;
        mVehicleDetailsUtility.setZoom(mLastZoom);
        mVehicleTrackingUtility.setZoom(mLastZoom);
        updateMapPadding();
        refreshState();
        // The method reference constructs a MAP_READY_EVENT when the map reports it has finished
        // loading.
        mMap.setOnMapLoadedCallback(MAP_READY_EVENT::new);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the setting is already in place when the base class's
        // onCreate runs.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Faded by handleShowMap; null until onCreateView, and handleShowMap does nothing while it is.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The map arrives later through onMapReady, so handlers that touch mMap before then must
        // tolerate null.
        getMapAsync(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // routeOptions is not cleared here, so a recreated view redraws the last route in
        // onMapReady.
        mVehicleDetailsUtility.clear();
        mVehicleTrackingUtility.clear();
        if (mMap != null) {
            mMap.clear();
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        switch (state) {
            case SET_ADDRESS:
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    mMapCameraPanned = true;
                    addressController.setPickupFromGPS(false);
                    locationController.setCentreOnMe(false);
                    new EVENT_MAP_MOVE(true, true);
                } else {
                    mMapCameraPanned = true;
                    new EVENT_MAP_MOVE();
                }
                break;
            case CURRENT_LOCATION:
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    addressController.setPickupFromGPS(true);
                    locationController.setCentreOnMe(false);
                    new EVENT_MAP_MOVE(true, true);
                }
                break;
            case CONFIRMED_JOURNEY:
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    new EVENT_MAP_MOVE(true, true);
                }
                break;
            case TRACK_BOOKING:
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    locationController.setCentreOnTaxi(false);
                    new EVENT_MAP_MOVE(true, true);
                }
                break;

        }
    }

    @Override
    public void onCameraMove() {
        mVehicleDetailsUtility.setZoom(mMap.getCameraPosition().zoom);
        mVehicleTrackingUtility.setZoom(mMap.getCameraPosition().zoom);
        locationController.setMapLatLng(mMap.getCameraPosition().target);
        sendScreenPosition();
    }

    private void sendScreenPosition() {
        // Screen points are only reported for a confirmed journey on a ready map. Any stop whose
        // address is at null island is sent as null.
        if (state == STATE.CONFIRMED_JOURNEY && mMap != null) {
            Point pickupScreenLocation = null,
                    via1ScreenLocation = null,
                    via2ScreenLocation = null,
                    destinationScreenLocation = null;

            // One projection is used for all four stops, so their points belong to the same camera
            // frame.
            Projection projection = mMap.getProjection();
            if (!Utility.isNullIsland(bookingController.getPickup())) {
                pickupScreenLocation = projection.toScreenLocation(bookingController.getPickupLatLng());
            }
            if (!Utility.isNullIsland(bookingController.getVia1())) {
                via1ScreenLocation = projection.toScreenLocation(bookingController.getVia1LatLng());
            }
            if (!Utility.isNullIsland(bookingController.getVia2())) {
                via2ScreenLocation = projection.toScreenLocation(bookingController.getVia2LatLng());
            }

            if (!Utility.isNullIsland(bookingController.getDestination())) {
                destinationScreenLocation = projection.toScreenLocation(bookingController.getDestinationLatLng());
            }


            new EVENT_SCREEN_POSITION(pickupScreenLocation, via1ScreenLocation, via2ScreenLocation, destinationScreenLocation);
        }
    }

    @Subscribe
    public void handleGetScreenPosition(EVENT_GET_SCREEN_POSITION event) {
        sendScreenPosition();
    }

    @Override
    public void onCameraIdle() {
        mLastLatLng = getCentreLatLng();
        mLastZoom = getZoomLevel();
        new EVENT_MAP_MOVE(mMap.getProjection().getVisibleRegion().farLeft, mMap.getProjection().getVisibleRegion().nearRight, mLastLatLng);
        if (mMapCameraPanned) {
            new EVENT_REQUEST_ADDRESS(mLastLatLng, false);
            mMapCameraPanned = false;

        }
    }

    @Subscribe
    public void onLocationChanged(EVENT_MOVE_MAP_POSITION event) {
        if (!Utility.isNullIsland(event.getLatLng()) && (state == STATE.CURRENT_LOCATION || state == STATE.SET_ADDRESS || state == STATE.TRACK_BOOKING)) {
            mSouthWestBounds = null;
            mNorthEastBounds = null;
            paddingBounds = 0;
            mLastLatLng = event.getLatLng();
            animateMove = event.isAnimate();
            mLastZoom = STANDARD_ZOOM_LEVEL;
            // The region is read before refreshState moves the camera, so the corners describe the
            // previous view while the centre is already the new point.
            if (mMap != null)
                new EVENT_MAP_MOVE(mMap.getProjection().getVisibleRegion().farLeft, mMap.getProjection().getVisibleRegion().nearRight, mLastLatLng);
            refreshState();
        }
    }

    private void refreshMap() {
        // Bounds take priority over the single point. Animation happens only when animateMove is
        // true, the zoom is not at the map's maximum, and the camera target is not at null island.
        // Otherwise the camera jumps, and animateMove becomes true for the next call.
        if (mMap != null) {
            if (mSouthWestBounds != null && mNorthEastBounds != null) {
                LatLng cameraLatLng = mMap.getCameraPosition().target;
                if (animateMove && mMap.getCameraPosition().zoom != mMap.getMaxZoomLevel() && !Utility.isNullIsland(cameraLatLng)) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(mSouthWestBounds).include(mNorthEastBounds).build(), paddingBounds));
                } else {
                    animateMove = true;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(mSouthWestBounds).include(mNorthEastBounds).build(), paddingBounds));
                }

            } else if (!Utility.isNullIsland(mLastLatLng)) {
                LatLng cameraLatLng = mMap.getCameraPosition().target;
                if (animateMove && mMap.getCameraPosition().zoom != mMap.getMaxZoomLevel() && !Utility.isNullIsland(cameraLatLng))
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, mLastZoom), GOOGLE_MAPS_ANIMATION_DURATION_MS, null);
                else {
                    animateMove = true;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, mLastZoom));
                }
            }
        }

    }

    @Subscribe
    public void handlePermissionActionRequest(EVENT_PERMISSION_ACTION_REQUEST event) {
        refreshState();
    }

    @Subscribe
    public void handleChangeShownCarTypeMainMapResponse(EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP event) {
        // Empties the shown vehicles; a new list arrives through handleGetVehicleMarkersResponse.
        if (mMap != null) {
            mVehicleDetailsUtility.clear();//Clear the currently shown vehicles
        }
    }

    private void updateMapPadding() {
        // Does nothing until both the map and a padding event exist; onMapReady calls it again to
        // apply any padding that came first.
        if (mMap != null && mMapFramePadding != null)
            try {
                mMap.setPadding(mMapFramePadding.getLeft(), mMapFramePadding.getTop(), mMapFramePadding.getRight(), mMapFramePadding.getBottom());
            } catch (Exception ignored) {
            }
    }

    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING event) {
        // Identical padding is skipped. New padding is applied and the camera recomputed, because
        // bounds fitting and centring depend on the padded area.
        if (mMapFramePadding == null || !mMapFramePadding.isSame(event)) {
            mMapFramePadding = event;
            updateMapPadding();
            refreshState();//Needed to change camera bounds pan
        }
    }

    @Subscribe
    public void handleShowMap(EVENT_SHOW_MAP event) {
        if (rootView != null) {
            if (showMapAnimator != null) {
                showMapAnimator.cancel();
                showMapAnimator = null;
            }
            if (event.isAnimate()) {
                showMapAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA, event.isShow() ? 1f : 0f);
                showMapAnimator.setDuration(350);
                showMapAnimator.setStartDelay(event.isShow() ? 350 : 0);
                showMapAnimator.start();
            } else {
                rootView.setAlpha(event.isShow() ? 1f : 0f);
            }

        }
    }

    @Subscribe
    public void updateVisibleBounds(EVENT_MAP_BOUNDS_UPDATED event) {
        // Other modes ignore bounds. After the camera refit, stop screen points are recomputed for
        // the new view.
        if (state == STATE.CONFIRMED_JOURNEY || state == STATE.TRACK_BOOKING) {
            mNorthEastBounds = event.getNorthEastBounds();
            mSouthWestBounds = event.getSouthWestBounds();
            paddingBounds = event.getPadding();
            refreshState();
            handleGetScreenPosition(null);
        }
    }

    @Subscribe
    public void handleGetVehicleMarkersResponse(EVENT_GET_VEHICLE_MARKERS_RESPONSE event) {
        List<VehicleDetailsUtility.Vehicle> displayList = new ArrayList<>();
        //Show only vehicles in radius
        List<VehicleMarker> vehicleMarkerList = event.getVehicleMarkerList().getInRangeVehicleMarkers();
        for (VehicleMarker marker : vehicleMarkerList) {
            VehicleDetailsUtility.Vehicle vehicle = new VehicleDetailsUtility.Vehicle(marker.getVehicleLatLng(), marker.getVehicleHeading(), marker.getVehicleCallSign(), marker.getVehicleVendorId());
            displayList.add(vehicle);
        }
        // The list is passed with the vehicle specification id from the same response.
        mVehicleDetailsUtility.setVehicleMarkerList(event.getVehicleMarkerList().getVehicleSpecificationId(), displayList, mMap);
    }

    @Subscribe
    public void handleMapConfig(EVENT_MAP_CONFIG event) {
        // The mode changes only here; refreshState then applies it.
        state = event.getState();
        refreshState();
    }

    private void refreshState() {

        if (mMap != null) {
            switch (state) {
                case SET_JOURNEY:
                    mVehicleDetailsUtility.setShowVehicles(false, mMap);
                    mVehicleTrackingUtility.setShowVehicle(false, mMap);
                    setMyLocationEnabled(false);
                    // Every gesture is switched off before scroll and zoom are re-enabled. This
                    // order leaves rotate and tilt off, and reversing it would also disable scroll
                    // and zoom.
                    mMap.getUiSettings().setAllGesturesEnabled(false);
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                    mMap.getUiSettings().setZoomGesturesEnabled(true);
                    break;
                case CURRENT_LOCATION:
                    mVehicleDetailsUtility.setShowVehicles(true, mMap);
                    mVehicleTrackingUtility.setShowVehicle(false, mMap);
                    setMyLocationEnabled(true);
                    mMap.getUiSettings().setAllGesturesEnabled(false);
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                    mMap.getUiSettings().setZoomGesturesEnabled(true);
                    break;
                case SET_ADDRESS:
                    mVehicleDetailsUtility.setShowVehicles(false, mMap);
                    mVehicleTrackingUtility.setShowVehicle(false, mMap);
                    setMyLocationEnabled(true);
                    mMap.getUiSettings().setAllGesturesEnabled(false);
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                    mMap.getUiSettings().setZoomGesturesEnabled(true);
                    break;
                case CONFIRMED_JOURNEY:
                    mVehicleDetailsUtility.setShowVehicles(true, mMap);
                    mVehicleTrackingUtility.setShowVehicle(false, mMap);
                    setMyLocationEnabled(false);
                    mMap.getUiSettings().setAllGesturesEnabled(false);
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                    mMap.getUiSettings().setZoomGesturesEnabled(true);
                    break;
                case TRACK_BOOKING:
                    mVehicleDetailsUtility.setShowVehicles(false, mMap);
                    mVehicleTrackingUtility.setShowVehicle(true, mMap);
                    setMyLocationEnabled(true);
                    mMap.getUiSettings().setAllGesturesEnabled(false);
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                    mMap.getUiSettings().setZoomGesturesEnabled(true);
                    break;

            }
        }
        refreshMap();

    }

    /**
     * With location permission it toggles the layer; without it, it asks the permissions
     * controller to check instead. Callers must hold a non-null mMap.
     */
    private void setMyLocationEnabled(boolean enabled) {
        if (permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient))
            mMap.setMyLocationEnabled(enabled);
        else
            permissionsController.checkModulePermission(PermissionsController.Modules.LocationClient, false);
    }


    @Subscribe
    public void onNewLocation(EVENT_NEW_LOCATION event) {
        // Follows the user only while centre-on-me is set and no booking is being tracked,
        // constructing the event type onLocationChanged subscribes to.
        if (locationController.isCentreOnMe() && state != STATE.TRACK_BOOKING) {
            new EVENT_MOVE_MAP_POSITION(event.getLatLng());
        }
    }

    @Subscribe
    public void handleTaxiLocation(EVENT_TAXI_LOCATION event) {
        // Filtering of the taxi update happens in updateCarLocation.
        updateCarLocation(event.getTaxi());
    }

    @Subscribe
    public void handleTrackingMarkers(EVENT_TRACKING_MARKERS event) {
        // Passes the stops, ETA and ETA stage to the tracking utility along with the map and
        // context.
        mVehicleTrackingUtility.setPoints(event.getPickup(), event.getVia1(), event.getVia2(), event.getDropOff(),
                event.getETA(), event.getETAStage(), mMap, getContext());
    }

    @Subscribe
    public void handleClearTaxiLocation(EVENT_CLEAR_TAXI_LOCATION event) {
        mVehicleTrackingUtility.clear();
    }

    @Subscribe
    public void handleRoute(EVENT_SHOW_ROUTE event) {
        // The old polyline is removed first so only one route is ever drawn.
        if (route != null) {
            route.remove();
            route = null;
        }
        if (event.getRoute() != null) {
            // Round caps and joints, geodesic, 3 dp wide, in the pickup colour.
            routeOptions = new PolylineOptions().addAll(event.getRoute())
                    .startCap(new RoundCap()).endCap(new RoundCap()).geodesic(true)
                    .jointType(JointType.ROUND).color(ContextCompat.getColor(getContext(), R.color.pickup_colour))
                    .width(Utility.getDPToPixels(3));
            if (mMap != null) {
                route = mMap.addPolyline(routeOptions);
            }
        } else {
            // Clearing the options stops onMapReady from redrawing a route that was withdrawn.
            routeOptions = null;
        }
    }

    private void updateCarLocation(VehicleTrackingUtility.TaxiWrapper taxiWrapper) {
        // Read before setTaxi replaces it, so it serves as both the previous point and the origin
        // of any derived bearing.
        LatLng taxiLatLng = mVehicleTrackingUtility.getLocation();


        // Update goes ahead only when non-null, off null island, at least
        // MIN_DISTANCE_FOR_VEHICLE_MOVE from the tracked point, and in TRACK_BOOKING.
        if (taxiWrapper != null && !Utility.isNullIsland(taxiWrapper.point) &&
                !Utility.isSame(mVehicleTrackingUtility
                        .getLocation(), taxiWrapper.point, MIN_DISTANCE_FOR_VEHICLE_MOVE) && state == STATE.TRACK_BOOKING) {
            // A heading of -1 with a known previous position is replaced by the bearing from the
            // old point to the new one. With no previous position, -1 is passed through unchanged.
            VehicleTrackingUtility.Vehicle vehicle = new VehicleTrackingUtility.Vehicle(
                    taxiWrapper.point,
                    taxiLatLng,
                    taxiWrapper.heading == -1 && taxiLatLng != null ? Utility.toLocation(taxiLatLng).bearingTo(Utility.toLocation(taxiWrapper.point)) : taxiWrapper.heading,
                    taxiWrapper.callSign);

            // The wrapper's duration is passed on with the new vehicle.
            mVehicleTrackingUtility.setTaxi(vehicle, taxiWrapper.duration, mMap);
        }
    }

    /**
     * Five map modes, changed only by handleMapConfig. They decide vehicle layers, my-location,
     * camera reactions and which events are accepted.
     */
    public enum STATE {
        CURRENT_LOCATION,
        SET_ADDRESS,
        CONFIRMED_JOURNEY,
        SET_JOURNEY,
        TRACK_BOOKING,
    }


}

/*
 * Keeps a list of nearby vehicle markers for each vehicle specification id at the booked pickup
 * point and works out an ETA for it, and separately fetches markers for the visible map area. Each
 * request first goes through a cache check (CheckRouteCache or CheckVehicleMarkersCache). The
 * result comes back as a bus event to a @Subscribe handler, which starts a download on a miss, or
 * stores and announces the list on success. One lazily built instance registers itself on the bus,
 * and a main-looper handler re-runs the refresh check on a timer. The selected spec id, pickup
 * location, per-id last fetch time and place, and map-marker centre and radius are shared by all
 * of these methods; clear() resets most of them.
 */
package com.ralvirex.premiumapp3.services;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ETA_LOADING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feed.CheckRouteCache;
import com.ralvirex.premiumapp3.feed.CheckVehicleMarkersCache;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feed.GetVehicleMarkers;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.services.data.Route;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.services.data.VehicleMarkerList;
import com.ralvirex.premiumapp3.services.data.VehicleSpecificationList;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class VehicleController {
    /**
     * Search radius for pickup ETA fetches, and the value markersRadius is reset to when the
     * pickup moves.
     */
    private static final int DEFAULT_AGENT_RADIUS = 10000;
    //Fields
    private static final int REQUEST_VEHICLE_MARKERS_UPDATE = 34;
    /**
     * Refresh interval in milliseconds, since it is passed straight to sendEmptyMessageDelayed:
     * 60000 ms is one minute.
     */
    private static final int VEHICLE_UPDATE_REQUEST_DELAY = 60000;
    /**
     * Set on the first vehicleController() call; the static handler reaches the controller through
     * this field.
     */
    private static VehicleController vehicleController;
    /**
     * Bound to the main looper, so timed refreshes run on the UI thread.
     */
    private final VehicleControllerHandler mHandler = new VehicleControllerHandler(
            Looper.getMainLooper());
    private final VehicleSpecificationList vehicleSpecificationMarkers = new VehicleSpecificationList();
    /**
     * Time of the last ETA marker request per spec id; together with locationMap it decides
     * whether the cached list is still fresh.
     */
    private final SparseArray<Calendar> timeMap = new SparseArray<>();
    private final SparseArray<LatLng> locationMap = new SparseArray<>();
    /**
     * Zero means no specification is chosen, and updateVehicleMarkerLocationIfRequired does
     * nothing until setVehicleSpecification stores a positive id.
     */
    private int vehicleSpecificationId = 0;
    private BookingController bookingController;
    private PlaceBookingController placeBookingController;
    private ProfileController profileController;
    private SettingsController settingsController;
    private CoverageController coverageController;
    private LatLng pickupLocation;
    /**
     * Local or non-local status of the pickup at the last ETA fetch; a change forces a refetch.
     */
    private boolean isCurrentNotLocal;
    /**
     * Handles to in-flight tasks, kept so a newer request can cancel the older one of the same
     * kind.
     */
    private AsyncTask mGetVehicleMarkersEtaTask;
    private AsyncTask mGetVehicleMarkersTask;
    private AsyncTask mCheckVehicleMarkersCacheEtaTask;
    private AsyncTask mCheckVehicleMarkersCacheTask;
    private AsyncTask mCheckCacheEtaTask;
    private AsyncTask mGetGoogleEtaTask;
    /**
     * Centre and radius of the last map-area marker request, compared against new map positions to
     * avoid needless refetches.
     */
    private LatLng markersLocation;
    private int markersRadius;

    private VehicleController() {
    }

    public static VehicleController vehicleController() {
        if (vehicleController == null) {
            vehicleController = new VehicleController();
            vehicleController.bookingController = BookingController
                    .bookingController();
            vehicleController.placeBookingController = PlaceBookingController
                    .placeBookingController();
            vehicleController.profileController = ProfileController
                    .profileController();
            vehicleController.settingsController = SettingsController
                    .settingsController();
            vehicleController.coverageController = CoverageController
                    .coverageController();
            Bus.registerSubscriber(vehicleController);
        }
        return vehicleController;
    }

    /*
     * GET GOOGLE ETA
     */
    public void sendGetGoogleEta(LatLng origin, LatLng destination) {
        // The old ETA is cleared before the null check, so a call with a missing end leaves no ETA
        // at all.
        bookingController.clearGoogleEta();
        if (origin != null && destination != null) {
            // Cancelling both the download and the cache check keeps only the newest
            // origin/destination pair in flight.
            if (mGetGoogleEtaTask != null) {
                mGetGoogleEtaTask.cancel(true);
            }
            if (mCheckCacheEtaTask != null) {
                mCheckCacheEtaTask.cancel(true);
            }

            // The outcome comes back through handelCheckRouteCache.
            mCheckCacheEtaTask = CheckRouteCache.checkCache(origin, null, null,
                    destination, GetGoogleRoute.RouteType.ETA);
        }
    }

    @Subscribe
    public void handelCheckRouteCache(CheckRouteCache checkRouteCache) {
        // Route checks of other types are left to other subscribers.
        if (checkRouteCache.routeType == GetGoogleRoute.RouteType.ETA) {
            if (checkRouteCache.isSuccess()) {
                // On a cache hit the cached route goes out as a route-response event; on a miss
                // the route is downloaded.
                new EVENT_GET_GOOGLE_ROUTE_RESPONSE(checkRouteCache.result);
            } else {
                sendInternalGetGoogleEta(checkRouteCache.origin,
                        checkRouteCache.destination);
            }
        }
    }

    public void sendInternalGetGoogleEta(LatLng origin, LatLng destination) {
        // The download result arrives at handelGetGoogleRoute.
        mGetGoogleEtaTask = GetGoogleRoute.performDownload(origin, null, null,
                destination, GetGoogleRoute.RouteType.ETA, settingsController.getAndroidDirectionsAPIKey());
    }

    @Subscribe
    public void handelGetGoogleRoute(GetGoogleRoute getGoogleRoute) {
        if (getGoogleRoute.getRouteType() == GetGoogleRoute.RouteType.ETA) {
            switch (getGoogleRoute.getState()) {
                case SUCCESS:
                    // The downloaded route is cached so that a repeat request for the same ends
                    // can be answered by CheckRouteCache.
                    Route route = new Route(getGoogleRoute);
                    CheckRouteCache.addToCache(route);
                    new EVENT_GET_GOOGLE_ROUTE_RESPONSE(route);
                    break;
                case FAILED:
                case TIMEOUT:
                    // With no route ETA, the selected list falls back to NO_VEHICLES in a national
                    // zone, or to GHOST_ETA elsewhere, and is announced again.
                    VehicleMarkerList vehicleMarkerList = getVehicleMarkerList();
                    if (vehicleMarkerList != null) {
                        vehicleMarkerList
                                .setState(vehicleMarkerList.isNationalZone() ? VehicleMarkerList.State.NO_VEHICLES
                                        : VehicleMarkerList.State.GHOST_ETA);
                        new EVENT_VEHICLE_MARKERS_AVAILABLE(vehicleMarkerList);
                    }
                    break;
            }
        }
    }

    /*
     * GET VEHICLE MARKERS
     */
    public void sendGetVehicleMarkers(LatLng pickupLatLng,
                                      int vehicleSpecification, boolean includeETA, int radius,
                                      int numberOfVehicles) {
        // A null pickup makes the call do nothing.
        if (pickupLatLng != null) {
            // ETA requests and map-area requests use separate task handles, so a map refresh never
            // cancels a pickup ETA request or the reverse.
            if (includeETA) {
                // The ETA path also cancels route lookups, because new markers will start a new
                // nearest-vehicle ETA.
                if (mGetVehicleMarkersEtaTask != null) {
                    mGetVehicleMarkersEtaTask.cancel(true);
                }
                if (mGetGoogleEtaTask != null) {
                    mGetGoogleEtaTask.cancel(true);
                }
                if (mCheckCacheEtaTask != null) {
                    mCheckCacheEtaTask.cancel(true);
                }
                if (mCheckVehicleMarkersCacheEtaTask != null) {
                    mCheckVehicleMarkersCacheEtaTask.cancel(true);
                }

                mCheckVehicleMarkersCacheEtaTask = CheckVehicleMarkersCache
                        .checkCache(pickupLatLng, vehicleSpecification, true,
                                radius, numberOfVehicles);
            } else {
                if (mGetVehicleMarkersTask != null) {
                    mGetVehicleMarkersTask.cancel(true);
                }

                if (mCheckVehicleMarkersCacheTask != null) {
                    mCheckVehicleMarkersCacheTask.cancel(true);
                }

                mCheckVehicleMarkersCacheTask = CheckVehicleMarkersCache
                        .checkCache(pickupLatLng, vehicleSpecification, false,
                                radius, numberOfVehicles);
            }
        }
    }

    @Subscribe
    public void handelCheckVehicleMarkersCache(
            CheckVehicleMarkersCache checkVehicleMarkersCache) {
        // On a hit, ETA lists are stored and go on to the ETA decision, while map lists are only
        // announced.
        if (checkVehicleMarkersCache.isSuccess()) {
            if (checkVehicleMarkersCache.includeEta) {
                addVehicleMarkerList(checkVehicleMarkersCache.result);
                handleVehicleMarkers();
            } else {
                new EVENT_GET_VEHICLE_MARKERS_RESPONSE(
                        checkVehicleMarkersCache.result);
            }
        } else {
            // On a miss, the same parameters are passed on to a network download.
            sendInternalGetVehicleMarkers(
                    checkVehicleMarkersCache.pickupLatLng,
                    checkVehicleMarkersCache.vehicleSpecification,
                    checkVehicleMarkersCache.includeEta,
                    checkVehicleMarkersCache.radius,
                    checkVehicleMarkersCache.numberOfVehicles);
        }
    }

    private void sendInternalGetVehicleMarkers(LatLng pickupLatLng,
                                               int vehicleSpecification, boolean includeEta, int radius,
                                               int numberOfVehicles) {
        if (includeEta) {
            mGetVehicleMarkersEtaTask = GetVehicleMarkers.performDownload(
                    pickupLatLng, vehicleSpecification, true, radius,
                    numberOfVehicles);
        } else {
            mGetVehicleMarkersTask = GetVehicleMarkers.performDownload(
                    pickupLatLng, vehicleSpecification, false, radius,
                    numberOfVehicles);
        }
    }

    @Subscribe
    public void handelGetVehicleMarkers(
            GetVehicleMarkers getVehicleMarkers) {

        switch (getVehicleMarkers.getState()) {
            case SUCCESS:
                // The list starts in LOADING state; its national flag is true when the requested
                // point lies outside the local zone.
                VehicleMarkerList vehicleMarkerList = new VehicleMarkerList(
                        getVehicleMarkers.getLatLng(),
                        getVehicleMarkers.getVehicle(),
                        getVehicleMarkers.getVehicleSpecification(),
                        getVehicleMarkers.getNumberOfVehicles(),
                        !coverageController.isInLocalZone(getVehicleMarkers
                                .getLatLng()), getVehicleMarkers.isIncludeETA(),
                        getVehicleMarkers.getRadius(),
                        VehicleMarkerList.State.LOADING);

                // Both kinds of list are cached before they are routed.
                CheckVehicleMarkersCache.addToCache(vehicleMarkerList);
                if (getVehicleMarkers.isIncludeETA()) {
                    addVehicleMarkerList(vehicleMarkerList);
                    handleVehicleMarkers();
                } else {
                    new EVENT_GET_VEHICLE_MARKERS_RESPONSE(vehicleMarkerList);
                }

                break;
            case FAILED:
            case TIMEOUT:
                // A failed request of either kind marks the list for the currently selected spec
                // id, not the one requested, as NO_VEHICLES.
                vehicleMarkerList = getVehicleMarkerList();
                if (vehicleMarkerList != null) {
                    vehicleMarkerList
                            .setState(VehicleMarkerList.State.NO_VEHICLES);
                    new EVENT_VEHICLE_MARKERS_AVAILABLE(vehicleMarkerList);
                }
                break;
        }
    }

    /*
     * MAIN
     */

    public void setCurrentLocation(LatLng latLng){
        // Both setters write the same field and then run the refresh check.
        pickupLocation = latLng;
        updateVehicleMarkerLocationIfRequired();
    }
    public void setPickupLocation(LatLng latLng) {
        pickupLocation = latLng;
        updateVehicleMarkerLocationIfRequired();
    }

    private boolean isNotLocalBooking() {
        // A null pickup counts as local.
        return pickupLocation != null && !coverageController.isInLocalZone(pickupLocation);
    }

    private VehicleMarkerList getVehicleMarkerList() {
        // Returns null when nothing is stored yet for the selected id.
        return vehicleSpecificationMarkers.get(vehicleSpecificationId);
    }

    /**
     * Before the new list replaces the one under its spec id, every other stored list copies
     * position and heading from vehicles with the same call sign and vendor id. For example, if
     * vehicle X sits in the lists for spec 1 and spec 2 and a new spec 2 list moves it, the spec 1
     * copy of X moves too.
     */
    private void addVehicleMarkerList(VehicleMarkerList list) {
        //Update any existing vehicles with their current locations
        SparseArray<VehicleMarkerList> existingMap = vehicleSpecificationMarkers.getAll();
        for (int i = 0; i < existingMap.size(); i++) {
            int key = existingMap.keyAt(i);
            VehicleMarkerList existingList = existingMap.get(key);

            // Lists with the same spec id are skipped, since they are about to be replaced.
            if (existingList != null &&
                    existingList.getVehicleMarkers() != null &&
                    list.getVehicleMarkers() != null &&
                    existingList.getVehicleSpecificationId() != list.getVehicleSpecificationId()) {
                for (VehicleMarker existingVehicleMarker : existingList.getVehicleMarkers()) {
                    for (VehicleMarker newVehicleMarker : list.getVehicleMarkers()) {
                        if (Objects.equals(existingVehicleMarker.getVehicleCallSign(), newVehicleMarker.getVehicleCallSign())
                                && Objects.equals(existingVehicleMarker.getVehicleVendorId(), newVehicleMarker.getVehicleVendorId())) {
                            existingVehicleMarker.setVehicleLatLng(newVehicleMarker.getVehicleLatLng());
                            existingVehicleMarker.setVehicleHeading(newVehicleMarker.getVehicleHeading());
                        }
                    }
                }
            }
        }

        vehicleSpecificationMarkers.put(list.getVehicleSpecificationId(), list);
    }

    public void getMarkers() {
        updateVehicleMarkerLocationIfRequired();
    }

    /**
     * Removing the pending message stops the timed loop until the next refresh call schedules it
     * again.
     */
    public void clear() {
        vehicleSpecificationId = 0;
        isCurrentNotLocal = false;
        pickupLocation = null;
        vehicleSpecificationMarkers.clear();
        timeMap.clear();
        locationMap.clear();
        mHandler.removeMessages(REQUEST_VEHICLE_MARKERS_UPDATE);
    }

    public void updateVehicleMarkerLocationIfRequired() {
        // If any condition fails, nothing runs and no timer is set, so the periodic refresh stops
        // until it is called again.
        if (settingsController.isSystemReady() && profileController.isLoggedIn() && vehicleSpecificationId > 0 && bookingController.hasBooking() && !placeBookingController.isPlacingBooking()) {
            long delay = VEHICLE_UPDATE_REQUEST_DELAY;
            VehicleMarkerList vehicleMarkerList = getVehicleMarkerList();

            // A STALE placeholder with no vehicles makes the refetch below fire for a spec id seen
            // for the first time.
            if (vehicleMarkerList == null) {
                vehicleMarkerList = new VehicleMarkerList(pickupLocation, null,
                        vehicleSpecificationId, 0, !coverageController.isInLocalZone(pickupLocation), true, DEFAULT_AGENT_RADIUS, VehicleMarkerList.State.STALE);
                addVehicleMarkerList(vehicleMarkerList);
            }

            Calendar currentTime = Calendar.getInstance();

            LatLng latLng = locationMap.get(vehicleSpecificationId);
            Calendar time = timeMap.get(vehicleSpecificationId);
            boolean isNotLocalBooking = isNotLocalBooking();

            //pickup marker has moved more than 100 metres since last check
            if (markersLocation == null || !Utility.isSame(pickupLocation, markersLocation, 100)) {
                // The map markers are also re-centred on the pickup with the default radius.
                markersRadius = DEFAULT_AGENT_RADIUS;
                markersLocation = pickupLocation;
                getVehiclesForMap();
            }

            // A refetch happens when the list is STALE, this id was never fetched, more than delay
            // ms have passed, the pickup differs from the last fetch point, or the local/non-local
            // status has changed.
            if (vehicleMarkerList.getState() == VehicleMarkerList.State.STALE || time == null || currentTime.getTimeInMillis() - time.getTimeInMillis() > delay || !Utility.isSame(pickupLocation, latLng) || isCurrentNotLocal != isNotLocalBooking) {
                isCurrentNotLocal = isNotLocalBooking;
                new EVENT_SHOW_ETA_LOADING();
                vehicleMarkerList.setState(VehicleMarkerList.State.LOADING);

                // Time and place are recorded at request time, so freshness counts from the
                // request and not from the reply.
                locationMap.put(vehicleSpecificationId, pickupLocation);
                timeMap.put(vehicleSpecificationId, currentTime);

                sendGetVehicleMarkers(pickupLocation, vehicleSpecificationId,
                        true, DEFAULT_AGENT_RADIUS,
                        settingsController.getNumberOfVehiclesOnMap());
            } else {
                // When the list is fresh it is announced again, and the next timer is shortened so
                // it fires one interval after the last fetch; a fetch 45000 ms ago gives a delay
                // of 60000 - 45000 = 15000 ms.
                new EVENT_VEHICLE_MARKERS_AVAILABLE(vehicleMarkerList);
                delay -= (currentTime.getTimeInMillis() - time
                        .getTimeInMillis());
            }

            // Removing the pending message first keeps exactly one refresh queued.
            mHandler.removeMessages(REQUEST_VEHICLE_MARKERS_UPDATE);
            mHandler.sendEmptyMessageDelayed(REQUEST_VEHICLE_MARKERS_UPDATE, delay);
        }
    }

    @Subscribe
    public void handleMapMove(EVENT_MAP_MOVE mapMove) {
        // Map-driven fetches happen only after the camera stops and while there is no booking.
        if (!mapMove.isMoving() && !bookingController.hasBooking()) {
            LatLng topLeft = mapMove.getFarLeft();
            LatLng bottomRight = mapMove.getNearRight();

            // The distance in metres between the far-left and near-right corners serves as the
            // search radius.
            float[] results = new float[1];
            Location.distanceBetween(topLeft.latitude, topLeft.longitude,
                    bottomRight.latitude, bottomRight.longitude, results);

            // A refetch happens when there is no previous centre, the centre has moved, or the
            // span differs from the last radius by more than 1000 m; with a last radius of 5000, a
            // span of 5800 keeps it and 6200 triggers a fetch.
            if (markersLocation == null
                    || !Utility.isSame(
                    mapMove.getCentre(), markersLocation, 100)
                    || Math.abs(results[0] - markersRadius) > 1000) {
                markersRadius = (int) results[0];
                markersLocation = mapMove.getCentre();
                getVehiclesForMap();
            }
        }
    }

    private void getVehiclesForMap() {
        // Nothing is sent until a map or pickup centre is known.
        if (markersLocation != null) {
            sendGetVehicleMarkers(markersLocation, vehicleSpecificationId,
                    false, markersRadius, settingsController
                            .getNumberOfVehiclesOnMap());
        }
    }

    private void handleVehicleMarkers() {
        VehicleMarkerList vehicleMarkerList = getVehicleMarkerList();
        if (vehicleMarkerList == null) {
            return;
        }
        // A route-based ETA is used when the setting is GOOGLE or the pickup lies outside the
        // local zone.
        if (settingsController.getAndroidEtaSource() == TranslatedSettings.EtaSource.GOOGLE || isNotLocalBooking()) {
            LatLng latLng = updateNearestVehicle(vehicleMarkerList
                    .getVehicleMarkers());
            // A route is requested only while the list is STALE or LOADING, and the method returns
            // early because handleGoogleRouteResponse sets the final state and announces it; a
            // list already past loading is simply announced again.
            if (latLng != null && !Utility.isNullIsland(pickupLocation)) {
                if (vehicleMarkerList.getState() == VehicleMarkerList.State.STALE || vehicleMarkerList
                        .getState() == VehicleMarkerList.State.LOADING) {
                    sendGetGoogleEta(latLng, pickupLocation);
                    return;
                }
            } else {
                // With no vehicle, or with the pickup at Null Island, a non-local pickup shows
                // NO_VEHICLES and a local one shows GHOST_ETA.
                if (isNotLocalBooking()) {
                    vehicleMarkerList
                            .setState(VehicleMarkerList.State.NO_VEHICLES);
                } else {
                    vehicleMarkerList
                            .setState(VehicleMarkerList.State.GHOST_ETA);
                }
            }
        } else if (settingsController.getAndroidEtaSource() == TranslatedSettings.EtaSource.GHOST) {
            // Any other ETA source leaves the list's state unchanged.
            vehicleMarkerList.setState(VehicleMarkerList.State.GHOST_ETA);
        }

        new EVENT_VEHICLE_MARKERS_AVAILABLE(vehicleMarkerList);
    }

    /**
     * Linear scan that returns a copy of the nearest vehicle's position, using -1 as the "none
     * yet" distance; it returns null for a null or empty list or a Null Island pickup.
     */
    private LatLng updateNearestVehicle(List<VehicleMarker> markers) {
        LatLng latLng = null;

        if (markers != null && !Utility.isNullIsland(pickupLocation)) {
            float distance = -1;
            float[] results = new float[1];
            for (VehicleMarker vehicleMarker : markers) {
                Location.distanceBetween(pickupLocation.latitude,
                        pickupLocation.longitude, vehicleMarker.getVehicleLatLng().latitude,
                        vehicleMarker.getVehicleLatLng().longitude, results);

                if (distance < 0 || results[0] < distance) {
                    distance = results[0];
                    latLng = new LatLng(vehicleMarker.getVehicleLatLng().latitude,
                            vehicleMarker.getVehicleLatLng().longitude);
                }
            }
        }

        return latLng;
    }

    @Subscribe
    public void handleGoogleRouteResponse(EVENT_GET_GOOGLE_ROUTE_RESPONSE response) {
        if (response.getRouteType() == GetGoogleRoute.RouteType.ETA) {
            VehicleMarkerList vehicleMarkerList = getVehicleMarkerList();
            if (vehicleMarkerList == null) {
                return;
            }
            long eta = response.getDuration();

            // The threshold is the non-local one when the pickup is outside the local zone; an ETA
            // above it means the route ETA is not shown.
            boolean isGoogle = (isNotLocalBooking() ?
                    settingsController.getIgoMaxDirectETABeforeAverage() :
                    settingsController.getMaxDirectETABeforeAverage()) < eta;

            // The route ETA is stored whichever state is chosen.
            vehicleMarkerList.setRouteEta(eta);

            // With a threshold of 900 and an ETA of 1200, a local-zone list becomes GHOST_ETA; an
            // ETA of 600 gives GOOGLE_ETA.
            vehicleMarkerList
                    .setState(isGoogle ? vehicleMarkerList.isNationalZone() ? VehicleMarkerList.State.NO_VEHICLES
                            : VehicleMarkerList.State.GHOST_ETA
                            : VehicleMarkerList.State.GOOGLE_ETA);

            new EVENT_VEHICLE_MARKERS_AVAILABLE(vehicleMarkerList);
        }
    }

    public void setVehicleSpecification(int id) {
        // The id is ignored until specifications are loaded, and whenever it is not positive.
        if (settingsController.getVehicleSpecifications() != null) {
            if (id > 0) {
                vehicleSpecificationId = id;
                // The pickup ETA refresh runs first; then the map markers are refetched for the
                // new id and the car-type change is announced.
                updateVehicleMarkerLocationIfRequired();
                getVehiclesForMap();
                new EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP();
            }
        }
    }

    /**
     * Static, so it holds no reference to the controller and reaches it through the static field.
     */
    private static class VehicleControllerHandler extends Handler {
        VehicleControllerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_VEHICLE_MARKERS_UPDATE:
                    vehicleController.updateVehicleMarkerLocationIfRequired();
                    break;
            }
        }
    }
}

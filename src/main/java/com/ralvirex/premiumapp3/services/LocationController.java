/*
 * Tracks the device location from the fused location provider and passes each new fix to address
 * lookup, stored preferences and the event bus. startLocationUpdates works only when the service
 * runs, the user is logged in, an activity is set and location permission is held. It seeds from
 * the last known fix and registers this callback for updates. Each fix goes through
 * locationUpdate, which filters repeats, publishes new fixes and adds them to a time-keyed cache
 * of recent passenger positions. checkWithPassengerLocation tests a taxi position against that
 * cache, and a permission-grant bus event restarts updates.
 */
package com.ralvirex.premiumapp3.services;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.util.SparseArray;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.EmptyAddress;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class LocationController extends LocationCallback {

	public static final AppAddress FAILED_ADDRESS = new AppAddress(new EmptyAddress(new LatLng(0, 0)));
	/**
	 * Passenger positions older than 5 minutes are pruned each time a new position is added.
	 */
	private static final long MAX_CACHE_AGE = TimeUnit.MINUTES.toMillis(5);
	/**
	 * Extra minute of history, counted back from the previous taxi check, that survives pruning
	 * during a taxi check.
	 */
	private static final long CACHE_TOLERANCE = TimeUnit.MINUTES.toMillis(1);
	/**
	 * Milliseconds the provider may hold and batch updates before delivering them.
	 */
	private static final int MAX_WAIT_TIME = 10000;
	/***
	 * Number of metres we assume a lat lon fix is in error, i.e. if it places a passenger walking on the road we will assume their location is the road. We need to be wary that two
	 * lanes of a motorway/intersection might be within this tolerance.
	 */
	private static final int PASSENGER_WITH_TAXI_TOLERANCE = 100;
	/**
	 * Metres the device must move before the provider delivers a new update.
	 */
	private static final int SMALLEST_DISPLACEMENT = 25;
	/***
	 * The fastest rate at which location updates are accepted
	 */
	private static final int GPS_UPDATE_PERIOD = 1000;
	/***
	 * The preferred interval between location updates (5 seconds)
	 */
	private static final int MINIMUM_GPS_UPDATE_PERIOD = 5000;

	private static LocationController locationController = null;
	private final Object passengerLocationLock = new Object();
	private final SparseArray<Calendar> timeMap = new SparseArray<>();
	private final SparseArray<LatLng> locationMap = new SparseArray<>();
	/**
	 * Recent passenger positions keyed by System.currentTimeMillis() at insertion, so insertion
	 * order is time order and forms the path given to PolyUtil. Two fixes added in the same
	 * millisecond share a key, and the later one replaces the earlier.
	 */
	private final LinkedHashMap<Long, LatLng> passengerLocationCache = new LinkedHashMap<>();
	/**
	 * Latest distinct fix; it is updated even when the fix is not published.
	 */
	private Location mCurrentLocation;
	/**
	 * Last fix that was actually published; it lags mCurrentLocation when publishing was skipped
	 * because the service was stopped or the system was not ready.
	 */
	private Location mPrevLocation;
	private LatLng mapLatLng;
	private boolean centreOnMe = true;
	private boolean centreOnTaxi = true;
	private boolean isPassengerWithTaxi = false;
	/**
	 * Time of the last taxi check. It starts at 0, so the first check's threshold is negative and
	 * nothing is pruned.
	 */
	private long previousCheck;
	/**
	 * Set asynchronously by CountryCodeTask; it stays null until a geocode returns a code.
	 */
	private String mCountryCode;
	private AddressController addressController;
	private PermissionsController permissionsController;
	private ProfileController profileController;
	private ServiceController serviceController;
	private SettingsController settingsController;
	private PreferencesController preferencesController;
	private MainActivity activity;
	private FusedLocationProviderClient fusedLocationProviderClient;

	private LocationController() {

	}

	/**
	 * Only the first call wires the dependencies, looks up a fused provider client for the
	 * application context and subscribes to the bus.
	 */
	public static LocationController locationController() {
		if (locationController == null) {
			locationController = new LocationController();

			locationController.settingsController = SettingsController.settingsController();
			locationController.profileController = ProfileController.profileController();
			locationController.serviceController = ServiceController.serviceController();
			locationController.preferencesController = PreferencesController.preferencesController();
			locationController.addressController = AddressController.addressController();
			locationController.permissionsController = PermissionsController.permissionsController();
			locationController.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ApplicationInstance.getContext());

			Bus.registerSubscriber(locationController);
		}

		return locationController;
	}

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	/***
	 * Stop requesting location updates
	 */
	public void stopLocationUpdates() {
		// Removal is keyed by this callback object, the same one that startLocationUpdates
		// registers.
		LocationServices.getFusedLocationProviderClient(ApplicationInstance.getContext()).removeLocationUpdates(this);
	}

	public void startLocationUpdates() {
		if (serviceController.isRunning() && profileController.isLoggedIn() && activity != null) {
			// Before API 23, permissions are granted at install time, so no runtime check is made.
			if (Build.VERSION.SDK_INT < 23 || permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient)) {
				try {
					// Create the location request to start receiving updates
					LocationRequest mLocationRequest = new LocationRequest();
					// Times are in milliseconds: a preferred interval of 5 s, a fastest of 1 s,
					// batches held for at most 10 s, and updates only after 25 m of movement.
					mLocationRequest.setInterval(MINIMUM_GPS_UPDATE_PERIOD);
					mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);
					mLocationRequest.setFastestInterval(GPS_UPDATE_PERIOD);
					mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT); //Only give updates when we have moved X metres, this should filter out updates and drift.
					mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

					// Seeds a location before the first periodic update arrives; both a failed
					// task and a null result fall back to getBestLatLng().
					fusedLocationProviderClient.getLastLocation().addOnCompleteListener(t -> {
						final Location result = t.isSuccessful() ? t.getResult() : null;
						if (result != null) {
							//Received a location, parse it
							locationUpdate(result);
						} else {
							//Fall back to the best location available
							addressController.setRecentLocation(getBestLatLng());
						}
					});

					//Start looking for location updates
					fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, this, Looper.myLooper());
				} catch (SecurityException se) {
					// A permission failure raised here goes to the same permission check as the
					// else branch, without opening the settings page.
					permissionsController.checkModulePermission(PermissionsController.Modules.LocationClient, false);
				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			} else {
				// Without permission, updates do not start here; a later grant restarts them
				// through handlePermissionActionRequest.
				permissionsController.checkModulePermission(PermissionsController.Modules.LocationClient, false);
			}
		}
	}

	public String getCountryCode() {
		return mCountryCode;
	}

	private void setCountryCode(String countryCode) {
		mCountryCode = countryCode;
	}

	public void calculateCountryCode(Location currentlocation) {
		// Geocodes off the calling thread; the result reaches the singleton through onPostExecute.
		new CountryCodeTask().execute(currentlocation);
	}

	public Location getCurrentLocation() {
		return mCurrentLocation;
	}

	public LatLng getCurrentLatLng() {
		LatLng targetLocation = null;

		// Null until the first fix arrives, and null again after clear().
		if (mCurrentLocation != null) {
			targetLocation = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
		}

		return targetLocation;
	}

	public LatLng getBestLatLng() {
		// Moves from the live fix to the stored last known fix to the configured default, each
		// time the current candidate fails Utility.isNullIsland; the default itself is returned
		// unchecked.
		LatLng bestLatLng = getCurrentLatLng();
		final LatLng previousKnownLocation = Utility.toLatLng(preferencesController.getLastKnownLocation());
		final LatLng defaultLocation = settingsController.getDefaultLocation();

		if (Utility.isNullIsland(bestLatLng)) {
			if (!Utility.isNullIsland(previousKnownLocation)) {
				bestLatLng = previousKnownLocation;
			} else {
				bestLatLng = defaultLocation;
			}
		}

		return bestLatLng;
	}

	public LatLng getMapLatLng() {
		return mapLatLng;
	}

	public void setMapLatLng(LatLng latLng) {
		mapLatLng = latLng;
	}

	public boolean isCentreOnMe() {
		return centreOnMe;
	}

	public void setCentreOnMe(boolean centreOnMe) {
		this.centreOnMe = centreOnMe;
	}

	public boolean isCentreOnTaxi() {
		return centreOnTaxi;
	}

	public void setCentreOnTaxi(boolean centreOnTaxi) {
		this.centreOnTaxi = centreOnTaxi;
	}

	public boolean isPassengerWithTaxi(BookingStatus bookingStatus) {
		// True only when the last taxi check matched and the given booking status is
		// PassengerOnBoard.
		return isPassengerWithTaxi && bookingStatus == BookingStatus.PassengerOnBoard;
	}

	public void checkWithPassengerLocation(LatLng taxiLocation) {
		if (!Utility.isNullIsland(taxiLocation)) {
			// Check whether the taxi is close enough to the recent passenger locations to warrant the passenger being in it.
			synchronized (passengerLocationLock) {
				// Prunes positions older than one minute before the previous call, so the path
				// covers the time since the last check plus a minute.
				removeOldPassengerLocations(previousCheck - CACHE_TOLERANCE);
				previousCheck = System.currentTimeMillis();

				// Check if taxi is near the passenger
				isPassengerWithTaxi = PolyUtil.isLocationOnPath(taxiLocation, new LinkedList<>(passengerLocationCache.values()), false, PASSENGER_WITH_TAXI_TOLERANCE);
			}
		} else {
			// A taxi position at 0,0 clears the flag without pruning the cache or moving
			// previousCheck.
			isPassengerWithTaxi = false;
		}
	}

	public void clear() {
		// Resets per-session state; centreOnTaxi, the activity and any active update registration
		// are left as they are.
		mCurrentLocation = null;
		mPrevLocation = null;
		mapLatLng = null;
		centreOnMe = true;
		timeMap.clear();
		locationMap.clear();
		isPassengerWithTaxi = false;
		previousCheck = 0;
		passengerLocationCache.clear();
		mCountryCode = null;
	}

	@Subscribe
	public void handlePermissionActionRequest(EVENT_PERMISSION_ACTION_REQUEST request) {
		// Restarts updates when a location permission grant is announced on the bus.
		if (request.getModuleId() == PermissionsController.Modules.LocationClient) {
			startLocationUpdates();
		}
	}

	/**
	 * Receives location results from the fused location provider.
	 */
	@Override
	public void onLocationResult(LocationResult locationResult) {
		locationUpdate(locationResult.getLastLocation());
	}

	private void locationUpdate(final Location location) {
		try {
			//Only process if we have a location that is different from the last one we saw
			if (location != null && !Utility.isSame(location, mCurrentLocation)) {
				//Try and grab the country code during the first run
				if (Utility.isNullIsland(settingsController.getDefaultLocation()) && mCountryCode == null && !Utility.isNullIsland(location)) {
					// Each distinct fix can start another task until one returns a code, because
					// mCountryCode is set only in onPostExecute.
					calculateCountryCode(location);
				}
				// Recorded before the publish check, so an unpublished fix still counts as seen
				// for the repeat filter above.
				mCurrentLocation = location;

				//Only publish the updates if the app is running, settings are ready and they contain a location different from the last event received
				if (serviceController.isRunning() && settingsController.isSystemReady() && !Utility.isSame(location, mPrevLocation)) {
					// Because mPrevLocation changes only here, a fix skipped while the system was
					// not ready is never published later; only a following different fix is.
					mPrevLocation = location;
					preferencesController.setLastKnownLocation(location);
					new EVENT_NEW_LOCATION(location);

					final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
					addToPassengerLocationCache(latLng);
					addressController.setCurrentLocation(latLng);
				}
			}

		} catch (Exception exception) {
			// A failure drops this fix, though mCurrentLocation may already hold it.
			FirebaseCrashlytics.getInstance().recordException(exception);
		}
	}

	private void addToPassengerLocationCache(LatLng location) {
		if (!Utility.isNullIsland(location)) {
			synchronized (passengerLocationLock) {
				// Pruning before each insert keeps the cache to about the last 5 minutes of
				// positions.
				removeOldPassengerLocations(System.currentTimeMillis() - MAX_CACHE_AGE);
				passengerLocationCache.put(System.currentTimeMillis(), location);
			}
		}
	}

	private void removeOldPassengerLocations(long threshold) {
		// Keys are collected first and removed afterwards, because removing from a LinkedHashMap
		// while iterating its entry set throws ConcurrentModificationException.
		final List<Long> removals = new ArrayList<>();
		for (Map.Entry<Long, LatLng> stringLatLngEntry : passengerLocationCache.entrySet()) {
			if (stringLatLngEntry.getKey() < threshold) {
				removals.add(stringLatLngEntry.getKey());
			}
		}

		for (Long key : removals) {
			passengerLocationCache.remove(key);
		}
	}

	/**
	 * Static task with no reference to the outer instance; it writes its result through the static
	 * singleton.
	 */
	private static class CountryCodeTask extends AsyncTask<Location, Void, String> {

		protected String doInBackground(Location... params) {
			String result = null;
			try {
				Geocoder geocoder = new Geocoder(ApplicationInstance.getContext());
				// Asks for a single address; any exception from the geocoder leaves the result
				// null.
				List<Address> geocoded = geocoder.getFromLocation(params[0].getLatitude(), params[0].getLongitude(), 1);
				if (!geocoded.isEmpty()) {
					result = geocoded.get(0).getCountryCode();
				}
			} catch (Exception ignored) {
			}

			return result;
		}

		protected void onPostExecute(String result) {
			// A null result leaves mCountryCode unchanged, so later distinct fixes retry the
			// lookup.
			if (result != null) {
				locationController.setCountryCode(result);
			}
		}
	}
}
